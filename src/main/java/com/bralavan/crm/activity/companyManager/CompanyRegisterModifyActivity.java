/*
 * Edits or creates one enterprise registration record. onCreate reads entId, the isAdd flag and,
 * for edits, the CompanyRegisterBean passed as "data"; initView then fills the form from that bean
 * when editing. The save text builds a CompanyRegisterModifyBean from the form via getModifyData.
 * It sends that bean either to modifyCompanyRegister under the record's id or to addRegister.
 * Either request shows the loading dialog, closes the screen on success and shows the error on
 * failure.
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
import com.bralavan.crm.bean.companyManager.CompanyRegisterBean;
import com.bralavan.crm.bean.companyManager.CompanyRegisterModifyBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.ToastUtils;

public class CompanyRegisterModifyActivity extends BaseActivity implements View.OnClickListener {

    private EditText editText1;
    private EditText editText2;
    private EditText editText3;
    /**
     * Declared as a TextView: the registration date is not typed but set through the click
     * handling in onClick.
     */
    private TextView editText4;
    private RelativeLayout layoutModel;
    private Switch aSwitch;
    private boolean isAdd;
    private CompanyRegisterBean data;
    private String entId;
    /**
     * Rebuilt from the form on every save, so it always holds the last request body.
     */
    private CompanyRegisterModifyBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_company_register_modify);
        setTitle("企业注册");
        setRightTv("保存");
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit mode relies on data, which exists only when the caller passed it; add mode
                // sends no record id.
                if (!isAdd) {
                    uploadModifyData();
                } else {
                    addData();
                }
            }
        });
        getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // These extras must be read before initView, because initView checks isAdd and setText
        // reads data.
        entId = getIntent().getStringExtra("entId");
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        data = (CompanyRegisterBean) getIntent().getSerializableExtra("data");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCompanyIntroduceText(layoutModel);
    }

    private void initView() {
        layoutModel = findViewById(R.id.model1);
        editText1 = findViewById(R.id.edittext1);
        editText2 = findViewById(R.id.edittext2);
        editText3 = findViewById(R.id.edittext3);
        editText4 = findViewById(R.id.edittext4);
        editText4.setOnClickListener(this);
        aSwitch = findViewById(R.id.switch1);
        if (!isAdd) {
            setText();
        }
    }

    private void setText() {
        editText1.setText(data.getCompany());
        editText2.setText(data.getLegalPerson());
        // Capital is shown through StringUtil.yuanToWan and read back through wanToYuan in
        // getModifyData, both with the same second argument 1, so the shown and saved values pass
        // through that paired conversion.
        editText3.setText(StringUtil.yuanToWan(data.getRegCapital(), 1));
        // The stored timestamp is shown as a date string, and getModifyData parses that same text
        // back with DateUtil.dateStrToTimestamp, so the shown format has to be one that parser
        // accepts.
        editText4.setText(DateUtil.timestampToDate(data.getRegDate()));
        aSwitch.setChecked(data.isRegisterFlag());
    }

    private CompanyRegisterModifyBean getModifyData() {
        bean = new CompanyRegisterModifyBean();
        // entId is set in both add and edit mode.
        bean.setEntId(entId);
        bean.setCompany(editText1.getText().toString());
        bean.setLegalPerson(editText2.getText().toString());
        bean.setRegCapital(StringUtil.wanToYuan(editText3.getText().toString(), 1));
        bean.setRegDate(DateUtil.dateStrToTimestamp(editText4.getText().toString()));
        bean.setRegisterFlag(aSwitch.isChecked());
        return bean;
    }

    private void uploadModifyData() {
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        // getModifyData runs while the request is built, so the form is read at the moment the
        // save text is tapped.
        manager.request(manager.getRetrofit1().create(HttpRequest.class).modifyCompanyRegister(data.getId(), getModifyData()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String error) {
                dialog.dismiss();
                ToastUtils.showToast(CompanyRegisterModifyActivity.this, "", error);
            }
        });

    }

    private void addData() {
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequest.class).addRegister(getModifyData()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String error) {
                dialog.dismiss();
                ToastUtils.showToast(CompanyRegisterModifyActivity.this, "", error);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edittext4:
                // pvTime and setTimeEdit are inherited from BaseActivity; the date field is handed
                // to setTimeEdit each time it is tapped.
                pvTime.show();
                setTimeEdit(editText4);
                break;
        }
    }
}
