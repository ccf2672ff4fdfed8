/*
 * Binds OperatingRecordBean entries to item_operating_record rows the same way
 * LogisticsTrackAdapter binds tracking events: log_remark as the text and create_time converted by
 * DateUtils.stampToDate. The adapter starts empty, and the caller supplies the records.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.OperatingRecordBean;
import com.beltanex.sansonglogistics.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Waybill operation log: one row per entry with its remark and time.
 */
public class OperatingRecordAdapter extends BaseQuickAdapter<OperatingRecordBean, BaseViewHolder> {

    public OperatingRecordAdapter() {
        super(R.layout.item_operating_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperatingRecordBean item) {
        helper.setText(R.id.tv_content, item.getLog_remark());
        helper.setText(R.id.tv_time, DateUtils.stampToDate(item.getCreate_time()));
    }
}
