/*
 * Settings screen that shows the app version, checks for updates when the version row is tapped,
 * and logs out. Logout first calls clearRegId on the server. Then, in either callback, it wipes
 * the stored login values, starts LoginActivity and closes every activity that ActivityListManager
 * tracks.
 */
package com.bralavan.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseViewActivity;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.utils.ActivityListManager;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.jpush.VersionUtil;

import retrofit2.Call;

/**
 * 设置：检查更新、退出登录
 */
public class SettingActivity extends BaseViewActivity implements View.OnClickListener {
    private RelativeLayout layoutVersion;
    private TextView tvVersion;
    private TextView tvLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_setting);
        setTitle("设置");
        initView();
    }

    private void initView() {
        layoutVersion = (RelativeLayout) findViewById(R.id.layout_version);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        tvLogout = (TextView) findViewById(R.id.tv_logout);
        layoutVersion.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        // The label is the version name from VersionUtil with a V in front.
        tvVersion.setText("V" + VersionUtil.getAppVersionName(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_version:
                // 与主页相同的版本检测，有新版本时由DownloadApkUtil弹出下载对话框
                new MainActivity().isNeedUngrade(SettingActivity.this);
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    /**
     * 先通知服务器清除推送标识（需要当前token），无论成败都清除本地登录缓存并回到登录页
     */
    private void logout() {
        HttpManager httpManager = HttpManager.getInstance();
        Call call = httpManager.getRetrofit1().create(HttpRequestSec.class).clearRegId();
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                toLogin();
            }

            @Override
            public void onFail(String error) {
                toLogin();
            }
        });
    }

    /**
     * userName保留，登录页用它预填用户名
     */
    private void toLogin() {
        // Each key is overwritten with an empty string rather than removed, using the same mode 1
        // that other reads of these preferences use.
        SharedPreferenceUtil.getInstance().putParam("token", "", 1);
        SharedPreferenceUtil.getInstance().putParam("realName", "", 1);
        SharedPreferenceUtil.getInstance().putParam("userInfo", "", 1);
        SharedPreferenceUtil.getInstance().putParam("password", "", 1);
        // The login screen is started before all tracked activities, this one included, are
        // finished, so the app still has a screen to show once they close.
        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
        ActivityListManager.getInstance().finishAllActivity();
    }
}
