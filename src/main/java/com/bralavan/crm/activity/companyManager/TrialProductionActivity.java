/*
 * Read-only view of an enterprise's trial-production record. Each onResume fetches the record with
 * getTrailProduction, then filterData flattens it into an ordered list of label string ids plus a
 * map from each id to its display text. Both go to ProjeceSubsidiesFinalAdapter. The "modify"
 * title text is set only when the "limit" extra is true and function FN2063 is present; its click
 * opens TrailProductionModifyActivity with the id and the last loaded record. Coming back re-runs
 * onResume, which reloads the list. A pending fetch is cancelled in onPause.
 */
package com.bralavan.crm.activity.companyManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.ProjeceSubsidiesFinalAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.TrailProductionBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FunctionManager;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;

public class TrialProductionActivity extends BaseActivity {
    private String entId;
    private ListView listView;
    /**
     * Row values keyed by label string resource id; filled together with infos.
     */
    private Map<Integer, String> map = new HashMap<>();
    /**
     * Row order, as label string resource ids.
     */
    private List<Integer> infos = new ArrayList<>();
    /**
     * From the "limit" extra; false when absent, which keeps the modify text unset.
     */
    private boolean limit = false;
    /**
     * Last record loaded; null until the first fetch succeeds.
     */
    private TrailProductionBean bean;
    private Call call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_trial_production);
        entId = getIntent().getStringExtra("entId");
        limit = getIntent().getBooleanExtra("limit", false);
        setTitle("企业试产");
        if (limit && FunctionManager.isHaveFunction("FN2063")) {
            setRightTv(getString(R.string.modify));
        }
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TrialProductionActivity.this, TrailProductionModifyActivity.class);
                intent.putExtra("entId", entId);
                // If tapped before the first load, bean is null and the edit screen starts with an
                // empty form.
                intent.putExtra("data", bean);
                startActivity(intent);
            }
        });
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so edits saved on the modify screen show once it
        // closes.
        getData();
        setCompanyIntroduceText();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a fetch whose callback would otherwise update the list while the screen is paused.
        if (call != null) {
            call.cancel();
        }
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.list);
    }

    private void getData() {
        HttpManager httpManager = HttpManager.getInstance();
        Retrofit retrofit = httpManager.getRetrofit1();
        HttpRequest httpRequest = retrofit.create(HttpRequest.class);
        call = httpRequest.getTrailProduction(entId);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                bean = (TrailProductionBean) data;
                // The record is kept in bean as well, so the modify button passes the latest copy.
                filterData(bean);
            }

            @Override
            public void onFail(String e) {
                ToastUtils.showToast(TrialProductionActivity.this, "", e);
            }
        });
    }

    private void filterData(TrailProductionBean bean) {
        // Both are cleared so a repeated load rebuilds the rows instead of appending duplicates.
        infos.clear();
        map.clear();

        String laborer = bean.getLaborer();
        infos.add(R.string.trail_production_laborer);
        if (!StringUtil.isEmpty(laborer)) {
            // The "人" suffix is added only to a non-empty value, e.g. "120" shows as "120人"; an
            // empty or null value is stored unchanged.
            map.put(R.string.trail_production_laborer, laborer + "人");
        } else {
            map.put(R.string.trail_production_laborer, laborer);
        }

        String manager = bean.getManager();
        infos.add(R.string.trail_production_manager);
        if (!StringUtil.isEmpty(manager)) {
            map.put(R.string.trail_production_manager, manager + "人");
        } else {
            map.put(R.string.trail_production_manager, manager);
        }

        String prodFloor = bean.getProdFloor();
        infos.add(R.string.trail_production_prod_floor);
        if (!StringUtil.isEmpty(prodFloor)) {
            // The area goes through StringUtil.yuanToWan with 1, then gets the "万㎡" suffix; an
            // empty value skips both.
            map.put(R.string.trail_production_prod_floor, StringUtil.yuanToWan(prodFloor, 1) + "万㎡");
        } else {
            map.put(R.string.trail_production_prod_floor, prodFloor);
        }

        String livingService = bean.getLivingService();
        infos.add(R.string.trail_production_living_service);
        if (!StringUtil.isEmpty(livingService)) {
            map.put(R.string.trail_production_living_service, StringUtil.yuanToWan(livingService, 1) + "万㎡");
        } else {
            map.put(R.string.trail_production_living_service, livingService);
        }

        // Date rows have no empty check; each timestamp goes straight to DateUtil.timestampToDate.
        infos.add(R.string.trail_production_equip_entry_date);
        map.put(R.string.trail_production_equip_entry_date, DateUtil.timestampToDate(bean.getEquipEntryDate()));

        infos.add(R.string.trail_production_equip_install_date);
        map.put(R.string.trail_production_equip_install_date, DateUtil.timestampToDate(bean.getEquipInstallDate()));

        infos.add(R.string.trail_production_equip_debug_date);
        map.put(R.string.trail_production_equip_debug_date, DateUtil.timestampToDate(bean.getEquipDebugDate()));

        infos.add(R.string.trail_production_test_start_date);
        map.put(R.string.trail_production_test_start_date, DateUtil.timestampToDate(bean.getTestStartDate()));

        infos.add(R.string.trail_production_test_finish_date);
        map.put(R.string.trail_production_test_finish_date, DateUtil.timestampToDate(bean.getTestFinishDate()));

        infos.add(R.string.trail_production_official_start_date);
        map.put(R.string.trail_production_official_start_date, DateUtil.timestampToDate(bean.getOfficialStartDate()));
        setAdapter();
    }

    private void setAdapter() {
        // A new adapter is built on each load over the rebuilt map and list.
        ProjeceSubsidiesFinalAdapter adapter = new ProjeceSubsidiesFinalAdapter(map, infos, TrialProductionActivity.this);
        listView.setAdapter(adapter);
    }

}
