/*
 * A form for issuing a batch of spend-threshold coupons: a minimum spend, a discount amount, a
 * count and an end date. The three text fields share one TextWatcher, and the date picker feeds
 * the same verify step, which shows the total value and enables submit only when all four inputs
 * are filled. submit checks the discount against the minimum and posts the fields to the
 * distribute endpoint. onResponse then either broadcasts a CouponRefresh event and closes the
 * screen, or shows the server message.
 */
package com.beltanex.sansonglogistics.ui.consumptionCoupon;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.event.CouponRefresh;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.utils.DateUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.google.gson.Gson;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;

import java.math.BigDecimal;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class IssueCouponsActivity extends BaseActivity implements View.OnClickListener, NetCallBack, TextWatcher {
    private EditText mEtSatisfyMoney, mEtSubtractMoney, mEtNumber;
    private TextView mTvTime, mTvIssueAmount;
    private Button mBtnSubmit;

    @Override
    public void initView() {
        TextView toolbar = findViewById(R.id.tv_title);
        toolbar.setText("发券");
        mEtSatisfyMoney = findViewById(R.id.et_satisfy_money);
        mEtSubtractMoney = findViewById(R.id.et_subtract_money);
        mEtNumber = findViewById(R.id.et_number);
        findViewById(R.id.ll_time).setOnClickListener(this);
        mTvTime = findViewById(R.id.tv_time);
        mBtnSubmit = findViewById(R.id.btn_submit);
        // Registering the activity on all three fields means any edit re-runs verify; the date
        // label has no watcher, which is why the picker callback calls verify itself.
        mEtNumber.addTextChangedListener(this);
        mEtSatisfyMoney.addTextChangedListener(this);
        mEtSubtractMoney.addTextChangedListener(this);
        mTvIssueAmount = findViewById(R.id.tv_issue_amount);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_issue_coupons;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_time) {
            // display type: year, month, day
            new CardDatePickerDialog.Builder(mActivity)
                    .setTitle("选择有效时间")
                    .showBackNow(false)
                    .setDisplayType(0, 1, 2)
                    .setMinTime(System.currentTimeMillis())
                    .setThemeColor(Color.parseColor("#485EF4"))
                    .setOnChoose("确定", time -> {
                        // The picker's minimum is the current time, so only today or later can be
                        // chosen; this label is later sent as date_end.
                        mTvTime.setText(DateUtils.getYearMonthDay(time));
                        verify();
                        // The picker library's callback must return a value; nothing is read from
                        // it.
                        return null;
                    })
                    .build()
                    .show();
        } else if (v.getId() == R.id.btn_submit) {
            submit();
        }
    }

    private void submit() {
        // Compares whole numbers: a discount of 10 with a minimum spend of 8 is rejected with a
        // toast and nothing is sent, while equal values pass.
        if (Integer.parseInt(mEtSubtractMoney.getText().toString()) > Integer.parseInt(mEtSatisfyMoney.getText().toString())) {
            ToastUtil.show("优惠金额不能大于满足金额");
            return;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("coupon_num", mEtNumber.getText().toString());// 发放数量
        // The start date is always today, in the same format as the chosen end date.
        map.put("date_from", DateUtils.getYearMonthDay(System.currentTimeMillis()));
        map.put("date_end", mTvTime.getText().toString());
        map.put("coupon_min_price", mEtSatisfyMoney.getText().toString());
        map.put("coupon_price", mEtSubtractMoney.getText().toString());
        networkRequest(netApi.distribute(map), this);
    }

    @Override
    public void onResponse(int code, String body, Response<ResponseBody> response) throws Exception {
        BaseBean bean = new Gson().fromJson(body, BaseBean.class);
        if (bean.isStatus()) {
            ToastUtil.show("发券成功");
            // Screens subscribed to CouponRefresh on the default bus get the event before this one
            // finishes.
            EventBus.getDefault().post(new CouponRefresh(1));
            finish();
        } else {
            ToastUtil.show(bean.getMsg());
        }
    }

    @Override
    public void onFailure(int code) {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        verify();
    }

    private void verify() {
        boolean filled = !TextUtils.isEmpty(mEtSubtractMoney.getText()) &&
                !TextUtils.isEmpty(mEtSatisfyMoney.getText()) &&
                !TextUtils.isEmpty(mEtNumber.getText());
        if (filled) {
            // BigDecimal keeps the product exact: a discount of 5 with 100 coupons displays
            // 发券金额:500元.
            final BigDecimal multiply = new BigDecimal(mEtSubtractMoney.getText().toString()).multiply(new BigDecimal(mEtNumber.getText().toString()));
            mTvIssueAmount.setText(String.format("发券金额:%s元", multiply));

        }
        // The date joins the check only for the button, so the amount can show before a date is
        // chosen.
        filled = filled && !TextUtils.isEmpty(mTvTime.getText());
        mBtnSubmit.setEnabled(filled);
        mBtnSubmit.setBackgroundColor(Color.parseColor(filled ? "#485EF4" : "#7F485EF4"));
    }
}
