// Stand-in for the AMap location SDK (com.amap.api.location); a plain stand-in, not the SDK.
package com.amap.api.location;

/**
 * Settings of a location request: accuracy mode, use case, and whether to wait for the freshest
 * fix. Without a location source none of them changes the answer here, so they are not kept.
 */
public class AMapLocationClientOption {

    /** Which sources to use: network only, GPS only, or both. */
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    /** The use case, which presets the other options. */
    public enum AMapLocationPurpose {
        SignIn, Transport, Sport
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean once) {
        return this;
    }
}
