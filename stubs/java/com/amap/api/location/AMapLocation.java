// Stand-in for AMap's AMapLocation (com.amap.api:location; its positioning service cannot be reached here).
package com.amap.api.location;

import android.location.Location;

/**
 * One location report: the device's fix, with the address parts of the nearest known place,
 * or an error code (0 means success) and text.
 */
public class AMapLocation extends Location {
    static final int LOCATION_TYPE_GPS = 1;
    static final int LOCATION_TYPE_NETWORK = 5;
    static final int ERROR_NO_PERMISSION = 12;
    static final int ERROR_NO_FIX = 13;

    int errorCode;
    String errorInfo = "success";
    String city = "";
    String district = "";
    String poiName = "";

    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return "gps".equals(getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_NETWORK;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getPoiName() {
        return poiName;
    }
}
