/*
 * Runs the top-up screen, where the user types an amount and pays it with WeChat Pay in two server
 * round trips. The submit button sends the amount to apply_recharge, and that reply is handled in
 * the code 0 branch of onResponse. The pay_sn it returns is then sent to go_pay under request code
 * 888. The reply to that request carries the WeChat parameters that PayUtils.weChatPay hands to
 * the IWXAPI set up in initView. The button is enabled only while the amount field holds text.
 */
package com.beltanex.sansonglogistics.ui.wallet;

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
import com.beltanex.sansonglogistics.bean.AdvancePayment;
import com.beltanex.sansonglogistics.bean.PayInfo;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.utils.PayUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 充值
 */
public class TopUpActivity extends BaseActivity implements NetCallBack, View.OnClickListener {

    private TextView mTvBill;
    private EditText mEtMoney;
    private TextView mTvTopUpType;
    private Button mBtnSubmit;
    /**
     * WeChat API handle created and registered in initView. It is used only by the code 888 branch
     * to launch payment, so initView must run before any reply arrives.
     */
    private IWXAPI msgApi;

    @Override
    public int initLayout() {
        return R.layout.activity_top_up;
    }

    @Override
    public void initView() {
        mTvBill = findViewById(R.id.tv_bill);
        mEtMoney = findViewById(R.id.et_money);
        findViewById(R.id.ll_top_up_type).setOnClickListener(this);
        mTvTopUpType = findViewById(R.id.tv_top_up_type);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
        msgApi = WXAPIFactory.createWXAPI(mActivity, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initData() {
            // Re-checks the submit button after every edit, so its state always follows the
            // current text.
            mEtMoney.addTextChangedListener(new TextWatcher() {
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
            });
    }

    private void verify() {
        // Any non-empty text enables submit, including "0". The text is sent unchanged, exactly as
        // typed.
        boolean enable = !TextUtils.isEmpty(mEtMoney.getText());
        mBtnSubmit.setEnabled(enable);
        // The disabled colour uses the same RGB with alpha 0x7F in #AARRGGBB form, so the button
        // looks about half transparent.
        mBtnSubmit.setBackgroundColor(Color.parseColor(enable ? "#485EF4" : "#7F485EF4"));
    }

    @Override
    public void onResponse(int code, String result, Response<ResponseBody> response) throws Exception {
        // Code 0 is the apply_recharge reply and 888 is the go_pay reply. Each step runs only when
        // the one before it reports status true.
        if (code == 0) {
            AdvancePayment payment = new Gson().fromJson(result, AdvancePayment.class);
            // If status is false the chain stops here with no message, so the screen just stays as
            // it is.
            if (payment.isStatus()) {
                Map<String, String> map = new ArrayMap<>();
                map.put("pay_sn", payment.getData().getPay_sn());
                map.put("pay_type", "4");
                map.put("requet_type", "app");
                map.put("platform", "logistics");
                // Tag 888 sends this reply to the else-if branch below instead of starting the
                // recharge step again.
                networkRequest(netApi.go_pay(map), this, 888);

            }
        } else if (code == 888) {
            PayInfo payInfo = new Gson().fromJson(result, PayInfo.class);
            if (payInfo.isStatus()) {
                // Starts payment with the server-supplied parameters through the registered
                // msgApi. The outcome of the payment is not handled in this class.
                PayUtils.weChatPay(mContext, payInfo.getData().getPay_params(), msgApi);
            }
        }
    }

    /**
     * A failure of either request leaves the screen unchanged and shows nothing.
     */
    @Override
    public void onFailure(int code) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // Sends the raw field text. The reply comes back to onResponse and is handled in the
            // code 0 branch.
            networkRequest(netApi.apply_recharge(mEtMoney.getText().toString()), this);

        }

    }
}
