// Stand-in for the AMap location SDK (com.amap.api.location); a plain stand-in, not the SDK.
// Location is a device and there is no GPS or network locator here: startLocation delivers one
// failed fix (ERROR_CODE_NO_LOCATION_SOURCE), unless a mock location was set beforehand through
// setLocationSource (a mock GPS provider for a test harness), which is then delivered as a fix.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Location client: startLocation delivers a fix to the listener later, on the main looper;
 * stopLocation cancels a fix not yet delivered.
 */
public class AMapLocationClient {
    private static boolean sourceSet;
    private static double sourceLatitude;
    private static double sourceLongitude;
    private static String sourceCity;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private Runnable pending;
    private boolean destroyed;

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }

    /**
     * Test hook (mock GPS provider): from now on every client in this process reports this place
     * as its fix, with error code 0.
     */
    public static void setLocationSource(double latitude, double longitude, String city) {
        sourceLatitude = latitude;
        sourceLongitude = longitude;
        sourceCity = city;
        sourceSet = true;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** The options change nothing here, see AMapLocationClientOption. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    /** Asks for a fix; one is delivered per start, a second start before it arrives adds none. */
    public void startLocation() {
        // Each start delivers a single fix here. The AMap client, by default, keeps reporting
        // fixes at the option's interval until stopLocation.
        if (destroyed || pending != null) {
            return;
        }
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                if (listener != null) {
                    listener.onLocationChanged(currentFix());
                }
            }
        };
        handler.post(pending);
    }

    public void stopLocation() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    /** Stops locating and drops the listener; the client cannot be started again. */
    public void onDestroy() {
        stopLocation();
        listener = null;
        destroyed = true;
    }

    private static AMapLocation currentFix() {
        AMapLocation location;
        if (sourceSet) {
            location = new AMapLocation("gps");
            location.setLatitude(sourceLatitude);
            location.setLongitude(sourceLongitude);
            location.setCity(sourceCity == null ? "" : sourceCity);
        } else {
            location = new AMapLocation("lbs");
            location.setErrorCode(AMapLocation.ERROR_CODE_NO_LOCATION_SOURCE);
        }
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
