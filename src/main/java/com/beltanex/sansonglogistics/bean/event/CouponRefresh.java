package com.beltanex.sansonglogistics.bean.event;

/**
 * EventBus event posted after coupons were issued, so the coupon list reloads; type is the value
 * the poster passes (1).
 */
public class CouponRefresh {

    private final int type;

    public CouponRefresh(int type) {
        this.type = type;
    }
}
