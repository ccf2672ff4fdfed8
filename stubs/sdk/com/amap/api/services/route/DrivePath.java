// Stand-in for the AMap search SDK (com.amap.api.services); a plain stand-in, not the SDK.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * One driving route: its steps, and the points of the whole route (the steps' points in order).
 */
public class DrivePath {
    private final List<DriveStep> steps;

    public DrivePath(List<DriveStep> steps) {
        this.steps = steps;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    /** Every point of the route, step after step. */
    public List<LatLonPoint> getPolyline() {
        List<LatLonPoint> points = new ArrayList<>();
        for (DriveStep step : steps) {
            points.addAll(step.getPolyline());
        }
        return points;
    }
}
