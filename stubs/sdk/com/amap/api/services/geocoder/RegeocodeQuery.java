// Stand-in for the AMap search SDK (com.amap.api.services); a plain stand-in, not the SDK.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * A reverse geocoding request: the point, the search radius in metres and the coordinate system
 * (GeocodeSearch.AMAP). The servers are out of reach, so none of them is kept.
 */
public class RegeocodeQuery {

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
    }
}
