// Stand-in for the AMap 3D map SDK (com.amap.api.maps); a plain stand-in, not the SDK.
package com.amap.api.maps.model;

import android.view.View;

/**
 * Makes marker icons.
 */
public class BitmapDescriptorFactory {

    /** An icon showing view; nothing is drawn here, so the view is not rendered. */
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }

    /** The default pin. */
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor();
    }
}
