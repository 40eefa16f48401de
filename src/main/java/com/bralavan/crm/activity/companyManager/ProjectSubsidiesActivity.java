/*
 * Displays an enterprise's nine project subsidy amounts as read-only text. For users with edit
 * rights, it opens ProjectSubsidiesModifyActivity with the loaded record. The enterprise id and
 * edit flag come from the launching Intent. onResume requests the ProjectSubsidiesBean on each
 * resume, stores it in bean and passes it to setText, which formats all nine amounts the same way.
 */
package com.bralavan.crm.activity.companyManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.ProjectSubsidiesBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.FunctionManager;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.ToastUtils;

public class ProjectSubsidiesActivity extends BaseActivity {
    /**
     * Taken from the "limit" extra, false if absent. The modify label is shown only if this flag
     * is set and the function-code check also passes.
     */
    private boolean limit;  //是否拥有修改权限
    private String entId;  //企业id
    private TextView rentView;
    private TextView decorateView;
    private TextView relocationView;
    private TextView taxIncentiveView;
    private TextView equipmentView;
    private TextView exportIncentiveView;
    private TextView financingSmesView;
    private TextView logisticsView;
    private TextView otherIncentiveView;

    /**
     * Holds the last successful response and is null before one arrives. It is sent unchanged to
     * the modify screen.
     */
    private ProjectSubsidiesBean bean;  //项目补贴的bean

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_project_subsidies);
        entId = getIntent().getStringExtra("entId");
        limit = getIntent().getBooleanExtra("limit", false);

        setTitle("项目补贴");
        if(limit && FunctionManager.isHaveFunction("FN2076")) {
            setRightTv("修改");
        }

        initView();

        // Sends the current bean and enterprise id. If tapped before the first load succeeds, the
        // "data" extra is null.
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProjectSubsidiesActivity.this, ProjectSubsidiesModifyActivity.class);
                intent.putExtra("data", bean);
                intent.putExtra("entId", entId);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        setCompanyIntroduceText();
        // Refetching on every resume refreshes the amounts after the modify screen closes.
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Views are bound by position to textview1 through textview9, so the layout's rows must
        // follow the same order, from rent down to other incentives.
        rentView = ((TextView) findViewById(R.id.textview1));
        decorateView = ((TextView) findViewById(R.id.textview2));
        relocationView = ((TextView) findViewById(R.id.textview3));
        taxIncentiveView = ((TextView) findViewById(R.id.textview4));
        equipmentView = ((TextView) findViewById(R.id.textview5));
        exportIncentiveView = ((TextView) findViewById(R.id.textview6));
        financingSmesView = ((TextView) findViewById(R.id.textview7));
        logisticsView = ((TextView) findViewById(R.id.textview8));
        otherIncentiveView = ((TextView) findViewById(R.id.textview9));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequest.class).getProjectSubsidies(entId), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object model) {
                bean = (ProjectSubsidiesBean) model;
                setText(bean);
            }

            @Override
            public void onFail(String message) {
                // A failed request leaves the previously shown amounts and bean in place.
                ToastUtils.showToast(ProjectSubsidiesActivity.this, "", message);
            }
        });
    }

    /**
     * 设置数据
     * @param bean
     */
    private void setText(ProjectSubsidiesBean bean) {
        // All nine values are read first, so each formatting line below tests and converts the
        // same local string.
        String rent = bean.getRent();
        String decorate = bean.getDecorate();
        String relocation = bean.getRelocation();
        String taxIncentive = bean.getTaxIncentive();
        String equipment = bean.getEquipment();
        String exportIncentive = bean.getExportIncentive();
        String financingSmes = bean.getFinancingSmes();
        String logistics = bean.getLogistics();
        String otherIncentive = bean.getOtherIncentive();

        // Each amount is blank when empty; otherwise the raw string goes to StringUtil.yuanToWan
        // with argument 1 and 万元 is appended. For example, an empty rent gives an empty view
        // rather than a lone 万元.
        rentView.setText(StringUtil.isEmpty(rent) ? "" : StringUtil.yuanToWan(rent, 1) + "万元");
        decorateView.setText(StringUtil.isEmpty(decorate) ? "" : StringUtil.yuanToWan(decorate, 1) + "万元");
        relocationView.setText(StringUtil.isEmpty(relocation) ? "" : StringUtil.yuanToWan(relocation, 1) + "万元");
        taxIncentiveView.setText(StringUtil.isEmpty(taxIncentive) ? "" : StringUtil.yuanToWan(taxIncentive, 1) + "万元");
        equipmentView.setText(StringUtil.isEmpty(equipment) ? "" : StringUtil.yuanToWan(equipment, 1) + "万元");
        exportIncentiveView.setText(StringUtil.isEmpty(exportIncentive) ? "" : StringUtil.yuanToWan(exportIncentive, 1) + "万元");
        financingSmesView.setText(StringUtil.isEmpty(financingSmes) ? "" : StringUtil.yuanToWan(financingSmes, 1) + "万元");
        logisticsView.setText(StringUtil.isEmpty(logistics) ? "" : StringUtil.yuanToWan(logistics, 1) + "万元");
        otherIncentiveView.setText(StringUtil.isEmpty(otherIncentive) ? "" : StringUtil.yuanToWan(otherIncentive, 1) + "万元");
    }
}
