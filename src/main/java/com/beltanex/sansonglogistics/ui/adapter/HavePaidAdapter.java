/*
 * Fills item_have_paid rows from the FeeDetail list given to the constructor. It uses the same
 * bean type as FeeDetailAdapter but reads the payment-method label where that one reads the fee
 * name.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.FeeDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Paid amounts per payment method (线下支付, 余额支付, ...), one row each.
 */
public class HavePaidAdapter extends BaseQuickAdapter<FeeDetail, BaseViewHolder> {

    public HavePaidAdapter(List<FeeDetail> data) {
        super(R.layout.item_have_paid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeeDetail item) {
        helper.setText(R.id.tv_pay_type, item.getPay_type_msg());
        // The amount is printed as returned plus 元, so a null amount reads "null元".
        helper.setText(R.id.tv_money, String.format("%s元", item.getMoney()));
    }
}
