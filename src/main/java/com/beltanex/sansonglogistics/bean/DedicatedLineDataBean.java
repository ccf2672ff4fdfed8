package com.beltanex.sansonglogistics.bean;

import java.util.List;

/**
 * Reply to the dedicated-line list calls (specialline and waybill get_special_line_list).
 */
public class DedicatedLineDataBean {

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
     * The lines of the requested page; callers stop paging on an empty page.
     */
    public static class DataDTO {

        /**
         * Null when the key is missing; treat that like an empty page so paging stops.
         */
        private List<DedicatedLineBean> list;

        public List<DedicatedLineBean> getList() {
            return list;
        }
    }
}
