/*
 * Shows the details of one record passed in through the intent extra "data" as a HighSeaBean and
 * lets the user claim it by tapping an image. initView must run before setData, because setData
 * writes into the views that initView looks up. A tap builds a QiangBean from the record's ids and
 * sends it through HttpManager. The result appears in a dialog: a fixed success message, or the
 * failure text. onPause cancels the pending call and dismisses the dialog.
 */
package com.bralavan.crm.activity.highSea;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseViewActivity;
import com.bralavan.crm.bean.highSea.HighSeaBean;
import com.bralavan.crm.bean.highSea.QiangBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.CustomDialog;

import retrofit2.Call;

public class HighSeaDetailActivity extends BaseViewActivity {
    private TextView tvCompanyName;
    private TextView tvNotFollowTime;
    private TextView tvLevel;
    private TextView tvIndustryType;
    private TextView tvCusomterStatus;
    private TextView tvAddDate;
    private TextView tvTransferDate;
    private TextView tvPreConsultant;
    private TextView tvCustomerCode;
    private ImageView imgQiang;
    /**
     * Rebuilt on every getBean call, so it only holds the body of the latest claim request.
     */
    private QiangBean bean;

    private HighSeaBean data;

    private CustomDialog dialog;
    /**
     * The latest claim request, kept so onPause can cancel it.
     */
    Call call;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_high_sea_detail);
        setTitle("企业详细信息");
        // The extra must be present, because setData dereferences data without a null check.
        data=(HighSeaBean)getIntent().getSerializableExtra("data");
        initView();
        setData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog field is cleared after dismissal, so the next showDialog builds a new dialog
        // instead of reusing this one.
        if (call!=null)
            call.cancel();
        if (dialog!=null){
            dialog.dismiss();
            dialog=null;
        }
    }

    private void initView(){
        tvCompanyName = (TextView)findViewById(R.id.tv_company_name);
        tvNotFollowTime = (TextView)findViewById(R.id.tv_not_follow_time);
        tvLevel = (TextView)findViewById(R.id.tv_level);
        tvIndustryType = (TextView)findViewById(R.id.tv_industry_type);
        tvCusomterStatus = (TextView)findViewById(R.id.tv_customer_status);
        tvAddDate = (TextView)findViewById(R.id.tv_add_date);
        tvTransferDate = (TextView)findViewById(R.id.tv_transfer_date);
        tvPreConsultant = (TextView)findViewById(R.id.tv_pre_consultant);
        tvCustomerCode = (TextView)findViewById(R.id.tv_customer_code);
        imgQiang = (ImageView)findViewById(R.id.img_qiang);
        imgQiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qiang();
            }
        });
    }
    private void setData(){
        tvCompanyName.setText(data.getName());
        // The number is followed by a fixed suffix, so a noFollowDate of 5 displays as "5" plus
        // that suffix.
        tvNotFollowTime.setText(data.getNoFollowDate()+"天未跟进");
        tvLevel.setText(data.getLevel());
        tvIndustryType.setText(data.getBusiType());
        tvCusomterStatus.setText(data.getEntStatus());
        tvAddDate.setText(DateUtil.timestampToDate(data.getEntCreateDate(),"yyyy-MM-dd"));
        tvTransferDate.setText(DateUtil.timestampToDate(data.getTransferDate(),"yyyy-MM-dd"));
        tvPreConsultant.setText(data.getPreConsultant());
        // TextUtils.isEmpty is true for both null and "", so a missing code shows "--".
        tvCustomerCode.setText(TextUtils.isEmpty(data.getCode())?"--":data.getCode());
    }

    private QiangBean getBean(){
        bean=new QiangBean();
        // The record's entId, its own id (sent as the seas id) and its consultant id are copied
        // into a fresh request body.
        bean.setEntId(data.getEntId());
        bean.setSeasId(data.getId());
        bean.setPreConsultantId(data.getPreConsultantId());
        return bean;
    }

    private void showDialog(String s){
        dialog=new CustomDialog.Builder(this).setMessage(s).create();
        dialog.show();
    }

    private void qiang(){
        HttpManager manager=HttpManager.getInstance();
        // A new request object is created on each tap and stored in call, so onPause always
        // cancels the most recent one.
        call=manager.getRetrofit1().create(HttpRequestSec.class).qiang(getBean());
        manager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                showDialog("恭喜你，顺利抢到一个客户");
            }

            @Override
            public void onFail(String e) {
                // A null or empty failure message is replaced by a generic retry message, so the
                // dialog never opens blank.
                if (StringUtil.isEmpty(e)){
                    e="未知错误，请重试";
                }
                showDialog(e);
            }
        });
    }
}
