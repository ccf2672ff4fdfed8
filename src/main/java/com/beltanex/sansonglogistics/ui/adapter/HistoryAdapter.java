package com.beltanex.sansonglogistics.ui.adapter;

import com.beltanex.sansonglogistics.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Search history chips; each row is one earlier keyword.
 */
public class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The caller's list is used as is, so its own changes show after notifyDataSetChanged.
     */
    public HistoryAdapter(List<String> data) {
        super(R.layout.item_historical_search, data);
    }

    /**
     * Only the text is bound; the keyword is itself the item, so a click handler gets it back from
     * the adapter by position.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }
}
