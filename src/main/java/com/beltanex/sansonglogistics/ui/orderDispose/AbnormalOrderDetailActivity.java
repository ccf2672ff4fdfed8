/*
 * Shows the activity_abnormal_order_detail layout as it is; initView and initData are empty, so no
 * views are bound and no data is loaded.
 */
package com.beltanex.sansonglogistics.ui.orderDispose;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;

public class AbnormalOrderDetailActivity extends BaseActivity {
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_abnormal_order_detail;
    }
}
