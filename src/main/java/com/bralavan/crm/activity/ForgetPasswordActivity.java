/*
 * Lets a user reset a forgotten password in two steps. A click on the get-code view checks the
 * phone number and asks the server to send a verification code; a click on submit validates every
 * field and posts the reset. canSubmit both validates the input and builds resetPasswordModel, so
 * resetPsd depends on it having just returned true. A successful code request starts a countdown
 * timer on the code button, onPause cancels that timer, and a successful reset closes the screen.
 */
package com.bralavan.crm.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.ResetPasswordModel;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.EncryptUtil;
import com.bralavan.crm.utils.MatchUtil;
import com.bralavan.crm.view.MyCountDownTimer;

/**
 * 忘记密码
 */

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener{

    private EditText etPhoneNum,etLoginPsd,etConfirmPsd,etAuthCode;
    private TextView tvSubmit, tvGetAuthCode;
    /**
     * Built only by canSubmit once every check passes; resetPsd sends whatever this field last
     * holds.
     */
    private ResetPasswordModel resetPasswordModel;
    /**
     * Null until the first successful code request; each later success replaces it with a new
     * timer.
     */
    private MyCountDownTimer timer;

    /**
     * Must run after setChildView, because findViewById only finds these views once that layout is
     * in place; both clickable views route to onClick.
     */
    public void initView() {
        etPhoneNum = (EditText) findViewById(R.id.et_phone_num);
        etLoginPsd = (EditText) findViewById(R.id.et_login_password);
        etConfirmPsd = (EditText) findViewById(R.id.et_confirm_login_password);
        etAuthCode = (EditText) findViewById(R.id.et_auth_code);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvGetAuthCode = (TextView) findViewById(R.id.tv_get_auth_code);

        tvSubmit.setOnClickListener(this);
        tvGetAuthCode.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_forget_password);
        setTitle("忘记密码");
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here stops the countdown from updating the button while the screen is paused;
        // nothing restarts it on resume.
        if (timer != null){
            timer.cancel();
        }
    }

    /**
     * 在控件上显示发送时长
     */
    public void showIntervalTime() {
        // Reached only from the code request's success callback. The timer is given the button,
        // 90000 and 1000, and the get-code text.
        Toast.makeText(this, R.string.auth_code_send_success, Toast.LENGTH_SHORT).show();
        timer = new MyCountDownTimer(tvGetAuthCode, 90000, 1000, getResources().getString(R.string.get_auth_code));
        timer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_submit:
                // resetPsd runs only when canSubmit passes, because it sends the model that
                // canSubmit fills in.
                if (canSubmit()){
                    resetPsd();
                }
                break;
            case R.id.tv_get_auth_code:
                String phoneNum = etPhoneNum.getText().toString();
                // A number is sent only if MatchUtil accepts it; on rejection no request is made.
                if (MatchUtil.isPhoneNum(this,phoneNum)){
                    getAuthCode(phoneNum);
                }
                break;
        }

    }

    /**
     * Stops at the first failing check and toasts for each one except the phone format check. The
     * order is: phone empty, password empty, length outside 6 to 20 inclusive (5 or 21 characters
     * fail, 6 and 20 pass), code empty, phone format, then match. A new model is built only after
     * all of them pass, and it holds the password in its EncryptUtil.encrypt form, never the typed
     * text.
     */
    private boolean canSubmit() {
        String phoneNum = etPhoneNum.getText().toString();
        String loginPsd = etLoginPsd.getText().toString();
        String confirmPsd = etConfirmPsd.getText().toString();
        String authCode = etAuthCode.getText().toString();
        if (TextUtils.isEmpty(phoneNum)){
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(loginPsd)){
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (loginPsd.length() < 6 || loginPsd.length() > 20){
            Toast.makeText(this, "密码长度应为6--20位", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(authCode)){
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!MatchUtil.isPhoneNum(this,phoneNum)){
            return false;
        }
        // The confirmation field is never checked for emptiness on its own, only through this
        // match. A mismatch clears both password fields so that both must be typed again.
        if (!loginPsd.equals(confirmPsd)){
            Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
            etLoginPsd.setText("");
            etConfirmPsd.setText("");
            return false;
        }
        resetPasswordModel = new ResetPasswordModel();
        resetPasswordModel.setPhoneNum(phoneNum);
        resetPasswordModel.setNewPassword(EncryptUtil.encrypt(loginPsd));
        resetPasswordModel.setVerificationCode(authCode);
        return true;
    }

    /**
     * 获取验证码
     * @param phone
     */
    public void getAuthCode(String phone) {
        // A failed request only shows a toast, so no countdown starts; only a success calls
        // showIntervalTime.
        HttpManager.getInstance().request(HttpManager.getRetrofit("https://sso-api.crm-portal.example/", R.raw.ccpark).
                create(HttpRequest.class).getResetPsdAuthCode(phone), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                showIntervalTime();
            }
            @Override
            public void onFail(String msg) {
                Toast.makeText(ForgetPasswordActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Sends the model that canSubmit last built. Success closes the screen; failure appends the
     * server message to the toast and leaves the entered fields as they are.
     */
    public void resetPsd(){
        HttpManager.getInstance().request(HttpManager.getRetrofit("https://sso-api.crm-portal.example/", R.raw.ccpark).
                create(HttpRequest.class).resetPsd(resetPasswordModel), new HttpManager.ResponeListener() {
                @Override
                public void onSuccess(Object obj) {
                    finish();
                }
                @Override
                public void onFail(String msg) {
                    Toast.makeText(ForgetPasswordActivity.this, "密码重置失败"+msg, Toast.LENGTH_SHORT).show();
                }
            });

    }
}
