package com.beltanex.sansonglogistics.bean;

import java.util.List;

/**
 * Reply to get_special_line_range: the regions a dedicated line can deliver to.
 */
public class RangeTransportBean {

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
     * The provinces, each with its cities and their counties.
     */
    public static class DataDTO {

        /**
         * Null when the key is missing; the region tree is three levels deep.
         */
        private List<RangeName> range;

        public List<RangeName> getRange() {
            return range;
        }
    }
}
