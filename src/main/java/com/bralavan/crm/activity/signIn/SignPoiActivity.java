/*
 * Lets the user pick a more exact sign-in point. It takes one high-accuracy fix, marks it, then
 * runs a paged POI keyword search on the fix's city, district and POI name and lists the results.
 * Pulling up to load more fetches the next page into the same list. Tapping a row marks that POI
 * and returns its coordinates and snippet-plus-title text to SignMapActivity with result code 153,
 * then closes.
 */
package com.bralavan.crm.activity.signIn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.bralavan.crm.R;
import com.bralavan.crm.adapter.signIn.InfoWindAdapter;
import com.bralavan.crm.adapter.signIn.PoiSearchAdapter;
import com.bralavan.crm.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SignPoiActivity extends BaseActivity {


    private MapView map;
    private ListView listView;
    private InfoWindAdapter adapter;

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * currentLocation is the keyword for every POI page, so searches depend on it being set by the
     * fix.
     */
    LatLng currentLatLng;
    LatLng selectedLatLng;
    private Marker marker;
    private String currentLocation;

    private AMap aMap;
    private PoiSearchAdapter searchAdapter;
    /**
     * Backing list shared with searchAdapter; pages are appended to it, and row positions index
     * straight into it.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * Next page number to request; it starts at 1 and moves on only after a page returns results.
     */
    private int num = 1;

    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_sign_poi);
        setTitle("地点微调");
        initView();
        map.onCreate(savedInstanceState);
        aMap = map.getMap();
        initMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped and destroyed before the map and before super.onDestroy.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        map.onDestroy();
        super.onDestroy();
    }

    private void initView() {
        map = (MapView) findViewById(R.id.map);
        listView = (ListView) findViewById(R.id.list);
        searchAdapter = new PoiSearchAdapter(this, poiItems);
        listView.setAdapter(searchAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes poiItems directly, which matches the rows because the adapter
                // was built on the same list.
                LatLonPoint latLonPoint = poiItems.get(position).getLatLonPoint();
                selectedLatLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                addMarker(selectedLatLng, poiItems.get(position).getSnippet());
                Intent intent = new Intent();
                intent.setClass(SignPoiActivity.this, SignMapActivity.class);
                intent.putExtra("lat", latLonPoint.getLatitude());
                intent.putExtra("lon", latLonPoint.getLongitude());
                // The address sent back is snippet followed by title; SignMapActivity stores it as
                // signAddress along with the lat and lon extras.
                intent.putExtra("address", poiItems.get(position).getSnippet() + poiItems.get(position).getTitle());
                // 153 is the result code SignMapActivity checks for its request 151.
                setResult(153, intent);
                finish();
            }
        });

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for page num, which the search callback advances only after a non-empty
                // page.
                searchLocationPoi(num);
            }
        });
    }

    private void initMap() {
        adapter = new InfoWindAdapter();
        aMap.setInfoWindowAdapter(adapter);
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationListener(mLocationListener);
        // Only a single fix is requested, and initMap is the only place locating starts, so the
        // search keyword is set once.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    int type = aMapLocation.getLocationType();//设备返回的定位类型
                    double lat = aMapLocation.getLatitude();
                    double lon = aMapLocation.getLongitude();
                    currentLatLng = new LatLng(lat, lon);
                    float acc = aMapLocation.getAccuracy();
                    String address = aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getPoiName();
                    currentLocation = address;
                    addMarker(currentLatLng, address);
                    // The first page search waits until the fix has produced the address text used
                    // as the keyword.
                    searchLocationPoi(num);
                }
            }
        }
    };

    /**
     * Replaces the single marker, opens its info window with the snippet, then animates the camera
     * to zoom 17.
     */
    private void addMarker(LatLng latLng, String title) {
        if (marker != null) {
            marker.remove();
        }
        MarkerOptions options = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(latLng)
                .snippet(title);
        marker = aMap.addMarker(options);
        marker.showInfoWindow();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17);
        aMap.animateCamera(cameraUpdate);
    }

    private void searchLocationPoi(final int page) {
        // Keyword search with empty type and city, 20 items per page.
        PoiSearch.Query query = new PoiSearch.Query(currentLocation, "", "");
        query.setPageSize(20);
        query.setPageNum(page);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Code 1000 is taken as success. A non-empty page ends loading after a 1000 ms
                // delay, advances num and appends the items. An empty page marks no more data,
                // which stops further pulls. Any other code ends loading as failed and shows the
                // code.
                if (i == 1000) {
                    if (poiResult != null && poiResult.getPois().size() > 0) {
                        smartRefreshLayout.finishLoadMore(1000);
                        num++;
                        poiItems.addAll(poiResult.getPois());
                        searchAdapter.notifyDataSetChanged();
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        Toast.makeText(SignPoiActivity.this, "无搜索结果", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                    Toast.makeText(SignPoiActivity.this, "搜索失败，错误 " + i, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }
}
