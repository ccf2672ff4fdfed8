/*
 * Lists selectable TypeBean options, each with its name and a checked or unchecked icon; the
 * caller's layout must contain tv_refuse and iv_refuse.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.TypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RefuseAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {

    public RefuseAdapter(int layoutResId, List<TypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean item) {
        helper.setText(R.id.tv_refuse, item.getTypeName());
        helper.setImageResource(R.id.iv_refuse, item.isChecked() ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
    }
}
