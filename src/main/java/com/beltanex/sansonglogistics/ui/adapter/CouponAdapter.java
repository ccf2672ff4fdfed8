/*
 * Lists coupons with price, title, type, end date, total value and counts of issued, taken, used
 * and untaken coupons. The constructor picks item_coupon for type 1 and item_coupon2 for any other
 * type, and convert binds the same view ids in both.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import androidx.annotation.NonNull;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.CouponBean;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;

public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    private int type;

    public CouponAdapter(int type) {
        super(type == 1 ? R.layout.item_coupon : R.layout.item_coupon2);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CouponBean item) {
        // Taps on the specification and over views go to the adapter's item child click listener.
        helper.addOnClickListener(R.id.tv_specification, R.id.tv_over);
        // The price passes through MyUtils.subZeroAndDot before the yuan sign is appended.
        helper.setText(R.id.tv_money, MyUtils.subZeroAndDot(item.getCoupon_price()) + "元");
        helper.setText(R.id.tv_money_Off, item.getCoupon_title());
        helper.setText(R.id.tv_hint, item.getCoupon_type_name());
        helper.setText(R.id.tv_hint, item.getCoupon_type_name());
        helper.setText(R.id.tv_period_validity, String.format("有效期至%s", item.getDate_end()));
        // Total = face value × count, e.g. 5 yuan × 20 = 100, or 5.5 yuan × 3 = 16.5.
        helper.setText(R.id.tv_aggregate_amount, String.format("发券总金额%s元", MyUtils.subZeroAndDot(new BigDecimal(MyUtils.subZeroAndDot(item.getCoupon_price())).multiply(new BigDecimal(item.getCoupon_num())).toPlainString())));
        helper.setText(R.id.tv_number, String.format("发券数量%s个", item.getCoupon_num()));
        // Taken, used and untaken counts come straight from the bean; the adapter does not compute
        // or check them against the issued number.
        helper.setText(R.id.tv_already_received, String.format("已领取%s张", item.getTakeNum()));
        helper.setText(R.id.tv_have_been_used, String.format("已使用%s张", item.getUsedNum()));
        helper.setText(R.id.tv_unclaimed, String.format("未领取%s张", item.getUnTakeNum()));
    }
}
