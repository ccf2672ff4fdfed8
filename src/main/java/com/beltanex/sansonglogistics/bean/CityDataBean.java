package com.beltanex.sansonglogistics.bean;

import java.util.List;

/**
 * Reply to get_city_data: the province, city and county tree.
 */
public class CityDataBean {

    private String code;
    private boolean status;
    private String msg;
    private DataDTO data;
    private String timer;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    /**
     * The provinces; each CityBean holds its cities in children, and each city its counties.
     */
    public static class DataDTO {

        private List<CityBean> city_china;

        /**
         * Null when the reply has no city_china. Otherwise the tree has three levels: province,
         * city, county.
         */
        public List<CityBean> getCity_china() {
            return city_china;
        }
    }
}
