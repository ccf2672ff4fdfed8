// Stand-in for the AMap 3D map SDK (com.amap.api.maps); a plain stand-in, not the SDK.
package com.amap.api.maps.model;

import java.util.Collection;

/**
 * A line on the map, made by AMap.addPolyline; remove() takes it off the map.
 */
public class Polyline {
    private final Collection<Polyline> owner;

    /** A line shown on the map whose lines are owner. */
    public Polyline(Collection<Polyline> owner) {
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
