package com.beltanex.sansonglogistics.bean;

/**
 * Process-wide static state with no locking; the doubles start at 0.0 and city at null until
 * something assigns them.
 */
public class Location {
    public static double companyLat;//公司位置纬度
    public static double companyLon;//公司位置经度
    public static double latitude;//定位纬度
    public static double longitude;//定位经度
    public static String city;//定位城市
}
