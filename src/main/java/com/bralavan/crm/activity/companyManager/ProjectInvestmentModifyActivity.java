/*
 * Lets a user edit one enterprise's project investment record and save it: names and descriptions,
 * investment amounts, equipment, projected output and tax, floor areas and staffing. onCreate
 * reads the enterprise id and an optional ProjectInvestmentBean from the intent, binds nineteen
 * inputs, and prefills them when the bean is present. Saving builds a ProjectInvestmentModifyBean
 * from the inputs. Numeric fields are converted with StringUtil.wanToYuan, text fields are copied
 * as typed, and the bean is posted with the id through HttpManager. Success finishes the activity
 * and failure shows a toast; onDestroy cancels a pending request.
 */
package com.bralavan.crm.activity.companyManager;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.ProjectInvestmentBean;
import com.bralavan.crm.bean.companyManager.ProjectInvestmentModifyBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.ToastUtils;

import retrofit2.Call;

/**
 * 项目投资修改。金额与面积按显示页的单位输入（万元、亿元、万㎡），保存时换算回去。
 */
public class ProjectInvestmentModifyActivity extends BaseActivity {
    private String entId;
    private ProjectInvestmentBean data;
    /**
     * Only written by getModifyData, which returns it; nothing else in this class reads it.
     */
    private ProjectInvestmentModifyBean bean;
    /**
     * The save request in flight, set by uploadModifyData and cancelled in onDestroy.
     */
    private Call call;

    private EditText nameView;  //名称
    private EditText contentView;  //内容掌握
    private EditText investView;  //预计总投资（万元）
    /**
     * Free text, unlike the area fields below, so it is copied without conversion in both
     * directions.
     */
    private EditText landView;  //用地
    private EditText productView;  //主产品  工艺
    private EditText marketView;  //销售市场
    private EditText equipInvestView;  //设备投资（万元）
    private EditText newEquipView;  //新设备（万元）
    private EditText existEquipView;  //存量设备（万元）
    private EditText equipOriginView;  //设备来源
    private EditText fiveTotalValueView;  //5年总产值（亿元）
    private EditText avrgAnnualValueView;  //年均销售（亿元）
    private EditText fiveTotalTaxView;  //5年总税收（亿元）
    private EditText avrgAnnualTaxView;  //年均税收（亿元）
    private EditText avrgOutputValueView;  //年均产量（万台）
    private EditText prodFloorView;  //生产面积（万㎡）
    private EditText livingServiceView;  //生活服务面积（万㎡）
    private EditText laborDemandView;  //用工需求
    private EditText managerView;  //使用用工负责人

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_project_investment_modify);
        setTitle("项目投资");
        setRightTv(getString(R.string.save));
        // The id is also copied into the bean in getModifyData, so it travels both as a request
        // argument and in the body.
        entId = getIntent().getStringExtra("entId");
        // null when the list screen had not loaded yet; the fields then start empty.
        data = (ProjectInvestmentBean) getIntent().getSerializableExtra("data");
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadModifyData();
            }
        });
        // initView must come before setDefaultData, which writes into the views it binds.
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
            // Cancels a save still pending when the screen is destroyed.
            call.cancel();
        }
    }

    private void initView() {
        nameView = (EditText) findViewById(R.id.project_name);
        contentView = (EditText) findViewById(R.id.project_content);
        investView = (EditText) findViewById(R.id.project_invest);
        landView = (EditText) findViewById(R.id.project_land);
        productView = (EditText) findViewById(R.id.project_product);
        marketView = (EditText) findViewById(R.id.project_market);
        equipInvestView = (EditText) findViewById(R.id.project_equip_invest);
        newEquipView = (EditText) findViewById(R.id.project_new_equip);
        existEquipView = (EditText) findViewById(R.id.project_exist_equip);
        equipOriginView = (EditText) findViewById(R.id.project_equip_origin);
        fiveTotalValueView = (EditText) findViewById(R.id.project_five_total_value);
        avrgAnnualValueView = (EditText) findViewById(R.id.project_avrg_annual_value);
        fiveTotalTaxView = (EditText) findViewById(R.id.project_five_total_tax);
        avrgAnnualTaxView = (EditText) findViewById(R.id.project_avrg_annual_tax);
        avrgOutputValueView = (EditText) findViewById(R.id.project_avrg_output_value);
        prodFloorView = (EditText) findViewById(R.id.project_prod_floor);
        livingServiceView = (EditText) findViewById(R.id.project_living_service);
        laborDemandView = (EditText) findViewById(R.id.project_labor_demand);
        managerView = (EditText) findViewById(R.id.project_manager);
    }

    /**
     * The same conversions as ProjectInvestmentActivity.setView, without the unit suffix.
     */
    private void setDefaultData() {
        nameView.setText(data.getName());
        contentView.setText(data.getContent());
        // Type 1 goes with the fields labelled in 万元, 万台 or 万㎡ and type 2 with those labelled in
        // 亿元. getModifyData must keep the same type per field so each value goes back through the
        // matching conversion.
        investView.setText(StringUtil.yuanToWan(data.getTotalInvest(), 1));
        // Text fields are shown as stored; a null getter value leaves the input empty.
        landView.setText(data.getSettledLand());
        productView.setText(data.getMakeProduct());
        marketView.setText(data.getSaleMarket());
        equipInvestView.setText(StringUtil.yuanToWan(data.getEquipInvest(), 1));
        newEquipView.setText(StringUtil.yuanToWan(data.getNewEquip(), 1));
        existEquipView.setText(StringUtil.yuanToWan(data.getExistEquip(), 1));
        equipOriginView.setText(data.getEquipOrigin());
        // From here through avrgAnnualTaxView the amounts are labelled in 亿元 and use type 2.
        fiveTotalValueView.setText(StringUtil.yuanToWan(data.getFiveTotalValue(), 2));
        avrgAnnualValueView.setText(StringUtil.yuanToWan(data.getAvrgAnnualValue(), 2));
        fiveTotalTaxView.setText(StringUtil.yuanToWan(data.getFiveTotalTax(), 2));
        avrgAnnualTaxView.setText(StringUtil.yuanToWan(data.getAvrgAnnualTax(), 2));
        // Output in 万台 and both floor areas in 万㎡ use type 1, the same as the 万元 amounts above.
        avrgOutputValueView.setText(StringUtil.yuanToWan(data.getAvrgOutputValue(), 1));
        prodFloorView.setText(StringUtil.yuanToWan(data.getProdFloor(), 1));
        livingServiceView.setText(StringUtil.yuanToWan(data.getLivingService(), 1));
        laborDemandView.setText(data.getLaborDemand());
        managerView.setText(data.getManager());
    }

    /**
     * wanToYuan with the same type as each field's yuanToWan in setDefaultData.
     */
    private ProjectInvestmentModifyBean getModifyData() {
        // A new bean on every call, so nothing from the loaded ProjectInvestmentBean carries over
        // beyond what the inputs show.
        bean = new ProjectInvestmentModifyBean();
        bean.setEntId(entId);
        // Empty inputs are sent as empty strings, because an EditText's getText().toString() does
        // not return null.
        bean.setName(nameView.getText().toString());
        bean.setContent(contentView.getText().toString());
        bean.setTotalInvest(StringUtil.wanToYuan(investView.getText().toString(), 1));
        bean.setSettledLand(landView.getText().toString());
        bean.setMakeProduct(productView.getText().toString());
        bean.setSaleMarket(marketView.getText().toString());
        bean.setEquipInvest(StringUtil.wanToYuan(equipInvestView.getText().toString(), 1));
        bean.setNewEquip(StringUtil.wanToYuan(newEquipView.getText().toString(), 1));
        bean.setExistEquip(StringUtil.wanToYuan(existEquipView.getText().toString(), 1));
        bean.setEquipOrigin(equipOriginView.getText().toString());
        bean.setFiveTotalValue(StringUtil.wanToYuan(fiveTotalValueView.getText().toString(), 2));
        bean.setAvrgAnnualValue(StringUtil.wanToYuan(avrgAnnualValueView.getText().toString(), 2));
        bean.setFiveTotalTax(StringUtil.wanToYuan(fiveTotalTaxView.getText().toString(), 2));
        bean.setAvrgAnnualTax(StringUtil.wanToYuan(avrgAnnualTaxView.getText().toString(), 2));
        bean.setAvrgOutputValue(StringUtil.wanToYuan(avrgOutputValueView.getText().toString(), 1));
        bean.setProdFloor(StringUtil.wanToYuan(prodFloorView.getText().toString(), 1));
        bean.setLivingService(StringUtil.wanToYuan(livingServiceView.getText().toString(), 1));
        bean.setLaborDemand(laborDemandView.getText().toString());
        bean.setManager(managerView.getText().toString());
        return bean;
    }

    private void uploadModifyData() {
        // The dialog opens before the request and both callbacks dismiss it.
        getDialog();
        dialog.show();
        HttpManager httpManager = HttpManager.getInstance();
        // getModifyData runs here, so the bean reflects the inputs at the moment save is tapped.
        call = httpManager.getRetrofit1().create(HttpRequest.class).modifyProjectInvestment(entId, getModifyData());
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                dialog.dismiss();
                // Finishing returns to the previous screen without passing a result.
                finish();
            }

            @Override
            public void onFail(String ex) {
                dialog.dismiss();
                // On failure the inputs are kept, so the user can correct them and save again.
                ToastUtils.showToast(ProjectInvestmentModifyActivity.this, "", ex);
            }
        });
    }
}
