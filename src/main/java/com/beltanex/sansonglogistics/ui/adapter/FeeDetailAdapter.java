/*
 * Fills one item_obvious row per FeeDetail with its name and amount. The constructor passes no
 * data, so rows appear only once the caller sets a list.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.FeeDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Fee breakdown rows: the fee's name (fee_notice) and its amount.
 */
public class FeeDetailAdapter extends BaseQuickAdapter<FeeDetail, BaseViewHolder> {

    public FeeDetailAdapter() {
        super(R.layout.item_obvious);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeeDetail item) {
        helper.setText(R.id.tv_fee_type, item.getFee_notice());
        // %s prints the amount exactly as the bean returns it, followed by 元, so a null amount
        // reads "null元".
        helper.setText(R.id.tv_money, String.format("%s元", item.getMoney()));
    }
}
