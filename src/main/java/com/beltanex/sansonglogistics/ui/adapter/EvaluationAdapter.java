package com.beltanex.sansonglogistics.ui.adapter;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.EvaluationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Company review rows. EvaluationBean has no fields yet, so rows show only the static layout
 * item_evaluatio.
 */
public class EvaluationAdapter extends BaseQuickAdapter<EvaluationBean, BaseViewHolder> {

    public EvaluationAdapter() {
        super(R.layout.item_evaluatio);
    }

    /**
     * Nothing is bound, so every row shows item_evaluatio as inflated.
     */
    @Override
    protected void convert(BaseViewHolder helper, EvaluationBean item) {

    }
}
