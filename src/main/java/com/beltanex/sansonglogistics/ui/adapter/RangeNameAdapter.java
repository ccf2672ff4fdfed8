/*
 * Lists names in item_city rows, coloring checked names with the main color and others black; type
 * chooses whether the check icon is used.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.RangeName;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RangeNameAdapter extends BaseQuickAdapter<RangeName, BaseViewHolder> {

    private int type;

    public RangeNameAdapter(int type, List<RangeName> data) {
        super(R.layout.item_city, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RangeName item) {
        helper.setText(R.id.tv_city, item.getName());
        helper.setTextColor(R.id.tv_city, item.isCheck() ? mContext.getColor(R.color.main) : mContext.getColor(R.color.black));
        // The check icon is shown only when type is 3 and the item is checked; in every other case
        // it is set to GONE.
        helper.setGone(R.id.iv_check, (type == 3 && item.isCheck()));
    }
}
