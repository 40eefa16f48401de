// Stand-in for AMap's AMapLocationClientOption (com.amap.api:location; its positioning service cannot be reached here).
package com.amap.api.location;

/**
 * Settings of an AMapLocationClient. The mode picks the device's providers: Hight_Accuracy both
 * GPS and network, Device_Sensors GPS only, Battery_Saving network only. Without onceLocation
 * the client reports again every 2 seconds.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    /** The scene only tunes the positioning service; it changes nothing here. */
    public enum AMapLocationPurpose {
        SignIn, Transport, Sport
    }

    static final long INTERVAL = 2000;

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean onceLocation;
    boolean needAddress = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public void setLocationPurpose(AMapLocationPurpose purpose) {
    }
}
