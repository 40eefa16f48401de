// Stand-in for AMap's CameraUpdateFactory (com.amap.api:3dmap; its renderer needs Android-native libraries, so it cannot run here).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate();
    }
}
