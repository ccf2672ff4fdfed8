/*
 * Lists bill entries, each with a month header, a type message, a signed amount and a time;
 * whether the header shows depends on the entry just above it in getData().
 */
package com.beltanex.sansonglogistics.ui.adapter;

import androidx.annotation.NonNull;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.BillBean;
import com.beltanex.sansonglogistics.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BillAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> {
    public BillAdapter() {
        super(R.layout.item_bill);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BillBean item) {
        // Hides the month header when this row's month matches the row above, so each month gets
        // one header; a recycled row shows it again first.
        holder.setGone(R.id.tv_date, true);
        // The first row has no row above it, so its header always stays shown.
        if (holder.getLayoutPosition() > 0) {
            if (DateUtils.getYearMonth(item.getCreate_date()).equals(DateUtils.getYearMonth(getData().get(holder.getLayoutPosition() - 1).getCreate_date()))) {
                holder.setGone(R.id.tv_date, false);
            }
        }
        holder.setText(R.id.tv_date, DateUtils.getYearMonth(item.getCreate_time()));
        holder.setText(R.id.tv_bill, item.getLog_type_msg());
        // Positive amounts gain a plus sign: "12.5" becomes "+12.5", while "-3" and "0" show as
        // given; a non-numeric value makes parseDouble throw.
        holder.setText(R.id.tv_money, Double.parseDouble(item.getNumber()) > 0 ? String.format("+%s", item.getNumber()) : item.getNumber());
        holder.setText(R.id.tv_time, DateUtils.getTime2(item.getCreate_time()));
    }
}
