// Stand-in for the AMap location SDK (com.amap.api.location); a plain stand-in, not the SDK.
package com.amap.api.location;

/**
 * Settings of a location request: accuracy mode, use case, and whether to wait for the freshest
 * fix. Without a location source none of them changes the answer here.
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

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private AMapLocationPurpose locationPurpose;
    private boolean onceLocationLatest;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        this.locationPurpose = purpose;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean once) {
        this.onceLocationLatest = once;
        return this;
    }
}
