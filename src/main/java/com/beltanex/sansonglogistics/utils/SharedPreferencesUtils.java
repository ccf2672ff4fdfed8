package com.beltanex.sansonglogistics.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltanex.sansonglogistics.base.MyApplication;

/**
 * The app's saved settings and session values, all in one preferences file of the application
 * (the context argument may be null, as when an adapter reads it before it is attached).
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "sansong_logistics";

    /**
     * The context argument is ignored and the application context is used, so a null or finished
     * context works and every caller shares the one file.
     */
    private static SharedPreferences preferences(Context context) {
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key is not stored.
     */
    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after already sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return preferences(context).getInt(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Removes one key.
     */
    public static void clear(Context context, String key) {
        // Removing a key that is not stored does nothing.
        preferences(context).edit().remove(key).apply();
    }
}
