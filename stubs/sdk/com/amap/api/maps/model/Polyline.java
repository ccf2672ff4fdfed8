// Stand-in for the AMap 3D map SDK (com.amap.api.maps); a plain stand-in, not the SDK.
package com.amap.api.maps.model;

import java.util.Collection;
import java.util.List;

/**
 * A line on the map, made by AMap.addPolyline; remove() takes it off the map.
 */
public class Polyline {
    private final Collection<Polyline> owner;
    private final PolylineOptions options;
    private boolean visible;

    /** A line shown on the map whose lines are owner. */
    public Polyline(Collection<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.options = options;
        this.visible = options.isVisible();
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public float getWidth() {
        return options.getWidth();
    }

    public int getColor() {
        return options.getColor();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        owner.remove(this);
    }
}
