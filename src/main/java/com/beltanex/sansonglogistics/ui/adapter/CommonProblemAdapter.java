/*
 * Inflates item_common_problem for each String item; convert binds nothing, so the rows show only
 * the layout's static content.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import androidx.annotation.NonNull;

import com.beltanex.sansonglogistics.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommonProblemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CommonProblemAdapter() {
        super(R.layout.item_common_problem);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {

    }
}
