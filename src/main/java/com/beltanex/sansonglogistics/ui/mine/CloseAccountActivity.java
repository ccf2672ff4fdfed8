/*
 * Sends the account-closing request. initData builds three fixed checklist rows for balance, bills
 * and orders, shows them through SatisfyAdapter and sets the submit button state. Tapping submit
 * sends logoff; the reply is shown as a toast, and a true status closes the screen.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.CloseAccountBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.SatisfyAdapter;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 注销账号页面
 */
public class CloseAccountActivity extends BaseActivity implements View.OnClickListener, NetCallBack {

    private RecyclerView mRvList;
    private SatisfyAdapter mAdapter;
    private Button mBtnSubmit;

    @Override
    public int initLayout() {
        return R.layout.activity_close_account;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("申请注销");
        mRvList = findViewById(R.id.rv_list);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Each row carries a title, a description and a true flag. The list is built here in code,
        // not fetched from the server.
        List<CloseAccountBean> beanList = new ArrayList<>();
        beanList.add(new CloseAccountBean("账户余额","您的账户余额已清零",true));
        beanList.add(new CloseAccountBean("应收应付","您的账单已结算完成",true));
        beanList.add(new CloseAccountBean("订单信息","您的订单均已完成",true));
        mAdapter = new SatisfyAdapter(beanList);
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        verify();
    }

    /**
     * Sets the enabled state and the matching colour together, normal blue or faded, so the two
     * always agree.
     */
    private void verify(){
        boolean canSubmit = true;
        mBtnSubmit.setEnabled(canSubmit);
        mBtnSubmit.setBackgroundColor(Color.parseColor(canSubmit? "#485EF4": "#7F485EF4"));
    }

    @Override
    public void onClick(View view) {
        // Only the submit button has this listener, so any click here sends logoff, with no
        // request code.
        networkRequest(netApi.logoff(),this);
    }


    @Override
    public void onFailure(int requestCode) {

    }

    @Override
    public void onResponse(int requestCode, String result, Response<ResponseBody> response) throws Exception {
        BaseBean bean = new Gson().fromJson(result, BaseBean.class);
        ToastUtil.show(bean.getMsg());
        if (bean.isStatus()){
            finish();
        }
    }
}
