package com.beltanex.sansonglogistics.bean;

/**
 * One record of a coupon: the holder's name and phone and the record date (yyyy-MM-dd).
 */
public class CouponDetailBean {

    private String nickname;
    private String mobile;
    /**
     * In yyyy-MM-dd form, string order equals date order.
     */
    private String create_date;

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreate_date() {
        return create_date;
    }
}
