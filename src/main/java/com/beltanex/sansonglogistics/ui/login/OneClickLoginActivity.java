/*
 * Runs the one-tap login screen. If a token is already stored, it opens MainActivity and closes
 * itself; otherwise initData wires the two buttons and turns the three bracketed titles of the
 * agreement text into coloured clickable spans. A login tap sends a login request with a loading
 * popup shown, and onResponse either saves the session and moves on once the popup has closed, or
 * shows the server message. As a popup callback it reacts only to dismissal, showing the agreement
 * as ticked when the "privacy" flag is stored.
 */
package com.beltanex.sansonglogistics.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.AppManager;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.LoginBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.home.MainActivity;
import com.beltanex.sansonglogistics.utils.FastCilckOneUtil;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class OneClickLoginActivity extends BaseActivity implements NetCallBack, XPopupCallback {

    private Button btnOneClickLogin, btnChangingOver;

    private TextView tvAgreement, mTvPhoneNumber;
    private LinearLayout mLlAgreement;
    private ImageView mIvAgreement;

    @Override
    public void initView() {
        // Returning before findViewById leaves every view field null on this path.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getString(mContext, "token"))) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        btnOneClickLogin = findViewById(R.id.btn_one_click_login);
        btnChangingOver = findViewById(R.id.btn_changing_over);
        tvAgreement = findViewById(R.id.tv_agreement);
        mTvPhoneNumber = findViewById(R.id.tv_phone_number);
        mLlAgreement = findViewById(R.id.ll_agreement);
        mIvAgreement = findViewById(R.id.iv_agreement);
    }

    @Override
    public void initData() {
        // Repeats the token check because initView skipped binding the views; wiring listeners to
        // null fields would throw.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getString(mContext, "token"))) return;

        btnOneClickLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        btnChangingOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the phone-number login while this screen stays in the back stack.
                startActivity(new Intent(OneClickLoginActivity.this, PhoneNumberLoginActivity.class));
            }
        });

        SpannableStringBuilder ssb = new SpannableStringBuilder("我已阅读并同意《联通统一认证服务条款》和《用户协议》、《隐私协议》并授权示例获取本机号码");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Ignores a tap that FastCilckOneUtil reports as a fast repeat.
                if (FastCilckOneUtil.isFastClick()) return;

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#485EF4"));//设置文字颜色
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (FastCilckOneUtil.isFastClick()) return;

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#485EF4"));//设置文字颜色
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (FastCilckOneUtil.isFastClick()) return;

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#485EF4"));//设置文字颜色
                ds.setUnderlineText(false);
            }
        };

        // Offsets are character indexes into the text above, end exclusive. The 7-character
        // opening phrase puts the first 《 at 7, and 7–19, 20–26 and 27–33 each cover one bracketed
        // title with its brackets, skipping the 和 at 19 and the 、 at 26. Any edit to the text
        // means recomputing them.
        ssb.setSpan(clickableSpan, 7, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickableSpan1, 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickableSpan2, 27, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the TextView to the spans' onClick.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(ssb);

    }

    private void login() {
        Map<String, String> map = new HashMap<>();
        // The request carries fixed values for login type, mobile and platform.
        map.put("login_type", "1");
        map.put("mobile", "13800000000");
        map.put("platform", "logistics");

        // The popup stays up until onFailure or onResponse dismisses it.
        loadingPopupShow();
        networkRequest(netApi.login(map), this);

    }

    @Override
    public void onFailure(int code) {
        // Any failure closes the loading popup and shows the same network-error toast, whatever
        // the code.
        loadingPopupDismiss();
        ToastUtil.show("网络错误");
    }

    @Override
    public void onResponse(int code, String data, Response<ResponseBody> response) throws Exception {
        LoginBean loginBean = new Gson().fromJson(data, LoginBean.class);
        if (loginBean.isStatus()) {
            // The session is saved before navigating, so the next launch skips this screen.
            MyUtils.saveSession(mContext, loginBean.getData().getUser());
            
            // dismissWith runs the navigation only after the loading popup has finished closing.
            loadingPopup.dismissWith(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(OneClickLoginActivity.this, MainActivity.class));
                    // the splash screen below is a login screen too
                    AppManager.getInstance().finishAllActivity();
                }
            });
        } else {
            ToastUtil.show(loginBean.getMsg());
            // Unlike on success, the popup closes at once and the user stays on this screen.
            loadingPopupDismiss();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_one_click_login;
    }

    @Override
    public void onCreated(BasePopupView popupView) {

    }

    @Override
    public void beforeShow(BasePopupView popupView) {

    }

    @Override
    public void onShow(BasePopupView popupView) {

    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        // The "privacy" flag is read from preferences at dismissal time; when it is false, the
        // icon is left as it was.
        if (SharedPreferencesUtils.getBoolean(mContext, "privacy", false)) {
            mIvAgreement.setImageResource(R.mipmap.ic_checked);
        }
    }

    @Override
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }

    @Override
    public void beforeDismiss(BasePopupView popupView) {

    }

    @Override
    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

    }

    @Override
    public void onClickOutside(BasePopupView popupView) {

    }

    @Override
    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

    }
}
