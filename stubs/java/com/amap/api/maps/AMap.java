// Stand-in for AMap's AMap controller (com.amap.api:3dmap; its renderer needs Android-native libraries, so it cannot run here).
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The controller of a MapView. Nothing is drawn: it keeps the markers, and the MapView shows the
 * info window of a marker still on the map.
 */
public class AMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    /** The screen point (pixels) where the camera's target is drawn; the info window is placed there. */
    public void setPointToCenter(int x, int y) {
        mapView.setPointToCenter(x, y);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** Nothing is drawn, so a camera move changes nothing shown. */
    public void animateCamera(CameraUpdate update) {
    }

    /** Called by Marker.showInfoWindow: the adapter's window, else its contents, is shown. */
    public void showInfoWindow(Marker marker) {
        if (!markers.contains(marker) || infoWindowAdapter == null) {
            return;
        }
        View view = infoWindowAdapter.getInfoWindow(marker);
        if (view == null) {
            view = infoWindowAdapter.getInfoContents(marker);
        }
        infoWindowMarker = marker;
        mapView.showInfoView(view);
    }

    /** Called by Marker.remove. */
    public void removeMarker(Marker marker) {
        markers.remove(marker);
        if (marker == infoWindowMarker) {
            infoWindowMarker = null;
            mapView.showInfoView(null);
        }
    }
}
