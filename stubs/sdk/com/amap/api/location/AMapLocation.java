// Stand-in for the AMap location SDK (com.amap.api.location); a plain stand-in, not the SDK.
package com.amap.api.location;

import android.location.Location;

/**
 * A location fix with its place names. getErrorCode() is LOCATION_SUCCESS for a real fix; on
 * failure the coordinates are 0,0, the names are empty and getErrorInfo() says why.
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** No location source: no GPS, network or mock location to read. */
    public static final int ERROR_CODE_NO_LOCATION_SOURCE = 13;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String city = "";
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }
}
