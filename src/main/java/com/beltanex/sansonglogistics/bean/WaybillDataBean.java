package com.beltanex.sansonglogistics.bean;

import java.util.List;

/**
 * Reply to get_waybill_list and get_up_waybill_list: one page of waybills.
 */
public class WaybillDataBean {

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
     * One page of waybills plus the number on all pages.
     */
    public static class DataDTO {

        private List<WaybillBean> list;
        private int total_count;

        public List<WaybillBean> getList() {
            return list;
        }

        public int getTotal_count() {
            return total_count;
        }
    }
}
