// Stand-in for the AMap 3D map SDK (com.amap.api.maps); a plain stand-in, not the SDK.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * A camera change, made by CameraUpdateFactory and applied by AMap.moveCamera/animateCamera.
 */
public abstract class CameraUpdate {

    CameraUpdate() {
    }

    /** The camera position after this change, starting from current. */
    abstract CameraPosition apply(CameraPosition current);
}
