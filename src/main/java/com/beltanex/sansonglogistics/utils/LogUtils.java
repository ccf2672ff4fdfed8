package com.beltanex.sansonglogistics.utils;

import android.util.Log;

/**
 * Log helpers; the one-argument form logs under the app's tag.
 */
public class LogUtils {

    private static final String TAG = "sansong";

    public static void d(String msg) {
        // String.valueOf lets a null message log as "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
