package com.beltanex.sansonglogistics.bean;

import java.util.List;

/**
 * Reply to get_up_waybill_line_list: the lines upstream waybills can be filtered by.
 */
public class LineDataBean {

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
     * The lines offered in the upstream screen filter.
     */
    public static class DataDTO {

        /**
         * Null when the key is missing; the filter then has no lines to offer.
         */
        private List<LineListBean> line_list;

        public List<LineListBean> getLine_list() {
            return line_list;
        }
    }
}
