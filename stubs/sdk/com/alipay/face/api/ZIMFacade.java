// Stand-in for Alibaba Cloud face verification (com.alipay.face.api); a plain stand-in, not the
// SDK. There is no camera and no face-scan engine here, so verify always answers as a device that
// cannot do the scan: a failure code (never 1000) with a message.
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Face verification entry point: install once, send getMetaInfos to the server to open a
 * verification, then verify with the certifyId the server returns.
 */
public class ZIMFacade {
    /** Failure code this device answers with: the face scan cannot run here. */
    private static final int CODE_DEVICE_UNSUPPORTED = 1001;

    private static boolean installed;

    ZIMFacade() {
    }

    public static void install(Context context) {
        installed = true;
    }

    /** JSON description of this device, from the Build fields. */
    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("deviceType", "android");
            meta.put("deviceModel", Build.MODEL);
            meta.put("deviceBrand", Build.BRAND);
            meta.put("manufacturer", Build.MANUFACTURER);
            meta.put("osVersion", Build.VERSION.RELEASE);
            meta.put("sdkInt", Build.VERSION.SDK_INT);
            meta.put("appName", context == null ? "" : context.getPackageName());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return meta.toString();
    }

    /**
     * Starts the face scan for certifyId. Here the scan cannot run, so the callback gets a failure
     * (posted on the main looper).
     */
    public void verify(String certifyId, boolean useMsgBox, HashMap<String, String> extParams, final ZIMCallback callback) {
        final ZIMResponse response = new ZIMResponse();
        response.code = CODE_DEVICE_UNSUPPORTED;
        response.msg = installed ? "本设备无法进行人脸识别：没有可用的摄像头" : "人脸识别组件未安装";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.response(response);
                }
            }
        });
    }
}
