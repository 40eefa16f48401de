/*
 * Lets the user record an outing sign-in: it takes one high-accuracy location fix, marks it on the
 * map and, once a visited company is picked, geocodes that company's address to show how far the
 * fix is from it. The fix can be replaced by a point picked in SignPoiActivity (request 151), and
 * the company comes from ChooseCompanyActivity (request 152); both return result code 153. Tapping
 * the sign layout fills a SignDetailBean from the shared latLng, signAddress, companyId and
 * distance fields and posts a message to HttpHandler. HttpHandler uploads the bean, and the page
 * then shows the server's sign time and closes.
 */
package com.bralavan.crm.activity.signIn;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bralavan.crm.MyApplication;
import com.bralavan.crm.R;
import com.bralavan.crm.adapter.signIn.InfoWindAdapter;
import com.bralavan.crm.base.BaseViewActivity;
import com.bralavan.crm.bean.signIn.SignDetailBean;
import com.bralavan.crm.bean.signIn.SignInRecordRsp;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.LatlngUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.view.CustomDialog;
import com.bralavan.crm.view.ToastUtils;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public class SignMapActivity extends BaseViewActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

    private MapView map;
    private TextView time;
    private TextView visitCompany;
    private TextView deviation;
    private TextView locationTrimming;
    private TextView locationAgain;
    private RelativeLayout layoutCompanyChoose;
    private RelativeLayout layoutSign;

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Position used for signing and for the distance check; it is null until a fix or a picked
     * point arrives, and setBean does nothing while it is null.
     */
    private LatLng latLng;
    /**
     * Either city + district + POI name from the fix, or the address text returned by
     * SignPoiActivity; it is sent as the sign address.
     */
    private String signAddress;
    private InfoWindAdapter adapter;
    AMap aMap;
    Marker marker;

    /**
     * Address of the chosen company; while it is null, new fixes do not start a geocode.
     */
    private String address;
    private String companyName;
    private String companyId;
    private double lat;
    private double lon;
    private SignDetailBean bean = new SignDetailBean();
    HttpHandler handler;
    /**
     * Distance to the company as text, sent as the deviation; "-1" marks it unknown, either before
     * any geocode or after one that failed or found nothing.
     */
    private String distance = "-1";
    /**
     * Latest upload request, kept so onPause can cancel it.
     */
    private Call call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_sign_map);
        setTitle("打卡");
        initView();
        aMap = map.getMap();
        initLatLng();
        map.onCreate(savedInstanceState);
        // The handler is only posted to from setBean, which needs a tap, so it exists before its
        // first use.
        handler = new HttpHandler(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    private void initView() {
        map = (MapView) findViewById(R.id.map);
        time = (TextView) findViewById(R.id.time);
        time.setText(DateUtil.getCurDateStr());
        visitCompany = (TextView) findViewById(R.id.visit_company);
        deviation = (TextView) findViewById(R.id.deviation);
        locationTrimming = (TextView) findViewById(R.id.location_trimming);
        locationAgain = (TextView) findViewById(R.id.location_again);
        layoutCompanyChoose = (RelativeLayout) findViewById(R.id.layout_company_choose);
        layoutSign = (RelativeLayout) findViewById(R.id.layout_sign);

        locationTrimming.setOnClickListener(this);
        locationAgain.setOnClickListener(this);
        layoutCompanyChoose.setOnClickListener(this);
        layoutSign.setOnClickListener(this);
    }

    private void initLatLng() {
        adapter = new InfoWindAdapter();
        aMap.setInfoWindowAdapter(adapter);
        // Sets the screen point that camera moves centre on to half the width and one third of the
        // height, so the marker sits in the upper third of the view.
        aMap.setPointToCenter(CommonUtil.getWidth() / 2, CommonUtil.getHeight() / 3);
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        getCurrentLocationLatLng();
    }

    /**
     * On error code 0 it replaces latLng and signAddress and redraws the marker. If a company was
     * already chosen, it geocodes that address again so the deviation matches the new position. A
     * non-zero error code leaves the previous state as it was.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            LogUtils.e("error code = " + aMapLocation.getErrorCode());
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    int type = aMapLocation.getLocationType();//设备返回的定位类型
                    double lat = aMapLocation.getLatitude();
                    double lon = aMapLocation.getLongitude();
                    latLng = new LatLng(lat, lon);
                    signAddress = aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getPoiName();
                    addMarker(latLng, signAddress);
                    if (address != null) {
                        GeocodeSearch(address);
                    }
                }
            }
        }
    };

    private void getCurrentLocationLatLng() {
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationListener(mLocationListener);
        // A once-only fix delivers one result per startLocation, which lets the relocate button
        // simply call startLocation again.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * Copies position, address, company id and distance into the shared bean, then posts message
     * 0, which HttpHandler turns into uploadSign. With no company chosen, companyId is null and
     * distance is still its initial "-1".
     */
    private void setBean() {
        if (latLng == null) {
            return;
        }
        bean.setEnterpriseId(companyId);
        bean.setDeviation(distance);
        bean.setLatitude("" + latLng.latitude);
        bean.setLongitude("" + latLng.longitude);
        bean.setSingAddress(signAddress);
        bean.setSingType("外出");
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    /**
     * Removes any previous marker so only one exists, moves the camera to zoom 17 and opens the
     * info window that InfoWindAdapter draws for the title.
     */
    private void addMarker(LatLng latLng, String title) {
        if (marker != null) {
            marker.remove();
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17);
        aMap.animateCamera(cameraUpdate);
        MarkerOptions options = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(latLng)
                .title(title)
                .snippet(title)
                .visible(true);
        marker = aMap.addMarker(options);
        marker.showInfoWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        map.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (call != null) {
            call.cancel();
        }
        // Dropping pending messages discards a queued upload message, so uploadSign does not run
        // after the page has paused.
        handler.removeCallbacksAndMessages(null);
        if(mLocationClient!= null){
            mLocationClient.stopLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 152 is the company-choice request and 151 the point-adjust request; each child returns
        // 153 on a pick, so any other result leaves the current state unchanged.
        if (requestCode == 152 && resultCode == 153) {
            address = data.getStringExtra("address");
            companyName = data.getStringExtra("companyName");
            companyId = data.getStringExtra("companyId");
            visitCompany.setText(companyName);
            // Geocoding the newly chosen company's address recomputes the deviation against the
            // current fix.
            GeocodeSearch(address);
        } else if (requestCode == 151 && resultCode == 153) {
            // Missing extras fall back to 0.0.
            lat = data.getDoubleExtra("lat", 0);
            lon = data.getDoubleExtra("lon", 0);
            signAddress = data.getStringExtra("address");
            latLng = new LatLng(lat, lon);
            addMarker(latLng, signAddress);
            if (address != null) {
                GeocodeSearch(address);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_company_choose:
                Intent intent = new Intent();
                intent.setClass(SignMapActivity.this, ChooseCompanyActivity.class);
                startActivityForResult(intent, 152);
                break;
            case R.id.layout_sign:
                setBean();
                break;
            case R.id.location_again:
                if (mLocationClient != null) {
                    mLocationClient.startLocation();
                }
                break;
            case R.id.location_trimming:
                Intent intent1 = new Intent();
                intent1.setClass(SignMapActivity.this, SignPoiActivity.class);
                startActivityForResult(intent1, 151);
                break;
        }
    }

    /**
     * Starts an asynchronous geocode with this activity as the listener; the answer comes back in
     * onGeocodeSearched, which updates distance and the deviation label.
     */
    public void GeocodeSearch(String address) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(MyApplication.getContext());
        geocodeSearch.setOnGeocodeSearchListener(this);
        // name表示地址，第二个参数表示查询城市
        GeocodeQuery query = new GeocodeQuery(address, address);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Only code 1000 is taken as success, and the first match in the list counts as the
        // company's position; every other case resets distance to "-1" and shows the unknown
        // label.
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {

                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                LatLonPoint latLonPoint = address.getLatLonPoint();
                float latitude = (float) latLonPoint.getLatitude();
                float longitude = (float) latLonPoint.getLongitude();
                LatLng latLng1 = new LatLng(latitude, longitude);
                // distance keeps the raw value from getDistance for upload, while the label shows
                // the formatted text from getDistanceStr.
                distance = "" + LatlngUtil.getDistance(latLng, latLng1);
                deviation.setText(LatlngUtil.getDistanceStr(latLng, latLng1));
            } else {
                // The distance goes back to "-1" when no match is found.
                distance = "-1";
                deviation.setText("未知");
            }
        } else {
            distance = "-1";
            deviation.setText("未知");
        }
    }

    /**
     * Shows the progress dialog, sends the bean through Retrofit and stores the call so it can be
     * cancelled. On success the response goes to showConfirmDialog; on failure the dialog closes
     * and the server message is shown, so the user can tap again.
     */
    private void uploadSign() {
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        call = manager.getRetrofit1().create(HttpRequest.class)
                .uploadSign(bean);
        manager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                dialog.dismiss();
                showConfirmDialog(object);
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                ToastUtils.showToast(SignMapActivity.this, "", msg);
            }
        });
    }

    private void showConfirmDialog(Object object) {
        // The response is cast to SignInRecordRsp, and its sign timestamp is formatted down to
        // seconds for the message.
        SignInRecordRsp rsp = (SignInRecordRsp) object;
        String singDate = DateUtil.timestampToDate(rsp.getSingDate(), "yyyy-MM-dd HH:mm:ss");
        new CustomDialog.Builder(this)
                .setMessage("签到时间为：" + singDate)
                .setStyle(5).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming dismisses the activity's own dialog field rather than the
                // DialogInterface passed in, then closes the page.
                SignMapActivity.this.dialog.dismiss();
                finish();
            }
        }).create().show();
    }

    /**
     * Holds the activity only weakly, so a queued message does not keep a destroyed activity
     * alive; a message that arrives after the activity is gone is dropped. The only message it
     * handles is what == 0.
     */
    private static class HttpHandler extends Handler {
        WeakReference<SignMapActivity> weakReference;

        public HttpHandler(SignMapActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SignMapActivity self = weakReference.get();
            if (self == null) return;
            switch (msg.what) {
                case 0:
                    self.uploadSign();
                    break;
            }
        }
    }
}
