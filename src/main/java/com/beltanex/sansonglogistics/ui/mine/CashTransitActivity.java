/*
 * Shows the funds-in-transit layout and sets its title. It loads no data, and nothing on the
 * screen reacts to input.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;

/**
 * 资金在途页面
 */
public class CashTransitActivity extends BaseActivity {
    @Override
    public int initLayout() {
        return R.layout.activity_cash_transit;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("在途资金");
    }

    @Override
    public void initData() {

    }
}
