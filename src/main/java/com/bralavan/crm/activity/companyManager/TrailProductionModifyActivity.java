/*
 * Edit form for an enterprise's trial-production record, saved back to the server. onCreate reads
 * the enterprise id and an optional TrailProductionBean from the intent, binds four text fields,
 * six date fields and two switches, and pre-fills them when the bean is present. Tapping the right
 * title text rebuilds a TrailProductionModifyBean from the current views and sends it with
 * modifyTrailProduction. On success the screen closes; on failure a toast shows. The date fields
 * open the inherited pvTime picker through onClick, and the pending save is cancelled in
 * onDestroy.
 */
package com.bralavan.crm.activity.companyManager;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.TrailProductionBean;
import com.bralavan.crm.bean.companyManager.TrailProductionModifyBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.view.ToastUtils;

import retrofit2.Call;
import retrofit2.Retrofit;

public class TrailProductionModifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Enterprise id from the "entId" extra; it is the first argument of the save request.
     */
    private String entId;
    /**
     * Record from the "data" extra; it may be null, and then the form starts empty.
     */
    private TrailProductionBean data;
    /**
     * Text fields 1–4 hold laborer, manager, production floor and living service, in that order,
     * as setDefaultData and getModifyData map them.
     */
    private EditText editText1;
    private EditText editText2;
    private EditText editText3;
    private EditText editText4;
    /**
     * Fields 5–10 are plain TextViews holding dates as DateUtil.timestampToDate text; they change
     * through taps routed to onClick, not by typing.
     */
    private TextView editText5;
    private TextView editText6;
    private TextView editText7;
    private TextView editText8;
    private TextView editText9;
    private TextView editText10;
    private Switch testProdSwitch;
    private Switch recruitmentSwitch;
    /**
     * Rebuilt on every save by getModifyData.
     */
    private TrailProductionModifyBean bean;
    private Call call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_trail_production_modify);
        setTitle("企业试产");
        setRightTv(getString(R.string.save));

        entId = getIntent().getStringExtra("entId");
        data = (TrailProductionBean) getIntent().getSerializableExtra("data");
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is sent as it stands, with no check of the entered values first.
                uploadModifyData();
            }
        });
        // Must run before setDefaultData, which writes into the views bound here.
        initView();
        // Filled once, so edits made before the screen left the foreground stay.
        if (data != null) {
            setDefaultData();
        }
    }

    private void initView() {
        editText1 = (EditText) findViewById(R.id.edittext1);
        editText2 = (EditText) findViewById(R.id.edittext2);
        editText3 = (EditText) findViewById(R.id.edittext3);
        editText4 = (EditText) findViewById(R.id.edittext4);
        editText5 = (TextView) findViewById(R.id.edittext5);
        // All six date fields share this activity as click listener and are told apart by id in
        // onClick.
        editText5.setOnClickListener(this);
        editText6 = (TextView) findViewById(R.id.edittext6);
        editText7 = (TextView) findViewById(R.id.edittext7);
        editText8 = (TextView) findViewById(R.id.edittext8);
        editText9 = (TextView) findViewById(R.id.edittext9);
        editText10 = (TextView) findViewById(R.id.edittext10);
        editText6.setOnClickListener(this);
        editText7.setOnClickListener(this);
        editText8.setOnClickListener(this);
        editText9.setOnClickListener(this);
        editText10.setOnClickListener(this);

        testProdSwitch = (Switch) findViewById(R.id.switch1);
        recruitmentSwitch = (Switch) findViewById(R.id.switch2);
    }


    @Override
    protected void onResume() {
        super.onResume();
        setCompanyIntroduceText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending save from dismissing the dialog or finishing the screen
        // after it is gone.
        if (call != null) {
            call.cancel();
        }

    }

    private void setDefaultData() {
        // Strings go in unchanged; each timestamp is formatted by DateUtil.timestampToDate.
        editText1.setText(data.getLaborer());
        editText2.setText(data.getManager());
        editText3.setText(data.getProdFloor());
        editText4.setText(data.getLivingService());
        editText5.setText(DateUtil.timestampToDate(data.getEquipEntryDate()));
        editText6.setText(DateUtil.timestampToDate(data.getEquipInstallDate()));
        editText7.setText(DateUtil.timestampToDate(data.getEquipDebugDate()));
        editText8.setText(DateUtil.timestampToDate(data.getTestStartDate()));
        editText9.setText(DateUtil.timestampToDate(data.getTestFinishDate()));
        editText10.setText(DateUtil.timestampToDate(data.getOfficialStartDate()));

        testProdSwitch.setChecked(data.isTestProdFlag());
        recruitmentSwitch.setChecked(data.isRecruitmentFlag());
    }

    private TrailProductionModifyBean getModifyData() {
        // Each field is read from the views at save time, so the bean reflects unsaved edits as
        // well as pre-filled values.
        bean = new TrailProductionModifyBean();
        bean.setLaborer(editText1.getText().toString());
        bean.setManager(editText2.getText().toString());
        bean.setProdFloor(editText3.getText().toString());
        bean.setLivingService(editText4.getText().toString());
        // Dates are parsed back with dateStrToTimestamp, so the round trip depends on it accepting
        // the text timestampToDate produced.
        bean.setEquipEntryDate(DateUtil.dateStrToTimestamp(editText5.getText().toString()));
        bean.setEquipInstallDate(DateUtil.dateStrToTimestamp(editText6.getText().toString()));
        bean.setEquipDebugDate(DateUtil.dateStrToTimestamp(editText7.getText().toString()));
        bean.setTestStartDate(DateUtil.dateStrToTimestamp(editText8.getText().toString()));
        bean.setTestFinishDate(DateUtil.dateStrToTimestamp(editText9.getText().toString()));
        bean.setOfficialStartDate(DateUtil.dateStrToTimestamp(editText10.getText().toString()));
        bean.setTestProdFlag(testProdSwitch.isChecked());
        bean.setRecruitmentFlag(recruitmentSwitch.isChecked());
        return bean;
    }

    private void uploadModifyData() {
        // The inherited progress dialog is created and shown before the request so both callbacks
        // can dismiss it.
        getDialog();
        dialog.show();
        HttpManager httpManager = HttpManager.getInstance();
        Retrofit retrofit = httpManager.getRetrofit1();
        HttpRequest httpRequest = retrofit.create(HttpRequest.class);
        // The call is kept so onDestroy can cancel it.
        call = httpRequest.modifyTrailProduction(entId, getModifyData());
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                dialog.dismiss();
                // Closing returns to the caller, which reloads the record in its onResume.
                finish();
            }

            @Override
            public void onFail(String e) {
                dialog.dismiss();
                // The form is left as it is, so the user can correct it and tap save again.
                ToastUtils.showToast(TrailProductionModifyActivity.this, "", e);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The picker is shown for every click before the switch; only the six date fields
        // registered in initView reach here.
        pvTime.show();
        switch (v.getId()) {
            case R.id.edittext5:
                setTimeEdit(editText5);
                break;
            case R.id.edittext6:
                setTimeEdit(editText6);
                break;
            case R.id.edittext7:
                setTimeEdit(editText7);
                break;
            case R.id.edittext8:
                setTimeEdit(editText8);
                break;
            case R.id.edittext9:
                setTimeEdit(editText9);
                break;
            case R.id.edittext10:
                setTimeEdit(editText10);
                break;
        }
    }
}
