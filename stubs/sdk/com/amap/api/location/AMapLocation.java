// Stand-in for the AMap location SDK (com.amap.api.location); a plain stand-in, not the SDK.
package com.amap.api.location;

import android.location.Location;

/**
 * A location fix with its city. getErrorCode() is LOCATION_SUCCESS for a real fix; on failure the
 * coordinates are 0,0 and the city is empty.
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** No location source: no GPS, network or mock location to read. */
    public static final int ERROR_CODE_NO_LOCATION_SOURCE = 13;

    private int errorCode = LOCATION_SUCCESS;
    private String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }
}
