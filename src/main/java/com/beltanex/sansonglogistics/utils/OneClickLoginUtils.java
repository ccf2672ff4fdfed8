package com.beltanex.sansonglogistics.utils;

import android.app.Activity;
import android.content.Intent;

import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.ui.login.OneClickLoginActivity;

/**
 * Opens the one-click (carrier number) login page. The carrier's SDK is not available, so the
 * page is the app's own OneClickLoginActivity.
 */
public class OneClickLoginUtils {

    private final Activity activity;

    public OneClickLoginUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts the login page and closes the caller's loading popup, which covers the wait for it.
     */
    public void pullPage() {
        activity.startActivity(new Intent(activity, OneClickLoginActivity.class));
        // Only a BaseActivity has a loading popup; any other Activity just starts the page and
        // leaves its own popup alone.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).loadingPopupDismiss();
        }
    }
}
