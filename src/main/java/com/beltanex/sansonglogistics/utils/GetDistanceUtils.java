package com.beltanex.sansonglogistics.utils;

/**
 * Great-circle distance between two points.
 */
public class GetDistanceUtils {

    /**
     * The equatorial radius of the WGS-84 ellipsoid, used here as a sphere.
     */
    private static final double EARTH_RADIUS_KM = 6378.137;

    /**
     * Distance in kilometres, rounded to two decimals, between (lon1, lat1) and (lon2, lat2) in
     * degrees.
     */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        // The haversine form, which stays accurate over short distances.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // 12.345 km becomes 1234.5, rounds to 1235 and returns as 12.35.
        return Math.round(s * EARTH_RADIUS_KM * 100) / 100.0;
    }
}
