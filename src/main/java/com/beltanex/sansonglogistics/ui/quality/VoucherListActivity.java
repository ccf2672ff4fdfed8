/*
 * Screen listing vouchers; it supplies activity_voucher_list as its layout, and its view and data
 * setup bodies are empty.
 */
package com.beltanex.sansonglogistics.ui.quality;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;

/**
 * 品质
 * 凭证列表
 */

public class VoucherListActivity extends BaseActivity {
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_voucher_list;
    }
}
