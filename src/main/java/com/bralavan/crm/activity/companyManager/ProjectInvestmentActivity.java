/*
 * Shows an enterprise's project investment details as read-only text. When the caller grants edit
 * rights and the user holds the matching function code, it also offers a modify action. onCreate
 * reads the enterprise id and edit flag from the launching Intent and binds the views. onResume
 * fetches the record on every resume, so values saved in ProjectInvestmentModifyActivity appear on
 * return. The fetched ProjectInvestmentBean is kept in a field, rendered by setView and passed
 * whole to the modify screen.
 */
package com.bralavan.crm.activity.companyManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.ProjectInvestmentBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.FunctionManager;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.ToastUtils;

public class ProjectInvestmentActivity extends BaseActivity {

    /**
     * Enterprise id from the "entId" Intent extra; it is sent with each fetch and forwarded to the
     * modify screen.
     */
    private String entId;  //企业id

    private TextView nameView;  //名称
    private TextView contentView;  //内容掌握
    private TextView investView;  //预计总投资
    private TextView landView;  //用地
    private TextView productView;  //主产品  工艺
    private TextView marketView;  //销售市场
    private TextView equipInvestView;  //设备投资
    private TextView newEquipView;  //新设备
    private TextView existEquipView;  //存量设备
    private TextView equipOriginView;  //设备来源
    private TextView fiveTotalValueView;  //5年总产值
    private TextView avrgAnnualValueView;  //年均销售
    private TextView fiveTotalTaxView;  //5年总税收
    private TextView avrgAnnualTaxView;  //年均税收
    private TextView avrgOutputValueView;  //日测度产工业总产值
    private TextView prodFloorView;  //生产面积
    private TextView livingServiceView;  //生活服务面积
    private TextView laborDemandView;  //用工需求
    private TextView managerView;  //使用用工负责人

    /**
     * Last successfully fetched record. It is null until the first request succeeds, and a failed
     * request leaves it unchanged, so the modify button passes whatever was last loaded.
     */
    private ProjectInvestmentBean bean;  //项目投资bean

    /**
     * Edit flag from the "limit" extra, false when the extra is absent.
     */
    private boolean limit;  //是否拥有修改权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since findViewById looks up views in it.
        setChildView(R.layout.activity_project_investment);
        entId = getIntent().getStringExtra("entId");
        limit = getIntent().getBooleanExtra("limit", false);

        setTitle("项目投资");
        // Both conditions are required: limit true without the function code leaves the right-hand
        // label unset.
        if(limit && FunctionManager.isHaveFunction("FN2009")) {
            setRightTv("修改");
        }

        initView();

        getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The listener is attached whether or not the label was set. It sends the current bean,
        // which is null if tapped before the first load, as "data" together with the enterprise
        // id.
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProjectInvestmentActivity.this, ProjectInvestmentModifyActivity.class);
                intent.putExtra("data", bean);
                intent.putExtra("entId", entId);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching here rather than in onCreate reloads the screen each time the modify screen
        // closes.
        getInvestmentData();
        setCompanyIntroduceText();
    }

    /**
     * 初始化控件
     */
    private void initView() {
       nameView =(TextView) findViewById(R.id.project_name);
        contentView = (TextView) findViewById(R.id.project_content);
        investView = (TextView) findViewById(R.id.project_invest);
        landView = (TextView) findViewById(R.id.project_land);
        productView = (TextView) findViewById(R.id.project_product);
        marketView = (TextView) findViewById(R.id.project_market);
        equipInvestView = (TextView) findViewById(R.id.project_equip_invest);
        newEquipView = (TextView) findViewById(R.id.project_new_equip);
        existEquipView = (TextView) findViewById(R.id.project_exist_equip);
        equipOriginView = (TextView) findViewById(R.id.project_equip_origin);
        fiveTotalValueView = (TextView) findViewById(R.id.project_five_total_value);
        avrgAnnualValueView = (TextView) findViewById(R.id.project_avrg_annual_value);
        fiveTotalTaxView = (TextView) findViewById(R.id.project_five_total_tax);
        avrgAnnualTaxView = (TextView) findViewById(R.id.project_avrg_annual_tax);
        avrgOutputValueView = (TextView) findViewById(R.id.project_avrg_output_value);
        prodFloorView = (TextView) findViewById(R.id.project_prod_floor);
        livingServiceView = (TextView) findViewById(R.id.project_living_service);
        laborDemandView = (TextView) findViewById(R.id.project_labor_demand);
        managerView = (TextView) findViewById(R.id.project_manager);
    }

    /**
     * 获取项目投资信息
     */
    private void getInvestmentData() {
        HttpManager manager = HttpManager.getInstance();
        // The callback casts the model to ProjectInvestmentBean, so getProjectInvestment must
        // yield that type.
        manager.request(manager.getRetrofit1().create(HttpRequest.class).getProjectInvestment(entId), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object model) {
                bean = (ProjectInvestmentBean) model;
                setView(bean);
            }

            @Override
            public void onFail(String message) {
                // On failure the views keep their previous text and bean is not cleared.
                ToastUtils.showToast(ProjectInvestmentActivity.this, "", message);
            }
        });
    }

    /**
     * bean设置给view
     * @param bean
     */
    private void setView(ProjectInvestmentBean bean) {
        nameView.setText(bean.getName());
        contentView.setText(bean.getContent());
        // Money fields share one pattern. An empty value shows as blank, so no bare unit suffix
        // appears. Otherwise the raw string and a second argument go to StringUtil.yuanToWan and a
        // suffix is appended; here the argument is 1 and the suffix 万元.
        investView.setText(StringUtil.isEmpty(bean.getTotalInvest()) ? "" : StringUtil.yuanToWan(bean.getTotalInvest(), 1) + "万元");
        landView.setText(bean.getSettledLand());
        productView.setText(bean.getMakeProduct());
        marketView.setText(bean.getSaleMarket());
        equipInvestView.setText(StringUtil.isEmpty(bean.getEquipInvest()) ? "" : StringUtil.yuanToWan(bean.getEquipInvest(), 1) + "万元");
        newEquipView.setText(StringUtil.isEmpty(bean.getNewEquip()) ? "" : StringUtil.yuanToWan(bean.getNewEquip(), 1) + "万元");
        existEquipView.setText(StringUtil.isEmpty(bean.getExistEquip()) ? "" : StringUtil.yuanToWan(bean.getExistEquip(), 1) + "万元");
        equipOriginView.setText(bean.getEquipOrigin());
        // These four value and tax fields pass 2 to yuanToWan and append 亿元 instead.
        fiveTotalValueView.setText(StringUtil.isEmpty(bean.getFiveTotalValue()) ? "" : StringUtil.yuanToWan(bean.getFiveTotalValue(), 2) + "亿元");
        avrgAnnualValueView.setText(StringUtil.isEmpty(bean.getAvrgAnnualValue()) ? "" : StringUtil.yuanToWan(bean.getAvrgAnnualValue(), 2) + "亿元");
        fiveTotalTaxView.setText(StringUtil.isEmpty(bean.getFiveTotalTax()) ? "" : StringUtil.yuanToWan(bean.getFiveTotalTax(), 2) + "亿元");
        avrgAnnualTaxView.setText(StringUtil.isEmpty(bean.getAvrgAnnualTax()) ? "" : StringUtil.yuanToWan(bean.getAvrgAnnualTax(), 2) + "亿元");
        // Output, floor and service-area fields pass 1 and append 万台 or 万㎡, after the same empty
        // check.
        avrgOutputValueView.setText(StringUtil.isEmpty(bean.getAvrgOutputValue()) ? "" : StringUtil.yuanToWan(bean.getAvrgOutputValue(), 1) + "万台");
        prodFloorView.setText(StringUtil.isEmpty(bean.getProdFloor()) ? "" : StringUtil.yuanToWan(bean.getProdFloor(), 1) + "万㎡");
        livingServiceView.setText(StringUtil.isEmpty(bean.getLivingService()) ? "" : StringUtil.yuanToWan(bean.getLivingService(), 1) + "万㎡");
        // Labor demand and manager are shown exactly as received, with no empty check or suffix.
        laborDemandView.setText(bean.getLaborDemand());
        managerView.setText(bean.getManager());
    }
}
