// Stand-in for the AMap search SDK (com.amap.api.services); a plain stand-in, not the SDK.
package com.amap.api.services.core;

/**
 * An AMap search error, with its numeric code (the code searches report to their listeners).
 */
public class AMapException extends Exception {
    /** A search that succeeded. */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The AMap servers could not be reached. */
    public static final int CODE_AMAP_CLIENT_NETWORK_EXCEPTION = 1804;
    public static final String AMAP_CLIENT_NETWORK_EXCEPTION = "网络连接异常，无法连接高德服务器";

    private final int errorCode;

    public AMapException(String errorMessage, int errorCode) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
