package com.beltanex.sansonglogistics.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's times (Unix seconds) and the date pickers' times (milliseconds) for display.
 */
public class DateUtils {

    private static String format(String pattern, long millis) {
        // A new SimpleDateFormat is made per call, as the class is not thread-safe. It uses the
        // device's time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Seconds to "yyyy-MM-dd HH:mm:ss".
     */
    public static String stampToDate(long seconds) {
        return format("yyyy-MM-dd HH:mm:ss", seconds * 1000L);
    }

    /**
     * Seconds to "yyyy-MM-dd HH:mm".
     */
    public static String getTime(long seconds) {
        return format("yyyy-MM-dd HH:mm", seconds * 1000L);
    }

    /**
     * Seconds to "yyyy.MM.dd HH:mm" (record rows).
     */
    public static String getTime2(long seconds) {
        return format("yyyy.MM.dd HH:mm", seconds * 1000L);
    }

    /**
     * Seconds to "MM-dd HH:mm" (progress steps).
     */
    public static String getTime3(long seconds) {
        return format("MM-dd HH:mm", seconds * 1000L);
    }

    /**
     * Seconds to "yyyy年MM月" (month headers).
     */
    public static String getYearMonth(long seconds) {
        return format("yyyy年MM月", seconds * 1000L);
    }

    /**
     * Milliseconds to "yyyy-MM-dd".
     */
    public static String getYearMonthDay(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /**
     * Seconds to a time relative to today: "今天 HH:mm", "明天 HH:mm", "昨天 HH:mm", else
     * "MM-dd HH:mm" in this year or "yyyy-MM-dd HH:mm" in another.
     */
    public static String descriptiveData(long seconds) {
        long millis = seconds * 1000L;
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        // Counts calendar days, not 24-hour spans. At 23:50, a time 20 minutes later is already
        // 明天.
        int days = dayNumber(time) - dayNumber(today);
        String clock = format("HH:mm", millis);
        if (days == 0) {
            return "今天 " + clock;
        } else if (days == 1) {
            return "明天 " + clock;
        } else if (days == -1) {
            return "昨天 " + clock;
        } else if (time.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return format("MM-dd HH:mm", millis);
        }
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * Days since the epoch in the local time zone.
     */
    private static int dayNumber(Calendar calendar) {
        long local = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        // floor, not truncation, keeps times before the epoch on the earlier day: local -1 ms is
        // day -1, not 0. E.g. at UTC+8, 1970-01-01 00:00 local is -28800000 ms; adding the
        // 28800000 offset gives day 0.
        return (int) Math.floor(local / 86400000d);
    }
}
