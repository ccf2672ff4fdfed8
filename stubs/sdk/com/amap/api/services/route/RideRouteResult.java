// Stand-in for the AMap search SDK (com.amap.api.services); a plain stand-in, not the SDK.
package com.amap.api.services.route;

/**
 * Answer to a cycling route search. The app starts no such search, so this stand-in carries nothing;
 * it exists for RouteSearch.OnRouteSearchListener.
 */
public class RideRouteResult {
}
