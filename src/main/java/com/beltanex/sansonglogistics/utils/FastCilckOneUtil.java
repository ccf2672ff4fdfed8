package com.beltanex.sansonglogistics.utils;

import android.os.SystemClock;

/**
 * Guard against double taps: a tap within 500 ms of the last accepted one counts as fast.
 */
public class FastCilckOneUtil {

    private static final long MIN_INTERVAL = 500;
    /**
     * -1 marks that no tap has been accepted yet, so the first tap always passes; elapsedRealtime
     * is never negative.
     */
    private static long lastClickTime = -1;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Rejected taps leave lastClickTime alone, so the 500 ms run from the last accepted tap.
        // This state is static and shared by every caller.
        if (lastClickTime >= 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
