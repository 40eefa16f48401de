// Stand-in for AMap's PoiItem (com.amap.api:search; the search web service cannot be reached here).
package com.amap.api.services.core;

/**
 * A place found by PoiSearch: its name (title), street address (snippet) and point.
 */
public class PoiItem {
    private final LatLonPoint point;
    private final String title;
    private final String snippet;

    public PoiItem(LatLonPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
