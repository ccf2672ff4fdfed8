/*
 * Holds one map-search result shown in a picker list. The constructor fixes every field except
 * tick, which is the only state that changes afterwards, through setTick. tick starts false, so no
 * place counts as chosen until a caller sets it.
 */
package com.beltanex.sansonglogistics.bean;

/**
 * A place found by the map search. distance is text with a unit, "-1m" when unknown; tick marks the
 * chosen place.
 */
public class LocationBean {

    private String name;
    private String address;
    private String distance;
    /**
     * Coordinates are stored exactly as passed in, with no range check.
     */
    private double latitude;
    private double longitude;
    private String county;
    private String city;
    private boolean tick;

    public LocationBean(String name, String address, String distance, double latitude,
                        double longitude, String county, String city) {
        this.name = name;
        this.address = address;
        this.distance = distance;
        this.latitude = latitude;
        this.longitude = longitude;
        this.county = county;
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCounty() {
        return county;
    }

    public String getCity() {
        return city;
    }

    public boolean isTick() {
        return tick;
    }

    public void setTick(boolean tick) {
        this.tick = tick;
    }
}
