/*
 * Runs the work clock-in screen. It loads today's sign-in info from the server and shows the
 * server time, advancing it locally once per second. It uses AMap location fixes to measure the
 * distance to the company point and allows the clock-in request only within the allowed deviation.
 * Shared state links the parts: `getSingInfo` sets `singCardInfoModel`, the location listener
 * reads it to set `is_insert` and `location_finish`, and `beginClockIn` reads those flags.
 * Location results are dropped until the sign-in info has loaded. Record types are fetched so the
 * history screen can be opened for this month or last month.
 */
package com.bralavan.crm.oa.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseViewActivity;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.oa.bean.SearchRecordTypeBean;
import com.bralavan.crm.oa.bean.SingCardInfoModel;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.GPSAlertDialogUtil;
import com.bralavan.crm.utils.LatlngUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.utils.Utils;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the buttons and its own pull-to-refresh listener for
 * the refresh layout.
 */
public class OaClockInActivity extends BaseViewActivity implements View.OnClickListener, OnRefreshListener {
    /**
     * These permissions are requested together, and the whole array is passed to the request, not
     * only the missing entries.
     */
    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION };
    private int requestCode = 1000;// 权限请求码
    /**
     * Refilled by `initPermission` with the permissions not yet granted; only its size decides
     * whether a request is made.
     */
    private List<String> mPermissionList = new ArrayList<>();
    private LinearLayout mLayout_content;
    private TextView mTv_load_fail;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView mTv_system_time;
    private Button mBt_clock_in;
    private ImageView imv_clock_in;
    private TextView mTv_this_month,mTv_clock_in_up_company_time,mTv_clock_in_down_company_time,
            mTv_clock_in_up_time,mTv_clock_in_down_time,mTv_the_previous_month;
    private Intent intentOne;
    /**
     * True when the last good fix was within `getDeviation()` of the company point; written by the
     * location listener and read by `beginClockIn`.
     */
    private boolean is_insert=false;
    /**
     * Becomes true after the first successful fix is processed with sign-in info loaded, and is
     * never set back to false.
     */
    private boolean location_finish=false;
    /**
     * Null until `getSingInfo` first succeeds; read by the location listener and `beginClockIn`.
     */
    private SingCardInfoModel singCardInfoModel;
    private LatLng latLng;
    private GPSAlertDialogUtil dialog;
    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    /**
     * Created on the main thread in `onCreate`, so `runnable` updates the time view on the UI
     * thread.
     */
    private Handler handler;
    private final static int msgKey = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_oa_clock_in);
        /**初始化标题**/
        setTitle("上下班打卡");
        /**初始化控件**/
        initView();
        /**判断GPS是否打开**/
        initGPSDialog();
        // Runtime permission requests exist only from API 23; below that, permissions are granted
        // at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initPermission();
        }
        // Must be created before `getSingInfo`, because its success callback posts `runnable` to
        // this handler.
        handler = new Handler();
        getSingInfo();
        searchRecordType();
    }
    private void initView() {
        mLayout_content = findViewById(R.id.layout_content);
        mTv_load_fail = findViewById(R.id.tv_load_fail);
        smartRefreshLayout = findViewById(R.id.smart_refresh);
        mTv_system_time = findViewById(R.id.tv_system_time);
        mBt_clock_in = findViewById(R.id.bt_clock_in);
        mTv_this_month = findViewById(R.id.tv_this_month);
        imv_clock_in = findViewById(R.id.imv_clock_in);
        mTv_clock_in_up_company_time = findViewById(R.id.tv_clock_in_up_company_time);
        mTv_clock_in_up_time = findViewById(R.id.tv_clock_in_up_time);
        mTv_clock_in_down_company_time = findViewById(R.id.tv_clock_in_down_company_time);
        mTv_clock_in_down_time = findViewById(R.id.tv_clock_in_down_time);
        mTv_the_previous_month = findViewById(R.id.tv_the_previous_month);
        // Both views stay hidden until the first sign-in response decides which one to show.
        mLayout_content.setVisibility(View.GONE);
        mTv_load_fail.setVisibility(View.GONE);
        // Location starts here, during view setup, before the permission check in `onCreate` has
        // run.
        initLatLng();
        smartRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used, and it re-requests the sign-in info.
        smartRefreshLayout.setEnableLoadMore(false);
        mTv_the_previous_month.setOnClickListener(this);
        mTv_load_fail.setOnClickListener(this);
        mTv_this_month.setOnClickListener(this);
        mBt_clock_in.setOnClickListener(this);
        imv_clock_in.setOnClickListener(this);
    }
    /**
     * Server timestamp in milliseconds, shown as HH:mm:ss. It is reset on each successful sign-in
     * load and then advanced by `runnable`, not by the device clock.
     */
    private long sysTime;
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getSingInfo();
    }
    /**
     * Requests today's sign-in info. A non-null response shows the content, restarts the clock and
     * fills the punch times and button label. A null response or a failure shows the retry text
     * instead. `finishRefresh` runs on every path so the refresh spinner always stops.
     */
    private void getSingInfo() {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getSingInfo(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                smartRefreshLayout.finishRefresh();
                if (null != response) {
                    mLayout_content.setVisibility(View.VISIBLE);
                    mTv_load_fail.setVisibility(View.GONE);
                    singCardInfoModel = (SingCardInfoModel) response;
                    sysTime = singCardInfoModel.getServerTime();
                    CharSequence systemTime = DateFormat.format("HH:mm:ss", sysTime);
                    mTv_system_time.setText(systemTime);
                    // Each run of `runnable` reposts itself, so without this removal every refresh
                    // would add a second loop and the clock would gain 2000 ms per second.
                    handler.removeCallbacks(runnable);
                    handler.post(runnable);
                    mTv_clock_in_up_company_time.setText("上班 " );
                    mTv_clock_in_down_company_time.setText("下班 " );
                    // An empty punch value leaves the line blank; otherwise the timestamp is
                    // formatted to HH:mm:ss after the label.
                    mTv_clock_in_up_time.setText(TextUtils.isEmpty(singCardInfoModel.getWorkingHours())?"":"打卡时间 "+ DateUtil.timestampToDate(singCardInfoModel.getWorkingHours(),"HH:mm:ss"));
                    mTv_clock_in_down_time.setText(TextUtils.isEmpty(singCardInfoModel.getOffHours())?"":"打卡时间 "+DateUtil.timestampToDate(singCardInfoModel.getOffHours(),"HH:mm:ss"));
                    // The button shows the sign type text from the server, or "--" when it is
                    // empty.
                    mBt_clock_in.setText(TextUtils.isEmpty(singCardInfoModel.getSingType())?"--":singCardInfoModel.getSingType());
                } else {
                    mLayout_content.setVisibility(View.GONE);
                    mTv_load_fail.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String msg) {
                smartRefreshLayout.finishRefresh();
                mLayout_content.setVisibility(View.GONE);
                mTv_load_fail.setVisibility(View.VISIBLE);
                ToastUtils.showToast(OaClockInActivity.this, "", msg);
            }
        });
    }
    /**
     * Record types for history lookup; stays empty until `searchRecordType` succeeds.
     */
    private List<SearchRecordTypeBean> list = new ArrayList<>();
    private void searchRecordType() {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).searchRecordType(), new HttpManager.ResponeListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object response) {
                // Replaces the whole list with the server response.
                list=(List<SearchRecordTypeBean>) response;
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(OaClockInActivity.this, "", msg);
            }
        });
    }
    /**
     * Sends the clock-in. Both triggers are disabled until the response arrives, so repeated taps
     * cannot send duplicate requests. They are re-enabled on both success and failure.
     */
    private void ClockInInsert() {
        mBt_clock_in.setClickable(false);
        imv_clock_in.setClickable(false);
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).ClockInInsert(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                mBt_clock_in.setClickable(true);
                imv_clock_in.setClickable(true);
                Toast.makeText(OaClockInActivity.this,"打卡成功",Toast.LENGTH_LONG).show();
                // Reloading the info refreshes the punch times and the button label after a
                // successful punch.
                getSingInfo();
            }

            @Override
            public void onFail(String msg) {
                mBt_clock_in.setClickable(true);
                imv_clock_in.setClickable(true);
                ToastUtils.showToast(OaClockInActivity.this, "", msg);
            }
        });
    }
    /**
     * Collects the permissions that are not granted, and requests the full array if at least one
     * is missing.
     */
    private void initPermission() {
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.size() > 0) {
            //有权限没有通过，需要申请
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If any permission was denied, the settings dialog is shown. For example, location
        // granted but camera denied still shows it.
        if (requestCode == requestCode) {
            boolean hasPermissionDismiss = false;
            for (int i = 0; i < grantResults.length; i++) {
                // -1 is the value of `PackageManager.PERMISSION_DENIED`.
                if (grantResults[i] == -1) {
                    hasPermissionDismiss = true;
                }
            }
            if (hasPermissionDismiss) {
                showPermissionDialog();
            }
        }
    }
    AlertDialog mPermissionDialog;
    String mPackName = "com.bralavan.crm";
    private void showPermissionDialog() {
        // The dialog is built once and reused on later denials.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            // Opens this package's app-details page in system settings, where
                            // permissions can be granted by hand.
                            Uri packageURI = Uri.parse("package:" + mPackName);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            // Declining to grant permissions closes the clock-in screen.
                            finish();
                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
    }
    private void cancelPermissionDialog() {
        mPermissionDialog.cancel();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button and the image start the same clock-in flow.
            case R.id.bt_clock_in:
                beginClockIn();
                break;
            case R.id.imv_clock_in:
                beginClockIn();
                break;
            case R.id.tv_load_fail:
                getSingInfo();
                break;
            case R.id.tv_the_previous_month:
                selectHistory("上月");
                break;
            case R.id.tv_this_month:
                selectHistory("本月");
                break;
        }
    }
    /**
     * Applies three gates in order. With no processed fix, it shows "locating". When out of range,
     * it shows "not in company range". When in range but `isEnable()` is false, nothing happens.
     * Only in range and enabled does it call `ClockInInsert`.
     */
    private void beginClockIn(){
        if (location_finish){
            if (mLocationClient != null) {
                // A new fix is requested on each tap, but it arrives asynchronously, so this tap
                // is judged on the previous `is_insert`.
                mLocationClient.startLocation();
            }
            if(is_insert){
                if(singCardInfoModel.isEnable()){
                    ClockInInsert();
                }

            }else{
                ToastUtils.showToast(OaClockInActivity.this,"不在公司范围内",1);
            }
        }else{
            ToastUtils.showToast(OaClockInActivity.this,"正在定位中...",1);
        }
    }
    /**
     * The title extra becomes, for example, "上月打卡记录". The type extra is the value of a record type
     * whose name contains the label; if several match, the last one wins, and if none match, the
     * extra is absent.
     */
    private void selectHistory(String type){
        Intent intentOne= new Intent(this,OaClockInHistoryActivity.class);
        intentOne.putExtra("type_name",type+"打卡记录");
        for(int i = 0;i<list.size();i++){
            if(list.get(i).getName().contains(type))
                intentOne.putExtra("type",list.get(i).getValue());
        }
        startActivity(intentOne);
    }

    private void initLatLng(){
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        //设置定位参数
        getCurrentLocationLatLng();
    }
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * The options are set on the option object first and only take effect once they are pushed to
     * the client before `startLocation`.
     */
    private void getCurrentLocationLatLng() {
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位场景
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }
    //声明AMapLocationListener接口
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                // Error code 0 is a successful fix in AMap; any other code goes to the retry
                // branch below.
                if(location.getErrorCode()==0){
                    //打卡信息尚未加载时，等待下一次定位结果
                    if (singCardInfoModel == null) {
                        return;
                    }
                    //解析定位结果
                    location.getLocationType();
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    latLng=new LatLng(latitude,longitude);
                    String signAddress = location.getCity() + location.getDistrict() + location.getPoiName();
                    LogUtils.e("signAddress--->" + signAddress);
                    Double pointLatitude=singCardInfoModel.getLatitude();
                    Double pointLongitude = singCardInfoModel.getLongitude();
                    LatLng singLatLng = new LatLng(pointLatitude,pointLongitude);
                    // The distance is compared with `getDeviation()`. For example, a deviation of
                    // 200 and a distance of 150 gives `is_insert = true`, while a distance of 250
                    // gives false.
                    Double distance = LatlngUtil.getDistance(latLng, singLatLng);
                    // When clock-in is enabled, the icon and clock colour show whether the user is
                    // in range.
                    if(singCardInfoModel.isEnable()){
                        if(distance>singCardInfoModel.getDeviation()) {
                            imv_clock_in.setBackgroundResource(R.mipmap.clock_in_bt_close);
                            mTv_system_time.setTextColor(Color.parseColor("#ffffff"));
                            is_insert = false;
                        }else{
                            imv_clock_in.setBackgroundResource(R.mipmap.clock_in_bt_up);
                            mTv_system_time.setTextColor(Color.parseColor("#97CEFF"));
                            is_insert = true;
                        }

                    }else{
                        // When clock-in is disabled, the closed icon and white clock are always
                        // shown, but `is_insert` still tracks the range.
                        imv_clock_in.setBackgroundResource(R.mipmap.clock_in_bt_close);
                        mTv_system_time.setTextColor(Color.parseColor("#ffffff"));
                        if(distance>singCardInfoModel.getDeviation()){
                            is_insert = false;
                        }else{
                            is_insert = true;
                        }
                    }
                    LogUtils.e("distance--->" + distance);
                    // Set only after a fix has been fully processed against loaded sign-in info.
                    location_finish=true;
                }else{
                    // After a failed fix, location is restarted to try again.
                    if (mLocationClient != null) {
                        mLocationClient.startLocation();
                    }
                    LogUtils.e("AmapError","location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());

                }
            }
        }
    };
    /**
     * Reschedules itself one second ahead before updating, then adds 1000 ms and redraws. Because
     * `post` runs it at once, a server time of 09:00:00 is shown and then immediately replaced by
     * 09:00:01. It stops only through `removeCallbacks`.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(runnable, 1000);
            sysTime+=1000;
            CharSequence sysStr = DateFormat.format ("HH:mm:ss", sysTime);
            mTv_system_time.setText(sysStr);
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mLocationClient) {
            // Releases the AMap client so it stops locating once the screen is gone.
            mLocationClient.onDestroy();
        }
        try{
            // Stops the one-second loop so it does not keep posting after the activity is
            // destroyed.
            handler.removeCallbacks(runnable);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Cached by `buildNotification` on API 26 and above.
     */
    private NotificationManager notificationManager = null;
    /**
     * Makes the first API 26+ call post the notification only once.
     */
    boolean isCreateChannel = false;

    /**
     * On API 26 and above, the first call posts a notification whose tap rebuilds the parent stack
     * and relaunches this activity. Every API 26+ call then returns a notification built from a
     * fresh builder with only the channel id. Below API 26, the returned notification carries the
     * icon, title, text and time.
     */
    @SuppressLint("NewApi")
    private Notification buildNotification() {
        Notification.Builder builder = null;
        Notification notification = null;
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            //Android 8.0（API26）及以上
            if (notificationManager == null) {
                notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = getPackageName();
            if (!isCreateChannel) {
                builder = new Notification.Builder(this, channelId);
                builder.setSmallIcon(R.mipmap.logo)
                        .setContentTitle(CommonUtil.getAppName(OaClockInActivity.this))
                        .setContentText("定位服务正在后台运行")
                        .setBadgeIconType(R.mipmap.logo)
                        .setNumber(1)
                        .setAutoCancel(true);
                Intent nfIntent = new Intent(this, OaClockInActivity.class); //点击后重启
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addParentStack(this);
                stackBuilder.addNextIntent(nfIntent);
                PendingIntent pendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);
                //设置Notification的ContentIntent
                builder.setContentIntent(pendingIntent);
                // Using the current time, cast to int, as the id gives each posted notification
                // its own id.
                notificationManager.notify((int) System.currentTimeMillis(), builder.build());
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            //Android 8.0（API26）以下
            builder = new Notification.Builder(getApplicationContext());
            builder.setSmallIcon(R.mipmap.logo)
                    .setContentTitle(CommonUtil.getAppName(OaClockInActivity.this))
                    .setContentText("定位服务正在后台运行")
                    .setWhen(System.currentTimeMillis());

        }
        // `build()` exists from API 16; older versions use `getNotification()`.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            //Android4.1（API16）以上
            notification = builder.build();
        } else {
            //Android4.1（API16）以下
            notification = builder.getNotification();
        }
        return notification;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning from the location settings page shows the dialog
        // again if GPS is still off.
        if(!Utils.isOPenGPS(OaClockInActivity.this)){
            if(!dialog.isShowing()){
                dialog.show();
            }
        }
    }
    /**
     * Built in `onCreate`, before `onResume` first reads `dialog`.
     */
    private void initGPSDialog() {
        dialog=new GPSAlertDialogUtil(this);
        dialog.setMessage("为了更好的为您服务，请您打开您的GPS!")
                .setTitle("提示")
                .setPositive("去开启")
                .setNegtive("不用了")
                .setSingle(false)
                .setOnClickBottomListener(new GPSAlertDialogUtil.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Opens the system location settings. The GPS state is checked again in
                        // `onResume` when the user comes back.
                        startActivityForResult(intent,0);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                });
    }
}
