/*
 * Shows the wallet balance and links to the bill list, top-up and withdrawal screens. The balance
 * first comes from the launching intent's "balance" extra. Each onResume then replaces it through
 * a get_user_info request, whose reply shows the company's money01 value and stores it in the
 * balance field. The withdrawal screen receives all of this activity's intent extras plus that
 * stored balance.
 */
package com.beltanex.sansonglogistics.ui.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.UserInfoBean;
import com.beltanex.sansonglogistics.bean.event.CompanyInfo;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.mine.MyBillActivity;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class BalanceActivity extends BaseActivity implements View.OnClickListener, NetCallBack {
    private TextView mTvBalance;
    private String balance;

    @Override
    public int initLayout() {
        return R.layout.activity_balance;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_bill).setOnClickListener(this);
        mTvBalance = findViewById(R.id.tv_balance);
        findViewById(R.id.tv_voucher).setOnClickListener(this);
        findViewById(R.id.tv_withdraw_deposit).setOnClickListener(this);
        // Shows the launch extra at once, until a user-info reply replaces it.
        mTvBalance.setText(String.format("￥%s", getIntent().getStringExtra("balance")));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onFailure(int requestCode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bill:
                startActivity(new Intent(mActivity, MyBillActivity.class));
                break;
            case R.id.tv_voucher:
                startActivity(new Intent(mActivity, TopUpActivity.class));
                break;
            case R.id.tv_withdraw_deposit:
                // putExtras copies the launch extras, then putExtra overwrites their "balance"
                // with the field, which stays null until a user-info reply with a true status
                // arrives.
                startActivity(new Intent(mActivity, WithdrawDepositActivity.class).putExtras(getIntent()).putExtra("balance", balance));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the user info again every time the screen returns to the foreground, so the
        // shown balance is refreshed on each return.
        networkRequest(netApi.get_user_info(), this);
    }

    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        UserInfoBean userInfoBean = new Gson().fromJson(json, UserInfoBean.class);
        // On a false status, both the text and the stored balance keep their previous values.
        if (userInfoBean.isStatus()) {
            CompanyInfo info = userInfoBean.getData().getLogistics_info();
            mTvBalance.setText(String.format("￥%s", info.getMoney01()));
            balance = info.getMoney01();
        }
    }
}
