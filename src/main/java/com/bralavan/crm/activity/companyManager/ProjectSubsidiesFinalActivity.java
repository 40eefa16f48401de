/*
 * Lists only those final project subsidy items that have a value, as label and amount rows in a
 * ListView. Each resume fetches a ProjectSubsidiesFinalBean. filterData then rebuilds an ordered
 * list of label string ids and a map from each id to its display text. setAdapter hands both to a
 * new ProjeceSubsidiesFinalAdapter. Users with edit rights can open
 * ProjectSubsidiesFinalModifyActivity with the loaded record.
 */
package com.bralavan.crm.activity.companyManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.ProjeceSubsidiesFinalAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.ProjectSubsidiesFinalBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.FunctionManager;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectSubsidiesFinalActivity extends BaseActivity {
    private boolean limit;  //是否拥有修改权限
    private String entId;  //企业id
    /**
     * Last successful response, null until loaded. It is passed as the "data" extra, and the
     * modify screen's setDefaultData skips prefilling when it is null.
     */
    private ProjectSubsidiesFinalBean bean;

    private ProjeceSubsidiesFinalAdapter adapter;

    private ListView listView;

    /**
     * Keys are string resource ids of item labels; values are the amounts with 万元 appended.
     */
    private Map<Integer, String> map = new HashMap<>();
    /**
     * Label ids in display order. Only items with a value are added, so its size equals the row
     * count.
     */
    private List<Integer> infos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_project_subsidies_final);
        entId = getIntent().getStringExtra("entId");
        limit = getIntent().getBooleanExtra("limit", false);

        setTitle("最终项目补贴");
        // The modify label needs both the caller's flag and the user's function code.
        if(limit && FunctionManager.isHaveFunction("FN2098")) {
            setRightTv("修改");
        }

        initView();

        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProjectSubsidiesFinalActivity.this, ProjectSubsidiesFinalModifyActivity.class);
                intent.putExtra("entId", entId);
                intent.putExtra("data", bean);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume shows saved edits once the modify screen finishes.
        getData();
        setCompanyIntroduceText();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.list);
    }

    /**
     * 获取详情数据
     */
    private void getData() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequest.class).getProjectSubsidiesFinal(entId), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object model) {
                bean = (ProjectSubsidiesFinalBean) model;
                filterData(bean);
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showToast(ProjectSubsidiesFinalActivity.this, "", message);
            }
        });
    }

    /**
     * 过滤没有填写的选项
     */
    private void filterData(ProjectSubsidiesFinalBean bean) {
        // Both collections are cleared first because filterData runs on every resume. Without
        // this, infos would gather duplicate rows each time the screen returns.
        infos.clear();
        map.clear();
        // The nine items are checked in a fixed order, and an empty value is skipped entirely. For
        // example, rent "5" and logistics "2" with all others empty give infos = [rent label,
        // logistics label] and the map entries "5万元" and "2万元", so two rows show.
        String rent = bean.getRent();  //租金补贴
        if(!StringUtil.isEmpty(rent)) {
            infos.add(R.string.project_subsidies_rent);
            // Unlike ProjectSubsidiesActivity, the stored string is shown as it is, with 万元
            // appended and no conversion call.
            map.put(R.string.project_subsidies_rent, rent + "万元");
        }
        String decorate = bean.getDecorate();  //装修补贴
        if(!StringUtil.isEmpty(decorate)) {
            infos.add(R.string.project_subsidies_decorate);
            map.put(R.string.project_subsidies_decorate, decorate + "万元");
        }
        String relocation = bean.getRelocation();  //搬迁补贴
        if(!StringUtil.isEmpty(relocation)) {
            infos.add(R.string.project_subsidies_relocation);
            map.put(R.string.project_subsidies_relocation, relocation + "万元");
        }
        String taxIncentive = bean.getTaxIncentive();  //税收奖励
        if(!StringUtil.isEmpty(taxIncentive)) {
            infos.add(R.string.project_subsidies_tax_incentive);
            map.put(R.string.project_subsidies_tax_incentive, taxIncentive + "万元");
        }
        String equipment = bean.getEquipment();  //设备补贴
        if(!StringUtil.isEmpty(equipment)) {
            infos.add(R.string.project_subsidies_equipment);
            map.put(R.string.project_subsidies_equipment, equipment + "万元");
        }
        String exportIncentive = bean.getExportIncentive();  //出口创汇奖励
        if(!StringUtil.isEmpty(exportIncentive)) {
            infos.add(R.string.project_subsidies_export_incentive);
            map.put(R.string.project_subsidies_export_incentive, exportIncentive + "万元");
        }
        String financingSmes = bean.getFinancingSmes();  //融资贴息
        if(!StringUtil.isEmpty(financingSmes)) {
            infos.add(R.string.project_subsidies_financing_smes);
            map.put(R.string.project_subsidies_financing_smes, financingSmes + "万元");
        }
        String logistics = bean.getLogistics();  //物流补贴
        if(!StringUtil.isEmpty(logistics)) {
            infos.add(R.string.project_subsidies_logistics);
            map.put(R.string.project_subsidies_logistics, logistics + "万元");
        }
        String otherIncentive = bean.getOtherIncentive();  //其他当地政策奖励
        if(!StringUtil.isEmpty(otherIncentive)) {
            infos.add(R.string.project_subsidies_other_incentive);
            map.put(R.string.project_subsidies_other_incentive, otherIncentive + "万元");
        }

        setAdapter();

    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        // A fresh adapter is built on each load from the map and list that filterData has just
        // rebuilt.
        adapter = new ProjeceSubsidiesFinalAdapter(map, infos, this);
        listView.setAdapter(adapter);
    }
}
