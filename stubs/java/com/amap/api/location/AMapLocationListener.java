// Stand-in for AMap's AMapLocationListener (com.amap.api:location; its positioning service cannot be reached here).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
