package com.beltanex.sansonglogistics.ui.adapter;

import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.TabBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Renders TabBean options as chips: a checked chip gets a blue background with white text, and an
 * unchecked one looks either selectable or disabled depending on isHaveChoice.
 */
public class ScreenAdapter extends BaseQuickAdapter<TabBean, BaseViewHolder> {

    /**
     * Read on every bind, so changing it restyles only rows bound later; a notifyDataSetChanged is
     * needed to update rows already on screen.
     */
    public boolean isHaveChoice = true;

    public ScreenAdapter() {
        super(R.layout.item_line);
    }

    public ScreenAdapter(List<TabBean> data) {
        super(R.layout.item_line, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getTypeName());
        if (item.isChecked()) {
            tvName.setBackgroundResource(R.drawable.bg_blue_4);
            tvName.setTextColor(mContext.getColor(R.color.white));
        } else {
            if (isHaveChoice) {
                tvName.setTextColor(mContext.getColor(R.color.black));
                tvName.setBackgroundResource(R.drawable.bg_grey_4);
            } else {
                tvName.setTextColor(mContext.getColor(R.color.black_7f));
                tvName.setBackgroundResource(R.drawable.bg_cannot);
            }
        }
    }
}
