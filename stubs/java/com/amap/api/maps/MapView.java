// Stand-in for AMap's MapView (com.amap.api:3dmap; its renderer needs Android-native libraries, so it cannot run here).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A plain area in place of the map: no tiles are drawn. It holds the AMap and shows the current
 * info window, centred or at the point given to AMap.setPointToCenter.
 */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private View infoView;
    private int centerY = -1;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#E4EBE1"));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    public AMap getMap() {
        return map;
    }

    void setPointToCenter(int x, int y) {
        centerY = y;
    }

    void showInfoView(View view) {
        if (infoView != null) {
            removeView(infoView);
        }
        infoView = view;
        if (view != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    centerY < 0 ? Gravity.CENTER : Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            if (centerY >= 0) {
                lp.topMargin = centerY;
            }
            addView(view, lp);
        }
    }
}
