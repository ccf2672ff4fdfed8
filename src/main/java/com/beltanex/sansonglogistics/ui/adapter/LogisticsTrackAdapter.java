/*
 * Binds each LogisticsTrackBean to an item_logistics_track row. The remark becomes the text and
 * the creation stamp goes through DateUtils.stampToDate, and rows keep the order of the list the
 * caller sets.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.LogisticsTrackBean;
import com.beltanex.sansonglogistics.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Order tracking timeline: one row per event with its text and time.
 */
public class LogisticsTrackAdapter extends BaseQuickAdapter<LogisticsTrackBean, BaseViewHolder> {

    public LogisticsTrackAdapter() {
        super(R.layout.item_logistics_track);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsTrackBean item) {
        helper.setText(R.id.tv_content, item.getLog_remark());
        // The shown time is whatever stampToDate returns for create_time, because this adapter
        // does no formatting of its own.
        helper.setText(R.id.tv_time, DateUtils.stampToDate(item.getCreate_time()));
    }
}
