// Stand-in for AMap's GeocodeSearch (com.amap.api:search; the search web service cannot be reached here).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Geocoding over the place table (see Places), within the query's city. An address naming a
 * place (its name or street address, the longest such match wins) gives that place's point; else
 * one naming a district gives the middle of that district's places, else one naming a city the
 * middle of the city's places; else the list is empty. The result arrives on the main thread
 * with code 1000.
 */
public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GeocodeResult result = new GeocodeResult(geocode(query));
                if (listener != null) {
                    listener.onGeocodeSearched(result, 1000);
                }
            }
        });
    }

    private static List<GeocodeAddress> geocode(GeocodeQuery query) {
        List<GeocodeAddress> found = new ArrayList<>();
        String name = query.locationName;
        if (name == null || name.isEmpty()) {
            return found;
        }
        Places.Place best = null;
        int bestLength = 0;
        List<Places.Place> district = new ArrayList<>();
        List<Places.Place> city = new ArrayList<>();
        for (Places.Place p : Places.all()) {
            if (!Places.inCity(p, query.city)) {
                continue;
            }
            for (String part : new String[]{p.name, p.address}) {
                if (!part.isEmpty() && part.length() > bestLength && name.contains(part)) {
                    best = p;
                    bestLength = part.length();
                }
            }
            if (!p.district.isEmpty() && name.contains(p.district)) {
                district.add(p);
            }
            if (!p.city.isEmpty() && name.contains(p.city)) {
                city.add(p);
            }
        }
        if (best != null) {
            found.add(new GeocodeAddress(new LatLonPoint(best.lat, best.lng)));
        } else if (!district.isEmpty() || !city.isEmpty()) {
            found.add(new GeocodeAddress(middle(district.isEmpty() ? city : district)));
        }
        return found;
    }

    private static LatLonPoint middle(List<Places.Place> places) {
        double lat = 0, lng = 0;
        for (Places.Place p : places) {
            lat += p.lat;
            lng += p.lng;
        }
        return new LatLonPoint(lat / places.size(), lng / places.size());
    }
}
