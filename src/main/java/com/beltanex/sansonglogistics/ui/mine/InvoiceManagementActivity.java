package com.beltanex.sansonglogistics.ui.mine;

import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;

/**
 * 发票管理页面. The server has no 发票 endpoint, so only the title is set in code and the rest
 * of the page comes from the layout.
 */
public class InvoiceManagementActivity extends BaseActivity {
    @Override
    public int initLayout() {
        return R.layout.activity_invoice_management;
    }

    /**
     * Only the title is filled in code. There is no data to load, so initData stays empty.
     */
    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("发票管理");
    }

    @Override
    public void initData() {

    }
}
