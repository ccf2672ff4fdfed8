package com.beltanex.sansonglogistics.ui.orderDispose;

import android.view.View;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseFragment;

/**
 * Placeholder abnormal-order list page (处理中 / 处理完成 / 已撤销); the server has no abnormal-order
 * endpoint, so it only shows its empty layout.
 */
public class AbnormalOrderListFragment extends BaseFragment {
    /**
     * status (1 to 3) is accepted but not stored, as there is nothing to load with it.
     */
    public static AbnormalOrderListFragment newInstance(int status) {
        // Every status gets the same empty page.
        return new AbnormalOrderListFragment();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_abnormal_order_list;
    }

    @Override
    public void initView(View view) {

    }

    /**
     * Nothing is loaded; the layout's empty state is all that shows.
     */
    @Override
    public void initData() {

    }
}
