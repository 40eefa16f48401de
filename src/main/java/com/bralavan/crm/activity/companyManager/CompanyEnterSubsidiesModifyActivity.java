/*
 * An edit form for a company's move-in subsidies. It has four groups (first, second, new equipment
 * and existing equipment), each with a ratio, a limit amount, an apply date and a pay date, plus a
 * removal amount with its own two dates and a subsidy on/off switch. The current values arrive as
 * a CompanyEnterSubsidiesBean in the data extra and are written into the fields once in onCreate.
 * Saving reads every field back into a CompanyEnterSubsidiesModifyBean and sends it with entId
 * through the modify request, closing the screen on success. Date fields are TextViews filled
 * through the shared time picker, while ratios and amounts are EditTexts.
 */
package com.bralavan.crm.activity.companyManager;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.CompanyEnterSubsidiesBean;
import com.bralavan.crm.bean.companyManager.CompanyEnterSubsidiesModifyBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.ToastUtils;

import retrofit2.Call;

/**
 * 企业（入园）补贴更新页面
 */

public class CompanyEnterSubsidiesModifyActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Rebuilt from the fields on every save, so it never carries values from an earlier attempt.
     */
    private CompanyEnterSubsidiesModifyBean bean;
    private RelativeLayout layoutModel;
    /**
     * Typed fields: ratios and amounts.
     */
    private EditText edittext1,edittext2,edittext5,edittext6,edittext9,edittext10,edittext13,edittext14,edittext17;
    /**
     * Date fields: not typed, only set through the picker opened in onClick.
     */
    private TextView edittext3,edittext4,edittext7,edittext8,edittext11, edittext12,edittext15,edittext16,edittext18,edittext19;
    private Switch aSwitch;
    private Call call;
    /**
     * Required: setDefaultData reads its getters straight after initView, so the launching intent
     * must carry a data extra.
     */
    private CompanyEnterSubsidiesBean data;
    /**
     * Sent as the key of the modify request. This is the company id, not an id of the subsidy
     * record.
     */
    private String entId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_company_enter_subsidies_modify);
        setTitle("入园企业补贴");
        setRightTv(getString(R.string.save));
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadModifyData();
            }
        });
        entId = getIntent().getStringExtra("entId");
        data = (CompanyEnterSubsidiesBean) getIntent().getSerializableExtra("data");

        // Must run before setDefaultData, which writes into the views that initView looks up.
        initView();
        // Filled once, so values entered before the screen left the foreground stay.
        setDefaultData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCompanyIntroduceText(layoutModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a save still in flight when the screen goes away. call stays null until the
        // first save.
        if (call != null)
            call.cancel();
    }
    //初始化视图
    private void  initView(){
        layoutModel   = (RelativeLayout) findViewById(R.id.model1);
        layoutModel = (RelativeLayout) findViewById(R.id.model1);
        edittext1 = (EditText)  findViewById(R.id.edittext1);
        edittext2 = (EditText) findViewById(R.id.edittext2);
        edittext3 = (TextView) findViewById(R.id.edittext3);
        edittext4 = (TextView) findViewById(R.id.edittext4);
        edittext5 = (EditText)  findViewById(R.id.edittext5);
        edittext6 = (EditText) findViewById(R.id.edittext6);
        edittext7 = (TextView) findViewById(R.id.edittext7);
        edittext8 = (TextView) findViewById(R.id.edittext8);
        edittext9 = (EditText)  findViewById(R.id.edittext9);
        edittext10 = (EditText) findViewById(R.id.edittext10);
        edittext11 = (TextView) findViewById(R.id.edittext11);
        edittext12 = (TextView) findViewById(R.id.edittext12);
        edittext13 = (EditText)  findViewById(R.id.edittext13);
        edittext14 = (EditText) findViewById(R.id.edittext14);
        edittext15 = (TextView) findViewById(R.id.edittext15);
        edittext16 = (TextView) findViewById(R.id.edittext16);
        edittext17 = (EditText)  findViewById(R.id.edittext17);
        edittext18 = (TextView) findViewById(R.id.edittext18);
        edittext19 = (TextView) findViewById(R.id.edittext19);
        aSwitch = (Switch) findViewById(R.id.switch1);
    }

    //设置默认值
    private void setDefaultData(){
        // Ratios are shown as received, limits pass through yuanToWan with 1, and dates through
        // timestampToDate. The same three rules repeat for each group below.
        edittext1.setText(data.getFirstApplyRatio());
        edittext2.setText(StringUtil.yuanToWan(data.getFirstApplyLimit(),1));
        edittext3.setText(DateUtil.timestampToDate (data.getFirstApplyDate() ));
        edittext4.setText(DateUtil.timestampToDate(data.getFirstPayDate()));
        // Each date field gets its picker listener here.
        edittext3.setOnClickListener(this);
        edittext4.setOnClickListener(this);

        // The second group uses edittext5 to edittext8 in the same order: ratio, limit, apply
        // date, pay date.
        edittext5.setText(data.getSecondApplyRatio());
        edittext6.setText(StringUtil.yuanToWan(data.getSecondApplyLimit() ,1));
        edittext7.setText(DateUtil.timestampToDate(data.getSecondApplyDate()));
        edittext8.setText(DateUtil.timestampToDate(data.getSecondPayDate()));
        edittext7.setOnClickListener(this);
        edittext8.setOnClickListener(this);

        // New-equipment group, edittext9 to edittext12.
        edittext9.setText(data.getNewEquipApplyRatio());
        edittext10.setText(StringUtil.yuanToWan(data.getNewEquipApplyLimit(),1));
        edittext11.setText(DateUtil.timestampToDate(data.getNewEquipApplyDate()));
        edittext12.setText(DateUtil.timestampToDate( data.getNewEquipPayDate() ));
        edittext11.setOnClickListener(this);
        edittext12.setOnClickListener(this);

        // Existing-equipment group, edittext13 to edittext16.
        edittext13.setText(data.getExistEquipApplyRatio());
        edittext14.setText(StringUtil.yuanToWan(data.getExistEquipApplyLimit(),1));
        edittext15.setText(DateUtil.timestampToDate(data.getExistEquipApplyDate()));
        edittext16.setText(DateUtil.timestampToDate(data.getExistEquipPayDate()));
        edittext15.setOnClickListener(this);
        edittext16.setOnClickListener(this);

        // The removal group has no ratio: edittext17 holds the amount, and edittext18 and
        // edittext19 hold its dates.
        edittext17.setText(StringUtil.yuanToWan(data.getRemovalAmount(),1));
        edittext18.setText(DateUtil.timestampToDate(data.getRemovalApplyDate()));
        edittext19.setText(DateUtil.timestampToDate(data.getRemovalPayDate()));

        // The switch mirrors the subsidy flag, and getModifyData sends its state back as is.
        aSwitch.setChecked(data.isSubsidyFlag());
        edittext18.setOnClickListener(this);
        edittext19.setOnClickListener(this);
    }

    private CompanyEnterSubsidiesModifyBean getModifyData(){
        bean = new CompanyEnterSubsidiesModifyBean();
        // Reverses setDefaultData field by field. Ratios go back as typed text, limits through
        // wanToYuan with 1, and dates through dateStrToTimestamp. The field numbering steps by
        // four per group, so edittext10 is the new-equipment limit and edittext15 the
        // existing-equipment apply date.
        bean.setFirstApplyRatio(edittext1.getText().toString());
        bean .setFirstApplyLimit(StringUtil.wanToYuan(edittext2.getText().toString(),1));
        bean.setFirstApplyDate(DateUtil.dateStrToTimestamp(edittext3.getText().toString()));
        bean.setFirstPayDate(DateUtil.dateStrToTimestamp(edittext4.getText().toString()));
        bean.setSecondApplyRatio(edittext5.getText().toString());
        bean .setSecondApplyLimit(StringUtil.wanToYuan(edittext6.getText().toString(),1));
        bean.setSecondApplyDate(DateUtil.dateStrToTimestamp(edittext7.getText().toString()));
        bean.setSecondPayDate(DateUtil.dateStrToTimestamp(edittext8.getText().toString()));
        bean.setNewEquipApplyRatio(edittext9.getText().toString());
        bean .setNewEquipApplyLimit(StringUtil.wanToYuan(edittext10.getText().toString(),1));
        bean.setNewEquipApplyDate(DateUtil.dateStrToTimestamp(edittext11.getText().toString()));
        bean.setNewEquipPayDate(DateUtil.dateStrToTimestamp(edittext12.getText().toString()));
        bean.setExistEquipApplyRatio(edittext13.getText().toString());
        bean .setExistEquipApplyLimit(StringUtil.wanToYuan(edittext14.getText().toString(),1));
        bean.setExistEquipApplyDate(DateUtil.dateStrToTimestamp(edittext15.getText().toString()));
        bean.setExistEquipPayDate(DateUtil.dateStrToTimestamp(edittext16.getText().toString()));
        // The removal amount takes the same wanToYuan conversion as the limits.
        bean .setRemovalAmount(StringUtil.wanToYuan(edittext17.getText().toString(),1));
        bean.setRemovalApplyDate(DateUtil.dateStrToTimestamp(edittext18.getText().toString()));
        bean.setRemovalPayDate(DateUtil.dateStrToTimestamp(edittext19.getText().toString()));
        bean.setSubsidyFlag(aSwitch.isChecked());
        return bean;
    }
    private void uploadModifyData(){
        getDialog();
        // The base class's dialog is shown during the request and dismissed in either callback.
        dialog.show();
        final HttpManager manager = HttpManager.getInstance();
        // getModifyData is called here, so the fields are read only at the moment of saving.
        call = manager.getRetrofit1().create(HttpRequest.class).modifyCompanyEnterSubsidies(entId,getModifyData());
        manager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                dialog.dismiss();
                // Closing on success leaves the previous screen to show the new values.
                finish();
            }

            @Override
            public void onFail(String error) {
                dialog.dismiss();
                // On failure the screen and its entered values stay, so the user can save again.
                ToastUtils.showToast(CompanyEnterSubsidiesModifyActivity.this,"",error);
            }
        });
    }
    @Override
    public void onClick(View v) {
        // The picker is shown before the switch, which then passes the tapped field to setTimeEdit
        // from BaseActivity. The ten cases match the ten date views that setDefaultData gives this
        // listener.
        pvTime.show();
        switch (v.getId()){
            case R.id.edittext3:
                setTimeEdit(edittext3);
                break;
            case R.id.edittext4:
                setTimeEdit(edittext4);
                break;
            case R.id.edittext7:
                setTimeEdit(edittext7);
                break;
            case R.id.edittext8:
                setTimeEdit(edittext8);
                break;
            case R.id.edittext11:
                setTimeEdit(edittext11);
                break;
            case R.id.edittext12:
                setTimeEdit(edittext12);
                break;
            case R.id.edittext15:
                setTimeEdit(edittext15);
                break;
            case R.id.edittext16:
                setTimeEdit(edittext16);
                break;
            case R.id.edittext18:
                setTimeEdit(edittext18);
                break;
            case R.id.edittext19:
                setTimeEdit(edittext19);
                break;
        }
    }
}
