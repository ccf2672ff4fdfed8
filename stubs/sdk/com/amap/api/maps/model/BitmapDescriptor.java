// Stand-in for the AMap 3D map SDK (com.amap.api.maps); a plain stand-in, not the SDK.
package com.amap.api.maps.model;

/**
 * A marker icon; nothing is drawn here, so it holds no image.
 */
public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
