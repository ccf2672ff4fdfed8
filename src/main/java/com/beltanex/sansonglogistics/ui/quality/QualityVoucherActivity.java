/*
 * Screen for submitting a voucher; it supplies activity_voucher as its layout, and its view and
 * data setup bodies are empty.
 */
package com.beltanex.sansonglogistics.ui.quality;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;

/**
 * 品质
 * 提交凭证
 */

public class QualityVoucherActivity extends BaseActivity {
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_voucher;
    }
}
