// Stand-in for the AMap search SDK (com.amap.api.services); a plain stand-in, not the SDK.
package com.amap.api.services.core;

/**
 * A place (point of interest) found by a search: name, address, position, city and district, and
 * distance from the search centre in metres (-1 when not a nearby search). Its id is not kept.
 */
public class PoiItem {
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private final String cityName;
    private final String adName;
    private final int distance;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet,
                   String cityName, String adName, int distance) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
        this.adName = adName;
        this.distance = distance;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    /** The address. */
    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    /** The district (county). */
    public String getAdName() {
        return adName;
    }

    public int getDistance() {
        return distance;
    }
}
