// Stand-in for AMap's CameraUpdate (com.amap.api:3dmap; its renderer needs Android-native libraries, so it cannot run here).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * A camera move: the point to centre and the zoom level.
 */
public class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
