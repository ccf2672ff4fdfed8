/*
 * Binds each CouponBean to one item_discount_coupon card by filling three text views. The
 * constructor passes no data, so the strip stays empty until the caller hands the adapter a list.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.CouponBean;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Small coupon cards in the company profile's horizontal strip: value, title and expiry date.
 */
public class DiscountCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public DiscountCouponAdapter() {
        super(R.layout.item_discount_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        // The price goes through MyUtils.subZeroAndDot before 元 is appended, so the card shows
        // that helper's output rather than the raw field.
        helper.setText(R.id.tv_money, MyUtils.subZeroAndDot(item.getCoupon_price()) + "元");
        helper.setText(R.id.tv_money_Off, item.getCoupon_title());
        helper.setText(R.id.tv_period_validity, String.format("有效期至%s", item.getDate_end()));
    }
}
