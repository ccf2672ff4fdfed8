/*
 * Screen that hands its layout to BaseActivity and sets the shared title view to a fixed string;
 * it loads no data.
 */
package com.beltanex.sansonglogistics.ui.manageOrder;

import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;

public class AbnormalOrderActivity extends BaseActivity {
    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        // tv_title must exist in activity_abnormal_order, or findViewById returns null and this
        // call throws.
        tvTitle.setText("异常订单");
    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_abnormal_order;
    }
}
