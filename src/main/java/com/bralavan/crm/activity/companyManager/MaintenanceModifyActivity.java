/*
 * Lets a user edit six years of actual output and tax figures plus a maintenance flag for one
 * enterprise, then save them. onCreate reads the enterprise id and an optional MaintenanceBean
 * from the intent, binds twelve inputs and the switch, and prefills them from that bean. Tapping
 * the title bar's save text builds a MaintenanceModifyBean from the inputs and sends it with the
 * id through HttpManager. Success closes the screen; failure keeps it open and shows a toast. The
 * pending request is kept so it can be cancelled when the activity is destroyed.
 */
package com.bralavan.crm.activity.companyManager;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.MaintenanceBean;
import com.bralavan.crm.bean.companyManager.MaintenanceModifyBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.ToastUtils;

import retrofit2.Call;

/**
 * 企业维护修改。产值与税收按显示页的单位（亿元）输入，保存时换算回元。
 */
public class MaintenanceModifyActivity extends BaseActivity {
    private String entId;
    private MaintenanceBean data;
    private MaintenanceModifyBean bean;
    /**
     * The save request in flight, kept so onDestroy can cancel it; it stays null until the first
     * save.
     */
    private Call call;
    private EditText editText1;//第一年产值
    private EditText editText2;//第一年税收
    private EditText editText3;//第二年产值
    private EditText editText4;//第二年税收
    private EditText editText5;//第三年产值
    private EditText editText6;//第三年税收
    private EditText editText7;//第四年产值
    private EditText editText8;//第四年税收
    private EditText editText9;//第五年产值
    private EditText editText10;//第五年税收
    private EditText editText11;//第六年产值
    private EditText editText12;//第六年税收
    private Switch aSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_maintenance_modify);
        setTitle("企业维护");
        setRightTv(getString(R.string.save));
        // The id travels as a separate request argument, not inside MaintenanceModifyBean; a
        // missing extra leaves it null.
        entId = getIntent().getStringExtra("entId");
        // null when the list screen had not loaded yet; the fields then start empty.
        data = (MaintenanceBean) getIntent().getSerializableExtra("data");
        // Each tap starts a new request and replaces the stored call.
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadModifyData();
            }
        });
        // initView must run before setDefaultData, which writes into the views it looks up.
        initView();
        if (data != null) {
            setDefaultData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCompanyIntroduceText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (call != null) {
            // Cancels a save still pending when the screen goes away.
            call.cancel();
        }
    }

    private void initView() {
        // Inputs pair up year by year: odd-numbered ones hold output and even-numbered ones hold
        // tax, from the first year to the sixth.
        editText1 = (EditText) findViewById(R.id.edittext1);
        editText2 = (EditText) findViewById(R.id.edittext2);
        editText3 = (EditText) findViewById(R.id.edittext3);
        editText4 = (EditText) findViewById(R.id.edittext4);
        editText5 = (EditText) findViewById(R.id.edittext5);
        editText6 = (EditText) findViewById(R.id.edittext6);
        editText7 = (EditText) findViewById(R.id.edittext7);
        editText8 = (EditText) findViewById(R.id.edittext8);
        editText9 = (EditText) findViewById(R.id.edittext9);
        editText10 = (EditText) findViewById(R.id.edittext10);
        editText11 = (EditText) findViewById(R.id.edittext11);
        editText12 = (EditText) findViewById(R.id.edittext12);
        aSwitch = (Switch) findViewById(R.id.switch1);
    }

    /**
     * yuanToWan with type 2, as MaintenanceActivity shows them.
     */
    private void setDefaultData() {
        editText1.setText(StringUtil.yuanToWan(data.getFirstActualOutput(), 2));
        editText2.setText(StringUtil.yuanToWan(data.getFirstActualTax(), 2));
        editText3.setText(StringUtil.yuanToWan(data.getSecondActualOutput(), 2));
        editText4.setText(StringUtil.yuanToWan(data.getSecondActualTax(), 2));
        editText5.setText(StringUtil.yuanToWan(data.getThirdActualOutput(), 2));
        editText6.setText(StringUtil.yuanToWan(data.getThirdActualTax(), 2));
        editText7.setText(StringUtil.yuanToWan(data.getFourthActualOutput(), 2));
        editText8.setText(StringUtil.yuanToWan(data.getFourthActualTax(), 2));
        editText9.setText(StringUtil.yuanToWan(data.getFifthActualOutput(), 2));
        editText10.setText(StringUtil.yuanToWan(data.getFifthActualTax(), 2));
        editText11.setText(StringUtil.yuanToWan(data.getSixthActualOutput(), 2));
        editText12.setText(StringUtil.yuanToWan(data.getSixthActualTax(), 2));
        // The switch mirrors the flag as loaded; when data is null it keeps its layout default.
        aSwitch.setChecked(data.isMaintenanceFlag());
    }

    /**
     * Builds a fresh bean on every call and replaces the field. Each input goes through wanToYuan
     * with type 2, the same type setDefaultData passes to yuanToWan, so every value goes back
     * through the matching conversion. The switch state is copied as it is.
     */
    private MaintenanceModifyBean getModifyData() {
        bean = new MaintenanceModifyBean();
        bean.setFirstActualOutput(StringUtil.wanToYuan(editText1.getText().toString(), 2));
        bean.setFirstActualTax(StringUtil.wanToYuan(editText2.getText().toString(), 2));
        bean.setSecondActualOutput(StringUtil.wanToYuan(editText3.getText().toString(), 2));
        bean.setSecondActualTax(StringUtil.wanToYuan(editText4.getText().toString(), 2));
        bean.setThirdActualOutput(StringUtil.wanToYuan(editText5.getText().toString(), 2));
        bean.setThirdActualTax(StringUtil.wanToYuan(editText6.getText().toString(), 2));
        bean.setFourthActualOutput(StringUtil.wanToYuan(editText7.getText().toString(), 2));
        bean.setFourthActualTax(StringUtil.wanToYuan(editText8.getText().toString(), 2));
        bean.setFifthActualOutput(StringUtil.wanToYuan(editText9.getText().toString(), 2));
        bean.setFifthActualTax(StringUtil.wanToYuan(editText10.getText().toString(), 2));
        bean.setSixthActualOutput(StringUtil.wanToYuan(editText11.getText().toString(), 2));
        bean.setSixthActualTax(StringUtil.wanToYuan(editText12.getText().toString(), 2));
        bean.setMaintenanceFlag(aSwitch.isChecked());
        return bean;
    }

    private void uploadModifyData() {
        // The dialog is shown before the request and both callbacks dismiss it, so it closes
        // whichever way the reply comes back.
        getDialog();
        dialog.show();
        HttpManager httpManager = HttpManager.getInstance();
        call = httpManager.getRetrofit1().create(HttpRequest.class).modifyMaintenance(entId, getModifyData());
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                dialog.dismiss();
                // Finishing returns to the previous screen without passing anything back.
                finish();
            }

            @Override
            public void onFail(String ex) {
                dialog.dismiss();
                // The screen stays open with the typed values intact, so the user can retry.
                ToastUtils.showToast(MaintenanceModifyActivity.this, "", ex);
            }
        });
    }
}
