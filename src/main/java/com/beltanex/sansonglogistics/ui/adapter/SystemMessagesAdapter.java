package com.beltanex.sansonglogistics.ui.adapter;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.SystemMessagesBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Supplies rows with the item_system_message layout; convert sets no views, so each row shows the
 * layout exactly as inflated.
 */
public class SystemMessagesAdapter extends BaseQuickAdapter<SystemMessagesBean, BaseViewHolder> {

    public SystemMessagesAdapter() {
        super(R.layout.item_system_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessagesBean item) {

    }
}
