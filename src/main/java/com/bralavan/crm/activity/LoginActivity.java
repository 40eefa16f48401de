/*
 * Shows the login form, checks the entered name and password, and signs in through a chain of
 * server calls. The first call posts the name and encrypted password. On success it stores the
 * token, sends the push registration id to two services, calls GetConfiguration, and loads the
 * user's details. Loading those details stores them and then either opens MainActivity or just
 * closes this screen. On Android 6.0 and later it also asks for storage, camera and location
 * permissions, and offers the system settings page if any is refused.
 */
package com.bralavan.crm.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;
import com.bralavan.crm.bean.LoginBean;
import com.bralavan.crm.bean.RegistrationBean;
import com.bralavan.crm.bean.TokenBean;
import com.bralavan.crm.bean.UserInfoBean;
import com.bralavan.crm.http.GetConfiguration;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.utils.ActivityListManager;
import com.bralavan.crm.utils.EncryptUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.LoadingDialog;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 登录界面
 */
public class LoginActivity extends Activity implements View.OnClickListener {
    private EditText userNameEdit;
    private EditText passwordEdit;
    private TextView login;
    private LinearLayout userNameError;
    private LinearLayout userNameFormatError;
    private LinearLayout passwordError;
    private TextView error;
    private TextView tvForgetPsd;
    private String userName;
    private String password;
    private LoadingDialog dialog;
    private Call call;
    private String token;
    /**
     * Taken from the intent extra "from", default 0. A value of 1 makes onCreate toast errorLog
     * and, after login, skips opening MainActivity unless the name changed.
     */
    private int from;
    private String errorLog;
    /**
     * Only ever set to true, when the typed name differs from the one saved before this screen
     * opened. This lets a login with another account still open MainActivity when from is 1.
     */
    private boolean isUserChange = false;
    /**
     * The name read from preferences before onCreate clears them; it prefills the name field and
     * is the baseline for isUserChange.
     */
    private String user;
    AlertDialog mPermissionDialog;
    String[] mPermissionList = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Request code passed to requestPermissions and compared in onRequestPermissionsResult.
     */
    private int requestCode = 1000;
    /**
     * Holds only the permissions from mPermissionList that are not yet granted; it is refilled on
     * each initPermission call.
     */
    private List<String> pemssionList = new ArrayList();
    String mPackName = "com.bralavan.crm";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        from = getIntent().getIntExtra("from", 0);
        errorLog = getIntent().getStringExtra("error");
        initView();
        ActivityListManager.getInstance().addActivity(this);
        // Runtime permission requests exist only from Android 6.0 (API 23), so older devices skip
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initPermission();
        }
        // This read must come before the puts below clear "userName"; otherwise the prefill and
        // the change check would both see an empty name.
        user = (String) SharedPreferenceUtil.getInstance().getParam("userName", 1, "");
        if (from == 1) {
            ToastUtils.showToast(this, "", errorLog);
        }
        // Opening this screen wipes the stored token, user name and password, so an earlier
        // session is gone whether or not the new login succeeds.
        SharedPreferenceUtil.getInstance().putParam("token", "", 1);
        SharedPreferenceUtil.getInstance().putParam("userName", "");
        SharedPreferenceUtil.getInstance().putParam("password", "");
        userNameEdit.setText(user);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes every activity tracked by ActivityListManager, including this one since
        // onCreate added it; the default back handling still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityListManager.getInstance().finishAllActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
    * 添加权限
    * */
    private void initPermission() {
        // When at least one permission is missing, the request names all five entries of
        // mPermissionList, not only the missing ones.
        pemssionList.clear();
        for (int i = 0; i < mPermissionList.length; i++) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), mPermissionList[i]) != PackageManager.PERMISSION_GRANTED) {
                pemssionList.add(mPermissionList[i]);
            }
        }
        if (pemssionList.size() > 0) {
            ActivityCompat.requestPermissions(this, mPermissionList, requestCode);
        }
    }

    /*
    * 询问授权结果的回调
    * */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == requestCode) {
            boolean hasPermissionDismiss = false;
            for (int i = 0; i < grantResults.length; ++i) {
                // -1 is PackageManager.PERMISSION_DENIED; one refusal among the results is enough
                // to show the dialog.
                if (grantResults[i] == -1) {
                    hasPermissionDismiss = true;
                }
            }
            //如果有权限没有被允许
            if (hasPermissionDismiss) {
                showPermissionDialog(); //跳转到系统设置权限页面，或者直接关闭页面，不让他继续访问
            }
        }
    }

    private void showPermissionDialog() {
        // The dialog is built once and reused. "设置" opens this app's details page through a
        // package: URI built from mPackName; "取消" closes the login screen.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            Uri packageURI = Uri.parse("package:" + mPackName);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            finish();
                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
    }

    //关闭对话框
    private void cancelPermissionDialog() {
        // mPermissionDialog is always built here, because only that dialog's own buttons call
        // this.
        mPermissionDialog.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (call != null) {
            call.cancel();
        }
    }

    private void initView() {
        userNameEdit = (EditText) findViewById(R.id.username);
        passwordEdit = (EditText) findViewById(R.id.password);
        login = (TextView) findViewById(R.id.login);
        login.setOnClickListener(this);
        userNameError = (LinearLayout) findViewById(R.id.layout_forget_password_or_username);
        userNameFormatError = (LinearLayout) findViewById(R.id.layout_format_username_error);
        passwordError = (LinearLayout) findViewById(R.id.layout_format_password_error);
        error = (TextView) findViewById(R.id.text_error);
        tvForgetPsd = (TextView) findViewById(R.id.tv_forget_psd);

        tvForgetPsd.setOnClickListener(this);
    }

    /**
     * 首先置错误提示为不可见状态
     */
    private void resetVisibility() {
        // INVISIBLE keeps each layout's space, so the form does not shift when an error appears or
        // goes away.
        userNameError.setVisibility(View.INVISIBLE);
        userNameFormatError.setVisibility(View.INVISIBLE);
        passwordError.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                //对点击事件进行处理
                resetVisibility();
                getUsernameAndPasswordStatus();
                break;
            case R.id.tv_forget_psd:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
        }
    }

    /**
     * 显示登录
     */
    private void initDialog() {
        dialog = new LoadingDialog.Builder(this).setMessage("登录中...").setCancelable(true)
                .setCancelOutside(false).create();
    }


    /**
     * 可见化
     *
     * @param view
     */
    private void setVisibility(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 获取输入用户名和密码的状态
     */
    private void getUsernameAndPasswordStatus() {

        // Checks run in order: empty name, empty password, then length. The first two toast; a
        // length outside 6 to 20 shows passwordError instead. Only input that passes all three
        // reaches login.
        userName = userNameEdit.getText().toString();
        if (StringUtil.isEmpty(userName)) {
            ToastUtils.showToast(this, "", "用户名不能为空，请输入用户名");
            return;
        }
        password = passwordEdit.getText().toString();
        if (StringUtil.isEmpty(password)) {
            ToastUtils.showToast(this, "", "密码不能为空，请输入密码");
            return;
        }
        if (password.length() < 6 || password.length() > 20) {
            setVisibility(passwordError);
            return;
        }
        // user defaults to an empty string, so after a cleared or first-time login any typed name
        // counts as a change.
        if (!user.equals(userName)) {
            isUserChange = true;
        }
        dialog = new LoadingDialog(this, R.style.MyDialogStyle);
        initDialog();
        // The loading dialog stays up through the login and user-info requests; either failure
        // dismisses it, and on success onDestroy dismisses it.
        dialog.show();
        login(userName, password);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here and dropping the reference keeps the dialog from outliving the
        // activity's window.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        ActivityListManager.getInstance().removeActivity(this);
    }

    /**
     * Fills the request with device "android" and system code "CRM"; only the EncryptUtil form of
     * the password leaves this method.
     */
    private void login(String name, String psd) {
        LoginBean loginBean = new LoginBean();
        String encryptPsd = EncryptUtil.encrypt(psd);
        loginBean.setPassword(encryptPsd);
        loginBean.setDevice("android");
        loginBean.setSysCode("CRM");
        loginBean.setUsername(name);
        login(loginBean);
    }

    public void login(LoginBean loginBean) {
        HttpManager.getInstance().request(HttpManager.getRetrofit("https://sso-api.crm-portal.example/", R.raw.ccpark).
                create(HttpRequest.class).getLoginStatus(loginBean), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.e("Tag", " response code = " + o.toString());
                TokenBean b = (TokenBean) o;
                SharedPreferenceUtil.getInstance().putParam("token", b.getAuthToken(), 1);
                sentRegId();
                sentOaRegId();
                GetConfiguration.getConfig();
                getUsrInformation();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(LoginActivity.this, "", msg);
                dialog.dismiss();
            }
        });
    }

    /**
     * On success it stores the real name, the whole bean as Gson JSON, and the name from the
     * field, with an empty password. Navigation then depends on the flags: from 0 opens
     * MainActivity; from 1 with the same name only finishes; from 1 with a new name opens
     * MainActivity. Failure toasts and dismisses the loading dialog, leaving the form for another
     * try.
     */
    private void getUsrInformation() {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().
                create(HttpRequest.class).getUserInformation(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                UserInfoBean b = (UserInfoBean) o;
                SharedPreferenceUtil.getInstance().putParam("realName", b.getRealName(), 1);
                SharedPreferenceUtil.getInstance().putParam("userInfo", GsonUtil.beanToGson(b), 1);
                SharedPreferenceUtil.getInstance().putParam("userName", userNameEdit.getText().toString(), 1);
                // The password itself is not kept on the device.
                SharedPreferenceUtil.getInstance().putParam("password", "", 1);
                if (from != 1 || isUserChange) {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                }
                finish();
            }
            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(LoginActivity.this, "", msg);
                dialog.dismiss();
            }
        });
    }

    /**
     * 极光推送
     */
    private void sentRegId() {
        // Sends this device's JPush registration id, wrapped in a RegistrationBean, through
        // HttpRequestSec. Both callbacks are empty, so a failure goes unnoticed and login carries
        // on.
        String registerId = JPushInterface.getRegistrationID(this);
        RegistrationBean rb = new RegistrationBean();
        rb.setRegistrationId(registerId);
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().
                create(HttpRequestSec.class).sentRegId(rb), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    private void sentOaRegId() {
        // Sends the same registration id as a bare string through HttpRequestOa; its outcome is
        // ignored, as in sentRegId.
        String registrationID = JPushInterface.getRegistrationID(this);
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().
                create(HttpRequestOa.class).sentRegId(registrationID), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A touch that reaches the activity hides the soft keyboard for the focused view. The
        // event counts as handled only when some view has focus and the keyboard was actually
        // hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        return focus != null && imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);

    }
}
