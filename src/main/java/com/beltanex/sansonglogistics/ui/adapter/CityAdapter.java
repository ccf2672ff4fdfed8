/*
 * Lists cities by name, coloring checked ones in the main color and others black, and shows a
 * check mark only in multiple-choice mode of type 3.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import androidx.annotation.NonNull;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.CityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {
    private int type;
    private boolean isMultipleChoice;

    public CityAdapter(List<CityBean> list, int type, boolean isMultipleChoice) {
        super(R.layout.item_city, list);
        this.type = type;
        this.isMultipleChoice = isMultipleChoice;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.tv_city, item.getCity_name());
        helper.setTextColor(R.id.tv_city, item.isCheck() ? mContext.getColor(R.color.main) : mContext.getColor(R.color.black));
        // setGone with true shows the mark: type 3, checked and multiple choice shows it, while
        // type 3 single choice hides it even for a checked city.
        helper.setGone(R.id.iv_check, type == 3 && item.isCheck() && isMultipleChoice);

    }
}
