/*
 * Runs one update check through the activity's network request. The reply is parsed with Gson, the
 * server's version name is compared part by part with the installed versionName, and only a newer
 * one opens a dialog whose button sends the download URL to another app. A failed request is
 * ignored.
 */
package com.beltanex.sansonglogistics.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.GlobalData;
import com.beltanex.sansonglogistics.dialog.MyClickListener;
import com.beltanex.sansonglogistics.dialog.VersionUpdatingDialog;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Update check: asks the server's global data for the newest app version and offers the update
 * when it is newer than the installed versionName.
 */
public class VersionUpdatingUtils {

    /**
     * Reads data.app_version {name, desc, url} of /logistics/app/get_global_data (GlobalData); shows
     * VersionUpdatingDialog only when name is a higher version. Confirming opens url.
     */
    public static void versionUpdating(final BaseActivity activity) {
        activity.networkRequest(activity.netApi.get_global_data(), new NetCallBack() {
            @Override
            public void onResponse(int requestCode, String body, Response<ResponseBody> response) throws Exception {
                GlobalData globalData = new Gson().fromJson(body, GlobalData.class);
                // A false status or a missing data or app_version ends the check with no dialog
                // and no message.
                if (!globalData.isStatus() || globalData.getData() == null || globalData.getData().getApp_version() == null) {
                    return;
                }
                GlobalData.DataDTO.AppVersionDTO version = globalData.getData().getApp_version();
                String name = version.getName();
                final String url = version.getUrl();
                String installed = activity.getPackageManager()
                        .getPackageInfo(activity.getPackageName(), 0).versionName;
                // The reply can arrive after the activity has begun finishing, and then no dialog
                // is shown. An equal or older server version also ends here.
                if (activity.isFinishing() || compareVersion(name, installed) <= 0) {
                    return;
                }
                final VersionUpdatingDialog dialog = new VersionUpdatingDialog(activity);
                dialog.setMyClickListener(new MyClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is closed before the URL check, so an empty URL only closes
                        // it.
                        dialog.dismiss();
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            ToastUtil.show("未找到可打开下载地址的应用");
                        }
                    }
                });
                dialog.show();
                dialog.setData(name, version.getDesc());
            }

            @Override
            public void onFailure(int requestCode) {
            }
        });
    }

    /**
     * Compares dotted versions part by part as numbers ("1.0.10" > "1.0.9"); a missing or
     * non-numeric part counts as 0.
     */
    private static int compareVersion(String a, String b) {
        // A null version has no parts, so every part counts as 0: compareVersion(null, "1.0")
        // gives -1, and a missing server name is never newer.
        String[] left = a == null ? new String[0] : a.split("\\.");
        String[] right = b == null ? new String[0] : b.split("\\.");
        // The loop runs to the longer array. "1.0.10" against "1.0.9" gives 10 > 9, so 1. "1.2"
        // against "1.2.0" compares the missing part as 0, so 0.
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? number(left[i]) : 0;
            int r = i < right.length ? number(right[i]) : 0;
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }

    private static int number(String part) {
        // Everything from the first non-digit on is cut: "3beta" gives 3, and "rc1" gives "" and
        // so 0.
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
