package com.beltanex.sansonglogistics.bean;

import java.util.List;

/**
 * Reply to get_ad_data: the banner ads of one ad slot.
 */
public class AdvertisingBean {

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

    /**
     * Null when the reply has no data object; callers check isStatus() before reading it.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * The ads in display order; the list is empty when the slot has none.
     */
    public static class DataDTO {

        private List<SlideshowBean> list;

        /**
         * Keeps server order, which is the display order.
         */
        public List<SlideshowBean> getList() {
            return list;
        }
    }
}
