// Stand-in for the AMap search SDK (com.amap.api.services); a plain stand-in, not the SDK.
package com.amap.api.services.geocoder;

/**
 * Answer to an address-to-coordinates search. The app starts no such search, so this stand-in
 * carries nothing; it exists for GeocodeSearch.OnGeocodeSearchListener.
 */
public class GeocodeResult {
}
