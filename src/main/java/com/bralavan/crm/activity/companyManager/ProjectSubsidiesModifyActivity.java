/*
 * Lets the user edit nine subsidy amounts for one company and save them to the server. onCreate
 * reads the current ProjectSubsidiesBean and the entId from the launching Intent, binds the nine
 * fields and fills them. The Save text in the title bar runs updataModify, which reads the fields
 * back into a new ProjectSubsidiesModifyBean and sends it with entId. Loaded values pass through
 * StringUtil.yuanToWan and saved ones through StringUtil.wanToYuan, both with 1, so the two sets
 * of calls have to be changed together.
 */
package com.bralavan.crm.activity.companyManager;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.ProjectSubsidiesBean;
import com.bralavan.crm.bean.companyManager.ProjectSubsidiesModifyBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.ToastUtils;

import retrofit2.Call;

/**
 * 项目补贴修改
 */

public class ProjectSubsidiesModifyActivity extends BaseActivity{
    private static final String TAG = "ProjectSubsidiesModifyActivity";
    private EditText editText1;//租金
    private EditText editText2;//装修
    private EditText editText3;//搬迁
    private EditText editText4;//税收
    private EditText editText5;//设备
    private EditText editText6;//出口激励
    private EditText editText7;//融资
    private EditText editText8;//物流激励
    private EditText editText9;//其他激励
    /**
     * Built anew on every save from the current field text, and read only by the request that
     * follows.
     */
    private ProjectSubsidiesModifyBean bean;
    /**
     * Holds the values shown on open, taken from the "data" extra; it must be present, since
     * setDefaultData calls its getters directly.
     */
    private ProjectSubsidiesBean data;
    /**
     * Company id from the "entId" extra, sent as the first argument of the modify request.
     */
    private String entId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_project_subsidies_modify);
        setTitle("项目补贴");
        setRightTv("保存");
        // The listener is set before initView binds the fields, but it can only fire after
        // onCreate returns, when they are bound.
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updataModify();
            }
        });
        data = (ProjectSubsidiesBean) getIntent().getSerializableExtra("data");
        entId = getIntent().getStringExtra("entId");
        // initView must run before setDefaultData, which writes into the fields initView binds.
        initView();
        setDefaultData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only once in onCreate.
        setCompanyIntroduceText();
    }

    private void initView(){
        editText1 = (EditText) findViewById(R.id.edittext1);
        editText2 = (EditText) findViewById(R.id.edittext2);
        editText3 = (EditText) findViewById(R.id.edittext3);
        editText4 = (EditText) findViewById(R.id.edittext4);
        editText5 = (EditText) findViewById(R.id.edittext5);
        editText6 = (EditText) findViewById(R.id.edittext6);
        editText7 = (EditText) findViewById(R.id.edittext7);
        editText8 = (EditText) findViewById(R.id.edittext8);
        editText9 = (EditText) findViewById(R.id.edittext9);
    }

    private void setDefaultData(){
        // Keep these nine calls in step with the wanToYuan calls in updataModify; both use the
        // same second argument, 1.
        editText1.setText(StringUtil.yuanToWan(data.getRent(),1));
        editText2.setText(StringUtil.yuanToWan(data.getDecorate(),1));
        editText3.setText(StringUtil.yuanToWan(data.getRelocation(),1));
        editText4.setText(StringUtil.yuanToWan(data.getTaxIncentive(),1));
        editText5.setText(StringUtil.yuanToWan(data.getEquipment(),1));
        editText6.setText(StringUtil.yuanToWan(data.getExportIncentive(),1));
        editText7.setText(StringUtil.yuanToWan(data.getFinancingSmes(),1));
        editText8.setText(StringUtil.yuanToWan(data.getLogistics(),1));
        editText9.setText(StringUtil.yuanToWan(data.getOtherIncentive(),1));
    }

    private void updataModify(){
        getDialog();
        // getDialog assigns the dialog field, so it must run before show; both callbacks below
        // dismiss that same instance.
        dialog.show();
        bean = new ProjectSubsidiesModifyBean();
        bean.setRent(StringUtil.wanToYuan(editText1.getText().toString(),1));
        bean.setDecorate(StringUtil.wanToYuan(editText2.getText().toString(),1));
        bean.setRelocation(StringUtil.wanToYuan(editText3.getText().toString(),1));
        bean.setTaxIncentive(StringUtil.wanToYuan(editText4.getText().toString(),1));
        bean.setEquipment(StringUtil.wanToYuan(editText5.getText().toString(),1));
        bean.setExportIncentive(StringUtil.wanToYuan(editText6.getText().toString(),1));
        bean.setFinancingSmes(StringUtil.wanToYuan(editText7.getText().toString(),1));
        bean.setLogistics(StringUtil.wanToYuan(editText8.getText().toString(),1));
        bean.setOtherIncentive(StringUtil.wanToYuan(editText9.getText().toString(),1));
        HttpManager httpManager = HttpManager.getInstance();
        // Field text goes to wanToYuan as typed, because this screen makes no input checks of its
        // own before sending.
        Call call = httpManager.getRetrofit1().create(HttpRequest.class).modifyProjectSubsidies(entId, bean);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                dialog.dismiss();
                // On success the screen closes and returns to the screen that opened it.
                ProjectSubsidiesModifyActivity.this.finish();
            }

            @Override
            public void onFail(String ex) {
                dialog.dismiss();
                // On failure the screen stays open with the typed values, so pressing Save again
                // retries with a fresh bean.
                ToastUtils.showToast(ProjectSubsidiesModifyActivity.this, "", ex);
            }
        });
    }
}
