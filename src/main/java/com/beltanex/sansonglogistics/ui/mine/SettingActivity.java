/*
 * Settings menu that opens the order-notice, profile, account-security, message-setting and about
 * screens, and handles logout. initData creates the one-click login helper that logout needs, and
 * initView binds the rows and shows the version label. Logout runs in a fixed order: it tells
 * listeners to close the connection, removes the stored token and two other saved flags, closes
 * every open activity, shows the loading popup, and then pulls up the login page through the
 * helper.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.AppManager;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.event.CloseConnect;
import com.beltanex.sansonglogistics.utils.OneClickLoginUtils;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initData and used only by logout, so logout depends on initData having run.
     */
    private OneClickLoginUtils oneClickLoginUtils;

    @Override
    public void initData() {

        oneClickLoginUtils = new OneClickLoginUtils(this);

    }

    @Override
    public void initView() {
        TextView mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText("设置");
        findViewById(R.id.btn_log_out).setOnClickListener(this);
        findViewById(R.id.ll_order_inform).setOnClickListener(this);
        findViewById(R.id.ll_personalInformation).setOnClickListener(this);
        findViewById(R.id.ll_account_security).setOnClickListener(this);
        findViewById(R.id.ll_message_setting).setOnClickListener(this);
        findViewById(R.id.ll_about_Us).setOnClickListener(this);
        TextView mTvVersion = findViewById(R.id.tv_version);
        // Produces the label "V1.0.8" from a fixed string.
        mTvVersion.setText(String.format("V%s", "1.0.8"));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_log_out: // 退出登录
                // Posted first, so subscribers close their connection while the token is still
                // stored.
                EventBus.getDefault().post(new CloseConnect());
                // The three keys are cleared before the activities close, so a screen started next
                // no longer finds the old login data.
                SharedPreferencesUtils.clear(mContext, "token");
                SharedPreferencesUtils.clear(mContext, "SuccessfulAuthentication");
                SharedPreferencesUtils.clear(mContext, "isSpecialLine");
                AppManager.getInstance().finishAllActivity();
                // The loading popup covers the wait while pullPage brings up the one-click login
                // page.
                loadingPopupShow();
                oneClickLoginUtils.pullPage();
                break;
            case R.id.ll_order_inform: // 订单通知
                startActivity(new Intent(mActivity, OrderInformActivity.class));
                break;
            case R.id.ll_personalInformation: // 个人信息
                startActivity(new Intent(mActivity, PersonalInformationActivity.class));
                break;
            case R.id.ll_account_security: // 账号安全
                startActivity(new Intent(mActivity, AccountSecurityActivity.class));
                break;
            case R.id.ll_message_setting: // 消息设置
                startActivity(new Intent(mActivity, MessageSetActivity.class));
                break;
            case R.id.ll_about_Us: // 关于我们
                startActivity(new Intent(mActivity, AboutUsActivity.class));
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_setting;
    }


}
