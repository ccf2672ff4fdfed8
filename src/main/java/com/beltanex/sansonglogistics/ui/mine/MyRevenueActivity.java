package com.beltanex.sansonglogistics.ui.mine;

import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;

/**
 * 我的营收页面. The server has no 营收 endpoint, so only the title is set in code and the rest
 * of the page comes from the layout.
 */
public class MyRevenueActivity extends BaseActivity {
    /**
     * The page content comes entirely from the layout.
     */
    @Override
    public int initLayout() {
        return R.layout.activity_my_revenue;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的营收");
    }

    @Override
    public void initData() {

    }
}
