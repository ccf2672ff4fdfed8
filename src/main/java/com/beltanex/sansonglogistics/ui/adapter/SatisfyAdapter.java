package com.beltanex.sansonglogistics.ui.adapter;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.CloseAccountBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Lists CloseAccountBean rows in item_close_account, showing each item's name and status text
 * exactly as given, with no mapping.
 */
public class SatisfyAdapter extends BaseQuickAdapter<CloseAccountBean, BaseViewHolder> {

    public SatisfyAdapter(List<CloseAccountBean> data) {
        super(R.layout.item_close_account, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloseAccountBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_status, item.getStatus());
    }
}
