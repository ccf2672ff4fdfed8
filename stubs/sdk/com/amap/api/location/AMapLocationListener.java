// Stand-in for the AMap location SDK (com.amap.api.location); a plain stand-in, not the SDK.
package com.amap.api.location;

/**
 * Receives location fixes (and failures) from AMapLocationClient.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
