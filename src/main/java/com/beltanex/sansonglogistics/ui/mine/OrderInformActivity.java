package com.beltanex.sansonglogistics.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;

/**
 * 订单通知: chooses whether new orders show a banner ("banner") and whether a floating window
 * shows while the app is in the background ("floatingWindow"); MainActivity reads both prefs.
 * Turning either on without the overlay permission opens the system page that grants it.
 */
public class OrderInformActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mIvBannerYes;
    private ImageView mIvBannerNo;
    private ImageView mIvFloatingWindowYes;
    private ImageView mIvFloatingWindowNo;

    @Override
    public int initLayout() {
        return R.layout.activity_order_inform;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("订单通知");
        mIvBannerYes = findViewById(R.id.iv_banner_yes);
        mIvBannerNo = findViewById(R.id.iv_banner_no);
        mIvFloatingWindowYes = findViewById(R.id.iv_floating_window_yes);
        mIvFloatingWindowNo = findViewById(R.id.iv_floating_window_no);
        findViewById(R.id.ll_banner_yes).setOnClickListener(this);
        findViewById(R.id.ll_banner_no).setOnClickListener(this);
        findViewById(R.id.ll_floating_window_yes).setOnClickListener(this);
        findViewById(R.id.ll_floating_window_no).setOnClickListener(this);
    }

    @Override
    public void initData() {
        showChecks();
    }

    @Override
    public void onClick(View v) {
        // Each yes/no pair shares one preference. Any id other than the banner pair is taken as
        // the floating-window pair, since only these four rows use this listener.
        int id = v.getId();
        if (id == R.id.ll_banner_yes || id == R.id.ll_banner_no) {
            SharedPreferencesUtils.saveBoolean(mActivity, "banner", id == R.id.ll_banner_yes);
        } else {
            SharedPreferencesUtils.saveBoolean(mActivity, "floatingWindow", id == R.id.ll_floating_window_yes);
        }
        // Re-read from the preferences, so the ticks always match what was saved.
        showChecks();
        // Both the banner and the floating window are drawn over other apps.
        if ((id == R.id.ll_banner_yes || id == R.id.ll_floating_window_yes) && !Settings.canDrawOverlays(mActivity)) {
            // The choice is saved even without the permission. The package URI opens the overlay
            // settings for this app directly.
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())));
        }
    }

    /**
     * Ticks the chosen option of each setting; both default to off.
     */
    private void showChecks() {
        // Both settings read false until first chosen.
        boolean banner = SharedPreferencesUtils.getBoolean(mActivity, "banner", false);
        boolean floatingWindow = SharedPreferencesUtils.getBoolean(mActivity, "floatingWindow", false);
        mIvBannerYes.setImageResource(banner ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
        mIvBannerNo.setImageResource(banner ? R.mipmap.ic_unchecked : R.mipmap.ic_checked);
        mIvFloatingWindowYes.setImageResource(floatingWindow ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
        mIvFloatingWindowNo.setImageResource(floatingWindow ? R.mipmap.ic_unchecked : R.mipmap.ic_checked);
    }
}
