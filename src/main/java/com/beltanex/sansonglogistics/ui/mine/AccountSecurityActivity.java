/*
 * Shows the account-security screen: it reads the stored phone number and masks it for display,
 * and its two rows open the change-phone and close-account screens.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;

/**
 * 账号安全页面
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvPhone;

    @Override
    public int initLayout() {
        return R.layout.activity_account_security;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("账号安全");
        findViewById(R.id.ll_change_phone).setOnClickListener(this);
        mTvPhone = findViewById(R.id.tv_phone);
        findViewById(R.id.ll_close_account).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Reads the "phone" key, which ChangePhoneActivity rewrites after binding a new number,
        // and masks it with MyUtils.phoneHide before showing it.
        mTvPhone.setText(MyUtils.phoneHide(SharedPreferencesUtils.getString(mActivity, "phone")));
    }

    @Override
    public void onClick(View view) {
        // Any click other than change-phone opens account closing. The close-account row is the
        // only other view registered here.
        if (view.getId() == R.id.ll_change_phone) {
            startActivity(new Intent(mActivity, ChangePhoneActivity.class));
        } else {
            startActivity(new Intent(mActivity, CloseAccountActivity.class));
        }
    }
}
