package com.beltanex.sansonglogistics.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one driving route on an AMap map: the path's steps as a polyline from the start to the
 * target point (through the optional pass points), and a marker at the start of each step unless
 * node icons are hidden. A colourful line draws each step in its own colour, so the steps can
 * be told apart; otherwise the whole route is one blue line.
 */
public class DrivingRouteOverLay {

    /**
     * The first step colour equals the single-line colour; steps cycle through the three.
     */
    private static final int ROUTE_COLOR = Color.parseColor("#485EF4");
    private static final int[] STEP_COLORS = {Color.parseColor("#485EF4"),
            Color.parseColor("#2EBD59"), Color.parseColor("#F5A623")};

    private final Context context;
    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLonPoint start;
    private final LatLonPoint target;
    private final List<LatLonPoint> throughPoints;
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private boolean nodeIconVisible = true;
    private boolean colorfulLine;

    /**
     * @param throughPoints pass points of the route, or null
     */
    public DrivingRouteOverLay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start,
                               LatLonPoint target, List<LatLonPoint> throughPoints) {
        this.context = context;
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.start = start;
        this.target = target;
        this.throughPoints = throughPoints;
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    public void setIsColorfulline(boolean colorful) {
        this.colorfulLine = colorful;
    }

    /** Adds the route line (and the node markers) to the map. */
    public void addToMap() {
        // Each call adds new lines and markers; both lists keep them all, so removeFromMap still
        // clears every copy.
        List<LatLng> all = new ArrayList<>();
        // The start comes first so the first coloured piece and the single line both begin there.
        all.add(toLatLng(start));
        List<DriveStep> steps = drivePath.getSteps();
        for (int i = 0; i < steps.size(); i++) {
            List<LatLng> points = new ArrayList<>();
            for (LatLonPoint point : steps.get(i).getPolyline()) {
                points.add(toLatLng(point));
            }
            // A step with no points gets no marker and no piece, but still uses up its colour
            // index.
            if (points.isEmpty()) {
                continue;
            }
            if (nodeIconVisible) {
                markers.add(aMap.addMarker(new MarkerOptions().position(points.get(0)).icon(BitmapDescriptorFactory.defaultMarker())));
            }
            if (colorfulLine) {
                // Each step starts where the previous one ended, so the coloured pieces join up.
                List<LatLng> piece = new ArrayList<>();
                // all always holds at least the start, so there is a previous end to join from.
                piece.add(all.get(all.size() - 1));
                piece.addAll(points);
                // The fourth step (i 3) gets the first colour again.
                addLine(piece, STEP_COLORS[i % STEP_COLORS.length]);
            }
            all.addAll(points);
        }
        all.add(toLatLng(target));
        if (colorfulLine) {
            // The last piece joins the end of the last step to the target; with no drawable steps
            // it is the start and the target.
            addLine(all.subList(all.size() - 2, all.size()), STEP_COLORS[0]);
        } else {
            // The pass points are not part of either line; they are only used by zoomToSpan.
            addLine(all, ROUTE_COLOR);
        }
    }

    private void addLine(List<LatLng> points, int color) {
        // 6 dp, converted to pixels.
        float width = 6 * context.getResources().getDisplayMetrics().density;
        // Kept so removeFromMap can take it off the map.
        polylines.add(aMap.addPolyline(new PolylineOptions().addAll(points).color(color).width(width)));
    }

    /** Removes everything this overlay has added to the map. */
    public void removeFromMap() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        // Cleared so a removed overlay can be added again without removing stale items twice.
        polylines.clear();
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * Moves the camera so that the start, the target and the pass points fit on the map.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(toLatLng(start));
        builder.include(toLatLng(target));
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                builder.include(toLatLng(point));
            }
        }
        // The 50 is padding in pixels around the bounds.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }
}
