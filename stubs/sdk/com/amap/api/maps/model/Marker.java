// Stand-in for the AMap 3D map SDK (com.amap.api.maps); a plain stand-in, not the SDK.
package com.amap.api.maps.model;

import java.util.Collection;

/**
 * A marker on the map, made by AMap.addMarker; remove() takes it off the map.
 */
public class Marker {
    private final Collection<Marker> owner;
    private final LatLng position;

    /** A marker shown on the map whose markers are owner. */
    public Marker(Collection<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        owner.remove(this);
    }
}
