/*
 * Logs a user in with a mobile number and a verification code fetched from the server, but only
 * after the agreement row is ticked. initView wires the views and registers the activity as the
 * text watcher for both fields. initData builds the clickable agreement text and the handlers that
 * request a code and log in. Both network calls report back through onResponse, which tells them
 * apart by request code: 2 is the login, and anything else is treated as the code request. A
 * hidden tap counter on the title opens a configuration screen.
 */
package com.beltanex.sansonglogistics.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.LoginBean;
import com.beltanex.sansonglogistics.net.Config;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.other.ConfigActivity;
import com.beltanex.sansonglogistics.ui.other.WebViewActivity;
import com.beltanex.sansonglogistics.utils.CountDownTimerUtils2;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class PhoneNumberLoginActivity extends BaseActivity implements NetCallBack, TextWatcher, View.OnClickListener {
    private EditText mEtPhone;
    private EditText mEtCode;
    private Button mBtnLogin;
    private TextView mTvAgreement;
    private ImageView mIvAgreement;
    private TextView mTvGetCode;
    /**
     * Agreement checkbox state. It starts false and flips on each tap of the agreement row, and
     * login is refused while it is false.
     */
    private boolean isCheck;
    /**
     * Counts title taps made while the phone field reads exactly "000000"; see onClick.
     */
    int count=0;

    @Override
    public int initLayout() {
        return R.layout.activity_phone_number_login;
    }

    @Override
    public void initView() {
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mBtnLogin = findViewById(R.id.btn_login);
        mTvAgreement=findViewById(R.id.tv_agreement);
        mTvGetCode=findViewById(R.id.tv_getCode);

        mEtCode.addTextChangedListener(this);
        mEtPhone.addTextChangedListener(this);
        mIvAgreement=findViewById(R.id.iv_agreement);

        findViewById(R.id.tv_title).setOnClickListener(this);

        LinearLayout llAgreement = findViewById(R.id.ll_agreement);
        llAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCheck=!isCheck;
                if (isCheck) {
                    mIvAgreement.setImageResource(R.mipmap.ic_checked);
                }else {
                    mIvAgreement.setImageResource(R.mipmap.ic_unchecked);
                }
            }
        });
    }

    @Override
    public void initData() {

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("我已阅读并同意《用户协议》、《隐私协议》");
        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                startActivity(new Intent(mActivity, WebViewActivity.class)
                        .putExtra("url", Config.getUserProtocolUrl())
                        .putExtra("title","用户协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Both links use the same blue as the enabled login button.
                ds.setColor(Color.parseColor("#485EF4"));
                ds.setUnderlineText(false); // 去掉下划线
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(mActivity, WebViewActivity.class)
                        .putExtra("url", Config.getPrivacyPolicyUrl())
                        .putExtra("title","隐私协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#485EF4"));
                ds.setUnderlineText(false); // 去掉下划线
            }
        };


        // The indices follow the 20-character text. 7 to 13 covers 《用户协议》 (characters 7–12) and 14
        // to 20 covers 《隐私协议》 (characters 14–19), so the 、 at 13 is not clickable. Any change to
        // the text means recounting these.
        spannableBuilder.setSpan(clickableSpan1, 7, 13, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(clickableSpan2, 14, 20, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreement.setText(spannableBuilder);



        mTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty phone field is rejected here; the format of the number is not
                // checked locally.
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtil.show("请填写手机号");
                    return;
                }
                // Sent without an explicit request code, so its reply lands in the non-2 branch of
                // onResponse.
                networkRequest(netApi.getCode("1",mEtPhone.getText().toString()), PhoneNumberLoginActivity.this);
            }
        });


        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement is checked at click time because verify enables the button from
                // the two text fields alone.
                if (!isCheck) {
                    ToastUtil.show("请先同意隐私政策协议");
                    return;
                }
                login();
            }
        });
    }

    private void login() {
        Map<String, String> map = new HashMap<>();
        map.put("login_type", "2");
        map.put("mobile",mEtPhone.getText().toString());
        map.put("platform", "logistics");
        map.put("verify_code",mEtCode.getText().toString());
        // The loading popup opened here is closed on both status outcomes in onResponse, and by
        // onFailure.
        loadingPopupShow();
        networkRequest(netApi.login(map), this, 2);
    }

    @Override
    public void onResponse(int requestCode, String data, Response<ResponseBody> response) throws Exception {
        if (requestCode == 2) {
            // loginBean is effectively final, which lets the dismiss callback below capture it.
            LoginBean loginBean = new Gson().fromJson(data, LoginBean.class);
            if (loginBean.isStatus()) {
                // MyUtils.login runs only after the popup has finished dismissing, so navigation
                // does not start while the popup is still on screen.
                loadingPopup.dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        MyUtils.login(mActivity, loginBean);
                    }
                });
            } else {
                ToastUtil.show(loginBean.getMsg());
                loadingPopupDismiss();
            }
        } else {
            // Every request code other than 2 is taken as the code request. The countdown on the
            // get-code label starts only when the server reports success; otherwise the server
            // message is shown.
            BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
            if (baseBean.isStatus()) {
                new CountDownTimerUtils2(mTvGetCode, 60000, 1000).start();
            }else {
                ToastUtil.show(baseBean.getMsg());
            }


        }
    }

    @Override
    public void onFailure(int requestCode) {
        // Only the login call is handled here. A failed code request shows nothing, and no popup
        // was opened for it.
        if (requestCode == 2) {
            loadingPopupDismiss();
            ToastUtil.show("网络错误");
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Re-evaluated after every edit to either field, since this activity watches both.
        verify();
    }


    /**
     * Enables the login button only when both fields hold text; for example, a filled phone field
     * with an empty code gives false. The disabled colour is the same blue with alpha 7F, which is
     * about half opacity.
     */
    private void verify() {
        boolean isNoEmpty = !TextUtils.isEmpty(mEtPhone.getText().toString())
                && !TextUtils.isEmpty(mEtCode.getText().toString());
        mBtnLogin.setEnabled(isNoEmpty);
        mBtnLogin.setBackgroundColor(Color.parseColor(isNoEmpty ? "#485EF4" : "#7F485EF4"));
    }

    @Override
    public void onClick(View v) {
        // Taps on the title count only while the phone field is exactly "000000"; other taps leave
        // count unchanged rather than resetting it. The sixth counted tap resets count to 0 and
        // opens ConfigActivity, so counted taps 6, 12, 18 and so on each open it.
        if (mEtPhone.getText().toString().equals("000000")) {
            count+=1;
            if (count==6) {
                count=0;

                startActivity(new Intent(mActivity, ConfigActivity.class));
            }
        }
    }
}
