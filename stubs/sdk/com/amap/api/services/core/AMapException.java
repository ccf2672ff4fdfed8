// Stand-in for the AMap search SDK (com.amap.api.services); a plain stand-in, not the SDK.
package com.amap.api.services.core;

/**
 * An AMap search error, and the numeric codes that searches report to their listeners.
 */
public class AMapException extends Exception {
    /** A search that succeeded. */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The AMap servers could not be reached. */
    public static final int CODE_AMAP_CLIENT_NETWORK_EXCEPTION = 1804;
}
