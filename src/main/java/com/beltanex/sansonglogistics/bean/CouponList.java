package com.beltanex.sansonglogistics.bean;

import java.util.List;

/**
 * Reply to coupon/list: one page of the company's coupons.
 */
public class CouponList {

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
     * The coupons of the requested page and status.
     */
    public static class DataDTO {

        /**
         * There is no total here, so the end is known only from the page contents.
         */
        private List<CouponBean> list;

        /**
         * Null when the key is missing; treat that like an empty page.
         */
        public List<CouponBean> getList() {
            return list;
        }
    }
}
