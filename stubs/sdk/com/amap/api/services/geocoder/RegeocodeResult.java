// Stand-in for the AMap search SDK (com.amap.api.services); a plain stand-in, not the SDK.
package com.amap.api.services.geocoder;

/**
 * Answer to a RegeocodeQuery; never null, its address is empty when the search failed.
 */
public class RegeocodeResult {
    private final RegeocodeAddress address;

    public RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
