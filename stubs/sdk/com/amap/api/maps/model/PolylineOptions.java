// Stand-in for the AMap 3D map SDK (com.amap.api.maps); a plain stand-in, not the SDK.
package com.amap.api.maps.model;

/**
 * Settings of a line to add to the map: its points, width and colour. Nothing is drawn here, so
 * they are not kept.
 */
public class PolylineOptions {

    public PolylineOptions addAll(Iterable<LatLng> points) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }
}
