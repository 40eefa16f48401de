/*
 * Supplies the custom view for map marker info windows. Each call inflates a fresh info-window
 * layout from the application context and fills its street text with the marker's snippet.
 */
package com.bralavan.crm.adapter.signIn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bralavan.crm.MyApplication;
import com.bralavan.crm.R;

public class InfoWindAdapter implements AMap.InfoWindowAdapter{
    private Context context;
    private LatLng latLng;
    private String snippet;
    private String title;
    private TextView currentStreet;
    private TextView currentLocation;


    /**
     * Uses the application context, so no activity is needed to build the adapter.
     */
    public InfoWindAdapter() {
        context = MyApplication.getContext();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_infowindow,null);
        // Position and snippet are copied into fields that each call overwrites.
        latLng = marker.getPosition();
        snippet = marker.getSnippet();
        currentStreet = view.findViewById(R.id.current_street);
        currentStreet.setText(snippet);
        // Fixed size in pixels, 100 high and 900 wide, applied on every call.
        currentStreet.setHeight(100);
        currentStreet.setWidth(900);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_infowindow,null);
        return view;
    }
}
