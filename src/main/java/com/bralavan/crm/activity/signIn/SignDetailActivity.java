/*
 * Shows one sign-in record, passed in as the data extra, as text fields for customer, addresses,
 * deviation, user and time, plus a map marker at the recorded coordinates. The record must be read
 * before initView, which dereferences it. MapView.onCreate must run before getMap and the marker
 * setup, and the lifecycle overrides forward to the MapView so the map follows the activity.
 */
package com.bralavan.crm.activity.signIn;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bralavan.crm.R;
import com.bralavan.crm.adapter.signIn.InfoWindAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.signIn.SignInRecordRsp;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.LatlngUtil;
import com.bralavan.crm.utils.StringUtil;

public class SignDetailActivity extends BaseActivity{
    private MapView map;
    private AMap aMap;// 地图控制器
    private TextView company, signAddress, locationDeviation, signUser, signTime,customerAdress;
    private SignInRecordRsp rsp;
    private InfoWindAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_sign_detail);
        setTitle("签到详情");
        rsp = (SignInRecordRsp) getIntent().getSerializableExtra("data");
        initView();
        map.onCreate(savedInstanceState);
        aMap = map.getMap();
        initMap();
    }

    private void initView(){
        map = (MapView)findViewById(R.id.map);
        company = findViewById(R.id.company);
        customerAdress = findViewById(R.id.adress);
        locationDeviation = findViewById(R.id.location_deviation);
        signUser = findViewById(R.id.sign_user);
        signTime = findViewById(R.id.sign_time);
        signAddress = findViewById(R.id.sign_address);

        // An empty customer name or business address is shown with a fallback label instead of a
        // blank.
        company.setText("客户： "+(StringUtil.isEmpty(rsp.getEnterprise())? "未知":rsp.getEnterprise()));
        customerAdress.setText("客户地址： "+(StringUtil.isEmpty(rsp.getBusiAddress())? "未知":rsp.getBusiAddress()));
        signAddress.setText("签到地址： "+rsp.getSingAddress());
        // Deviation is formatted by LatlngUtil.getDistance, and the sign time is converted from
        // its timestamp by DateUtil.
        locationDeviation.setText("位置偏差： "+ LatlngUtil.getDistance(rsp.getDeviation()));
        signUser.setText("签到人： "+rsp.getUser());
        signTime.setText("签到时间： "+DateUtil.timestampToDate(rsp.getSingDate()));
    }

    private void initMap(){
        adapter = new InfoWindAdapter();
        aMap.setInfoWindowAdapter(adapter);
        addMarker();
    }

    private void addMarker(){
        // Latitude and longitude are converted with Double.valueOf before the position is built.
        LatLng latLng = new LatLng(Double.valueOf(rsp.getLatitude()), Double.valueOf(rsp.getLongitude()));
        // The marker is centred on the point, and its snippet carries the sign address for the
        // custom info window.
        MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f).position(latLng).snippet(rsp.getSingAddress());
        Marker marker = aMap.addMarker(markerOptions);
        marker.showInfoWindow();
        // The info window opens without a tap, and the camera animates to the point at zoom level
        // 17.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        map.onDestroy();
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
}
