package com.beltanex.sansonglogistics.bean;

import java.util.List;

/**
 * Reply to get_wallet_log: one page of wallet entries and the total count used to stop paging.
 */
public class BillDataBean {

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
     * One page of entries plus the number of entries on all pages.
     */
    public static class DataDTO {

        private List<BillBean> list;
        /**
         * Paging stops once the loaded entries reach this total. With 10 per page and a total of
         * 23, three pages load: 10, 10 and 3.
         */
        private int total_count;

        public List<BillBean> getList() {
            return list;
        }

        public int getTotal_count() {
            return total_count;
        }
    }
}
