// Stand-in for the AMap 3D map SDK (com.amap.api.maps); a plain stand-in, not the SDK.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * A marker icon: a bitmap, a drawable resource, or (both absent) the default pin.
 */
public class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The icon image, or null for a resource icon or the default pin. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The drawable resource of the icon, or 0. */
    public int getResourceId() {
        return resourceId;
    }
}
