/*
 * A form for adding or updating one decoration record: a delivery date, two amounts and two
 * completion dates. The launching intent supplies entId, the mode in type, the record number in
 * position and, for updates only, the record itself in data. initView labels the fields with the
 * number and prefills them in update mode. The save button builds a CompanyDeccorateModifyBean
 * from the fields and posts it through the add or modify request, then closes the screen on
 * success so the list screen reloads on resume.
 */
package com.bralavan.crm.activity.companyManager;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.CompanyDeccorateModifyBean;
import com.bralavan.crm.bean.companyManager.CompanyDecorateBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.ToastUtils;

import retrofit2.Call;

/**
 * 入园装修修改
 */

public class CompanyDecorateModifyActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout layoutModel;
    private TextView textView1, textView2, textView3,textView4, textView5;
    private TextView editText1,editText4, editText5;
    private EditText editText2, editText3;
    private CompanyDecorateBean.EntDecorateRsp data=new CompanyDecorateBean.EntDecorateRsp();
    /**
     * Rebuilt from the fields on each save by getModifyData.
     */
    private CompanyDeccorateModifyBean bean;
    private Call call;
    /**
     * Kept as a string because it is used both in the field labels and as the number sent to the
     * server.
     */
    private String position;
    private String entId;
    /**
     * A:新增 U:更新
     */
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_company_decord_modify);
        setTitle("企业装修");
        setRightTv(getString(R.string.save));

        entId = getIntent().getStringExtra("entId");
        type=getIntent().getStringExtra("type");
        position = getIntent().getStringExtra("position");
        // In add mode no data extra is put, so this yields null and replaces the default instance.
        // data is read only on the update path, in setDefaultData and uploadModifyData, and both
        // are reached only when type is "U".
        data = (CompanyDecorateBean.EntDecorateRsp) getIntent().getSerializableExtra("data");
        initView();
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any type other than "U" is posted as a new record.
                if (type.equals("U")) {
                    uploadModifyData();
                }else{
                    uploadAddData();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCompanyIntroduceText(layoutModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an outstanding save when the screen is destroyed.
        if (call != null)
            call.cancel();
    }

    //初始化布局
    private void initView(){
        layoutModel = (RelativeLayout) findViewById(R.id.model1);
        textView1 = (TextView) findViewById(R.id.textview1);
        textView2 = (TextView) findViewById(R.id.textview2);
        textView3 = (TextView) findViewById(R.id.textview3);
        textView4 = (TextView) findViewById(R.id.textview4);
        textView5 = (TextView) findViewById(R.id.textview5);
        editText1 = (TextView) findViewById(R.id.edittext1);
        editText2 = (EditText) findViewById(R.id.edittext2);
        editText3 = (EditText) findViewById(R.id.edittext3);
        editText4 = (TextView) findViewById(R.id.edittext4);
        editText5 = (TextView) findViewById(R.id.edittext5);
        // Only the three date fields respond to clicks; the two amount fields are typed directly.
        editText1.setOnClickListener(this);
        editText4.setOnClickListener(this);
        editText5.setOnClickListener(this);
        // Each label's format is filled with the record number through getText below.
        textView1.setText(getText(R.string. decorate_text_1,position));
        textView2.setText(getText(R.string. decorate_text_2,position));
        textView3.setText(getText(R.string. decorate_text_3,position));
        textView4.setText(getText(R.string. decorate_text_4,position));
        textView5.setText(getText(R.string. decorate_text_5,position));

        if (type.equals("U")){
            setDefaultData();
        }
    }

    //设置组件默认值
    private void setDefaultData(){
        // Stored timestamps are shown as date strings, and amounts pass through
        // StringUtil.yuanToWan with 1. getModifyData applies the reverse conversions when saving.
        editText1.setText(DateUtil.timestampToDate(data.getDeliveryDate()));
        editText2.setText(StringUtil.yuanToWan(data.getDeliveryFloor(), 1));
        editText3.setText(StringUtil.yuanToWan(data.getDeliveryService(), 1));
        editText4.setText(DateUtil.timestampToDate(data.getFinishDecoDate()));
        editText5.setText(DateUtil.timestampToDate(data.getFinishServDate()));
    }


    /**
     * 获取更新后的企业装修数据
     */
    private CompanyDeccorateModifyBean getModifyData() {
        bean  = new CompanyDeccorateModifyBean();
        // Mirrors setDefaultData: date strings go back to timestamps, and amounts go through
        // wanToYuan, the counterpart of yuanToWan.
        bean.setDeliveryDate(DateUtil.dateStrToTimestamp(editText1.getText().toString()));
        bean.setDeliveryFloor(StringUtil.wanToYuan(editText2.getText().toString(), 1));
        bean.setDeliveryService(StringUtil.wanToYuan(editText3.getText().toString(), 1));
        bean.setFinishDecoDate(DateUtil.dateStrToTimestamp(editText4.getText().toString()));
        bean.setFinishServDate(DateUtil.dateStrToTimestamp(editText5.getText().toString()));
        // The number saved is the position from the intent, one past the list count for a new
        // record.
        bean.setNumber(position);
        return bean;
    }

    /**
     * 取得混合文字
     */
    private String getText(int s,String position){
       // Substitutes position into the resource's format, so a %s in that text becomes, for
       // example, "3".
       return String.format(getResources().getString(s),position);
    }
    /**
     * 上传更新后的装修数据
     */
    private void  uploadModifyData(){
        // The base class's dialog is prepared and shown before the request and dismissed in both
        // callbacks.
        getDialog();
        dialog.show();
        final HttpManager manager = HttpManager.getInstance();
        // Updates are keyed by the record's own id, taken from the data extra.
        call = manager.getRetrofit1().create(HttpRequest.class).modifyCompanyDecorate(data.getId(), getModifyData());
        manager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                dialog.dismiss();
                // Closing returns to the list screen, which fetches again in onResume.
                finish();
            }

            @Override
            public void onFail(String error) {
                dialog.dismiss();
                // On failure the screen stays open with its fields intact, so the save can be
                // retried.
                ToastUtils.showToast(CompanyDecorateModifyActivity.this, "", error);
            }
        });
    }

    private void  uploadAddData(){
        getDialog();
        dialog.show();
        final HttpManager manager = HttpManager.getInstance();
        // New records are keyed by the company's entId, because no record id exists yet.
        call = manager.getRetrofit1().create(HttpRequest.class).addCompanyDecorate(entId, getModifyData());
        manager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String error) {
                dialog.dismiss();
                ToastUtils.showToast(CompanyDecorateModifyActivity.this, "", error);
            }
        });
    }
    @Override
    public void onClick(View v) {
        // The picker is shown for every click. The switch then hands the tapped field to
        // setTimeEdit from BaseActivity.
        pvTime.show();
        switch (v.getId()) {
            case R.id.edittext1:
                setTimeEdit(editText1);
                break;
            case R.id.edittext4:
                setTimeEdit(editText4);
                break;
            case R.id.edittext5:
                setTimeEdit(editText5);
                break;
            default:
                break;
        }
    }
}
