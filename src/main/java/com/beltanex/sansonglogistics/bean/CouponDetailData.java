package com.beltanex.sansonglogistics.bean;

import java.util.List;

/**
 * Reply to coupon/detailList: one page of a coupon's records.
 */
public class CouponDetailData {

    /**
     * Gson skips keys without a field, so replies carrying more keys still parse.
     */
    private boolean status;
    private String msg;
    private DataDTO data;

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
     * The records of the requested page and status, and how many there are in all.
     */
    public static class DataDTO {

        private List<CouponDetailBean> list;
        /**
         * Compare with the records loaded so far to know whether another page exists.
         */
        private int total_count;

        public List<CouponDetailBean> getList() {
            return list;
        }

        public int getTotal_count() {
            return total_count;
        }
    }
}
