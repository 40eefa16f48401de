// Stand-in for AMap's PoiSearch (com.amap.api:search; the search web service cannot be reached here).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword search over the place table (see Places). A place matches when its name and the
 * keyword contain one another (best), when its address and the keyword do, or when the keyword
 * names its district; an empty keyword matches every place. Results come best first, in pages
 * of pageSize counted from 1, and are delivered on the main thread with code 1000.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /** ctgr (a place category) is not kept: the table has no categories. */
        public Query(String query, String ctgr, String city) {
            this.query = query == null ? "" : query;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PoiResult result = search();
                if (listener != null) {
                    listener.onPoiSearched(result, 1000);
                }
            }
        });
    }

    private PoiResult search() {
        List<List<Places.Place>> ranks = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ranks.add(new ArrayList<Places.Place>());
        }
        String k = query.query;
        for (Places.Place p : Places.all()) {
            if (!Places.inCity(p, query.city)) {
                continue;
            }
            int rank;
            if (k.isEmpty() || k.contains(p.name) || p.name.contains(k)) {
                rank = 0;
            } else if (!p.address.isEmpty() && (k.contains(p.address) || p.address.contains(k))) {
                rank = 1;
            } else if (!p.district.isEmpty() && k.contains(p.district)) {
                rank = 2;
            } else {
                continue;
            }
            ranks.get(rank).add(p);
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        int index = 0;
        for (List<Places.Place> rank : ranks) {
            for (Places.Place p : rank) {
                if (index >= from && page.size() < query.pageSize) {
                    page.add(new PoiItem(new LatLonPoint(p.lat, p.lng), p.name, p.address));
                }
                index++;
            }
        }
        return new PoiResult(page);
    }
}
