/*
 * Shows the behaviour-score detail layout with the same translucent status bar as
 * BehaviorActivity, falling back to status bar colour 0x55000000 when dark icons cannot be
 * applied; it loads no data.
 */
package com.beltanex.sansonglogistics.ui.mine;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.utils.StatusBarUtil;

/**
 * 行为分详情页面
 */
public class BehaviorDetailActivity extends BaseActivity {


    @Override
    public int initLayout() {
        return R.layout.activity_behavior_detail;
    }

    @Override
    public void initView() {
        StatusBarUtil.setTranslucentStatus(this, true);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    @Override
    public void initData() {

    }
}
