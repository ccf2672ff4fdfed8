// Stand-in for the AMap 3D map SDK (com.amap.api.maps); a plain stand-in, not the SDK.
package com.amap.api.maps.model;

/**
 * How the my-location layer behaves: LOCATION_TYPE_SHOW only shows the fix, LOCATION_TYPE_LOCATE
 * also moves the camera to it. The wanted time between fixes (interval) is not kept: the layer
 * gets one fix each time it is enabled.
 */
public class MyLocationStyle {
    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;

    private int myLocationType = LOCATION_TYPE_LOCATE;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long millis) {
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
