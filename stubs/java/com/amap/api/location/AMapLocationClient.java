// Stand-in for AMap's AMapLocationClient (com.amap.api:location; its positioning service cannot be reached here).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

/**
 * Reports the device's last known location (LocationManager, providers chosen by the option's
 * mode, the newest fix wins) to the listener on the main thread after startLocation. With
 * needAddress the city and district of the nearest place in the place table (within 30 km) are
 * added, and its name as the POI when it is within 1 km. Without onceLocation it reports every 2 seconds until
 * stopLocation. No fix gives error 13, a missing permission error 12.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private boolean reporting;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.onceLocation) {
                started = false;
            }
            AMapLocation location = locate();
            reporting = true;
            try {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            } finally {
                reporting = false;
            }
            if (started && !option.onceLocation) {
                handler.removeCallbacks(report);
                handler.postDelayed(report, AMapLocationClientOption.INTERVAL);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Asks for a report now; asked from inside a report, the next one comes after the interval. */
    public void startLocation() {
        started = true;
        handler.removeCallbacks(report);
        if (reporting) {
            handler.postDelayed(report, AMapLocationClientOption.INTERVAL);
        } else {
            handler.post(report);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            if (manager != null) {
                for (String provider : providers()) {
                    Location l = manager.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) {
                        best = l;
                    }
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(AMapLocation.ERROR_NO_PERMISSION, "缺少定位权限");
        }
        if (best == null) {
            return new AMapLocation(AMapLocation.ERROR_NO_FIX, "定位失败，没有可用的位置");
        }
        AMapLocation location = new AMapLocation(best);
        if (option.needAddress) {
            Places.Place place = Places.nearest(best.getLatitude(), best.getLongitude());
            double d = place == null ? Double.MAX_VALUE : Places.distance(best.getLatitude(), best.getLongitude(), place.lat, place.lng);
            if (d <= 30000) {
                location.city = place.city;
                location.district = place.district;
            }
            if (d <= 1000) {
                location.poiName = place.name;
            }
        }
        return location;
    }

    private String[] providers() {
        switch (option.locationMode) {
            case Device_Sensors:
                return new String[]{LocationManager.GPS_PROVIDER};
            case Battery_Saving:
                return new String[]{LocationManager.NETWORK_PROVIDER};
            default:
                return new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        }
    }
}
