/*
 * Edits the nine final project subsidy amounts for one enterprise and submits them. onCreate reads
 * the enterprise id and the ProjectSubsidiesFinalBean passed as "data", binds nine EditTexts and
 * prefills them from that bean. Tapping save runs filter, which requires every field to be
 * non-empty. updataModify then builds a ProjectSubsidiesModifyBean from the typed text and sends
 * it through modifyProjectSubsidiesFinal. Success closes the screen, so the calling list reloads
 * in its onResume.
 */
package com.bralavan.crm.activity.companyManager;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.ProjectSubsidiesFinalBean;
import com.bralavan.crm.bean.companyManager.ProjectSubsidiesModifyBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.ToastUtils;

public class ProjectSubsidiesFinalModifyActivity extends BaseActivity {
    private EditText rentEdit;
    private EditText decorateEdit;
    private EditText relocationEdit;
    private EditText taxIncentiveEdit;
    private EditText equipmentEdit;
    private EditText exportIncentiveEdit;
    private EditText financingSmesEdit;
    private EditText logisticsEdit;
    private EditText otherIncentiveEdit;

    private String entId;  //企业id

    /**
     * Record passed from the detail screen for prefilling; it may be null if that screen had not
     * loaded yet.
     */
    private ProjectSubsidiesFinalBean data;

    /**
     * Request body, rebuilt from the edit fields on each submit.
     */
    private ProjectSubsidiesModifyBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_project_subsidies_modify);

        setTitle("最终项目补贴");
        // The save label is set without any permission check in this screen.
        setRightTv(getString(R.string.save));

        entId = getIntent().getStringExtra("entId");
        data = (ProjectSubsidiesFinalBean) getIntent().getSerializableExtra("data");

        // Registering before initView is fine because the fields are read only when save is
        // tapped, after onCreate has finished.
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission stops at the first failed check; filter has already shown the toast.
                if(!filter()) {
                    return;
                }
                updataModify();  //提交修改
            }
        });

        initView();  //初始化控件
        // Must follow initView, since it writes into the EditText fields that initView assigns.
        setDefaultData();  //设置默认数据
    }

    @Override
    protected void onResume() {
        super.onResume();

        setCompanyIntroduceText();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        rentEdit = (EditText) findViewById(R.id.edittext1);
        decorateEdit = (EditText) findViewById(R.id.edittext2);
        relocationEdit = (EditText) findViewById(R.id.edittext3);
        taxIncentiveEdit = (EditText) findViewById(R.id.edittext4);
        equipmentEdit = (EditText) findViewById(R.id.edittext5);
        exportIncentiveEdit = (EditText) findViewById(R.id.edittext6);
        financingSmesEdit = (EditText) findViewById(R.id.edittext7);
        logisticsEdit = (EditText) findViewById(R.id.edittext8);
        otherIncentiveEdit = (EditText) findViewById(R.id.edittext9);
    }

    /**
     * 设置默认数据
     */
    private void setDefaultData() {
        // 详情数据未加载成功时没有默认值
        if(data == null) {
            return;
        }
        // Each field is filled from the matching getter, so the user starts from the stored
        // values.
        rentEdit.setText(data.getRent());
        decorateEdit.setText(data.getDecorate());
        relocationEdit.setText(data.getRelocation());
        taxIncentiveEdit.setText(data.getTaxIncentive());
        equipmentEdit.setText(data.getEquipment());
        exportIncentiveEdit.setText(data.getExportIncentive());
        financingSmesEdit.setText(data.getFinancingSmes());
        logisticsEdit.setText(data.getLogistics());
        otherIncentiveEdit.setText(data.getOtherIncentive());
    }
    /**
     * 提交修改
     */
    private void updataModify() {
        // getDialog is called before dialog.show, so it prepares the dialog field. Both callbacks
        // below dismiss the dialog when the request ends.
        getDialog();
        dialog.show();
        bean = new ProjectSubsidiesModifyBean();
        // Values are copied as typed strings, with no parsing or unit conversion. filter has
        // already ensured that none is empty.
        bean.setRent(rentEdit.getText().toString());
        bean.setDecorate(decorateEdit.getText().toString());
        bean.setRelocation(relocationEdit.getText().toString());
        bean.setTaxIncentive(taxIncentiveEdit.getText().toString());
        bean.setEquipment(equipmentEdit.getText().toString());
        bean.setExportIncentive(exportIncentiveEdit.getText().toString());
        bean.setFinancingSmes(financingSmesEdit.getText().toString());
        bean.setLogistics(logisticsEdit.getText().toString());
        bean.setOtherIncentive(otherIncentiveEdit.getText().toString());
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequest.class).modifyProjectSubsidiesFinal(entId, bean), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object model) {
                dialog.dismiss();
                // Finishing returns to ProjectSubsidiesFinalActivity, whose onResume fetches the
                // updated record.
                finish();
            }

            @Override
            public void onFail(String message) {
                dialog.dismiss();
                // On failure the screen stays open with the user's input intact, so saving can be
                // retried.
                ToastUtils.showToast(ProjectSubsidiesFinalModifyActivity.this, "", message);
            }
        });

    }
    /**
     * 判断是否可以提交修改
     */
    private boolean filter() {
        // Fields are checked in screen order, and the first empty one shows its own toast and
        // returns false. For example, rent filled but decoration empty shows only the decoration
        // message. All nine must be filled for filter to return true.
        if(StringUtil.isEmpty(rentEdit.getText().toString())) {
            ToastUtils.showToast(this, "", "租金补贴不能为空");
            return false;
        }
        if(StringUtil.isEmpty(decorateEdit.getText().toString())) {
            ToastUtils.showToast(this, "", "装修补贴不能为空");
            return false;
        }
        if(StringUtil.isEmpty(relocationEdit.getText().toString())) {
            ToastUtils.showToast(this, "", "搬迁补贴不能为空");
            return false;
        }
        if(StringUtil.isEmpty(taxIncentiveEdit.getText().toString())) {
            ToastUtils.showToast(this, "", "税收奖励不能为空");
            return false;
        }
        if(StringUtil.isEmpty(equipmentEdit.getText().toString())) {
            ToastUtils.showToast(this, "", "设备补贴不能为空");
            return false;
        }
        if(StringUtil.isEmpty(exportIncentiveEdit.getText().toString())) {
            ToastUtils.showToast(this, "", "出口创汇奖励不能为空");
            return false;
        }
        if(StringUtil.isEmpty(financingSmesEdit.getText().toString())) {
            ToastUtils.showToast(this, "", "融资贴息不能为空");
            return false;
        }
        if(StringUtil.isEmpty(logisticsEdit.getText().toString())) {
            ToastUtils.showToast(this, "", "物流补贴不能为空");
            return false;
        }
        if(StringUtil.isEmpty(otherIncentiveEdit.getText().toString())) {
            ToastUtils.showToast(this, "", "其他当地政策奖励不能为空");
            return false;
        }

        return true;
    }

}
