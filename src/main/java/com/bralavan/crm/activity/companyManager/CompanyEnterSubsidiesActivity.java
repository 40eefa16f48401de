/*
 * Shows an enterprise's park-entry subsidies as a list of label and value rows. Each load on
 * resume fetches a CompanyEnterSubsidiesBean by entId and flattens it into two collections. infos
 * fixes the row order as string resource ids, and map gives each id its text. Both are then handed
 * to a new ProjeceSubsidiesFinalAdapter. The fetched bean is kept and passed to
 * CompanyEnterSubsidiesModifyActivity from the right-hand button, and the pending request is
 * cancelled on pause.
 */
package com.bralavan.crm.activity.companyManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.ProjeceSubsidiesFinalAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.CompanyEnterSubsidiesBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 入园企业补贴，按标签-值逐行显示
 */
public class CompanyEnterSubsidiesActivity extends BaseActivity {
    private String entId;
    private ListView listView;
    /**
     * Row text keyed by label string id. A HashMap has no order, so infos supplies it.
     */
    private Map<Integer, String> map = new HashMap<>();
    /**
     * Label string ids in display order; every id added here is also put into map with the same
     * key.
     */
    private List<Integer> infos = new ArrayList<>();
    private boolean limit = false;
    /**
     * Last loaded record, passed to the modify screen; it is null until a load succeeds.
     */
    private CompanyEnterSubsidiesBean bean;
    private Call call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_trial_production);
        entId = getIntent().getStringExtra("entId");
        limit = getIntent().getBooleanExtra("limit", false);
        setTitle("入园企业补贴");
        if (limit) {
            setRightTv(getString(R.string.modify));
        }
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompanyEnterSubsidiesActivity.this, CompanyEnterSubsidiesModifyActivity.class);
                intent.putExtra("entId", entId);
                intent.putExtra("data", bean);
                startActivity(intent);
            }
        });
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes saved on the modify screen.
        getData();
        setCompanyIntroduceText();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (call != null) {
            // Drops the pending load, and onResume starts a new one when the screen returns.
            call.cancel();
        }
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.list);
    }

    private void getData() {
        HttpManager httpManager = HttpManager.getInstance();
        call = httpManager.getRetrofit1().create(HttpRequest.class).getCompanyEnterSubsidies(entId);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                // The endpoint must yield a CompanyEnterSubsidiesBean, since the cast is
                // unchecked. The bean is stored before filterData runs, so the modify button gets
                // the same data the list shows.
                bean = (CompanyEnterSubsidiesBean) data;
                filterData(bean);
            }

            @Override
            public void onFail(String e) {
                // On failure the previous rows stay in place and only the error is shown in a
                // toast.
                ToastUtils.showToast(CompanyEnterSubsidiesActivity.this, "", e);
            }
        });
    }

    /**
     * Four groups of ratio, limit, apply date and pay date, then the removal amount and its two
     * dates. Limits and the amount are shown in wan, as the modify screen edits them.
     */
    private void filterData(CompanyEnterSubsidiesBean bean) {
        // Both collections are cleared first because every resume refills them. Without this, each
        // reload would append another full set of rows.
        infos.clear();
        map.clear();
        addGroup(R.string.company_enter_subsidies_first_ratio, bean.getFirstApplyRatio(),
                R.string.company_enter_subsidies_first_limit, bean.getFirstApplyLimit(),
                R.string.company_enter_subsidies_first_apply_date, bean.getFirstApplyDate(),
                R.string.company_enter_subsidies_first_pay_date, bean.getFirstPayDate());
        addGroup(R.string.company_enter_subsidies_second_ratio, bean.getSecondApplyRatio(),
                R.string.company_enter_subsidies_second_limit, bean.getSecondApplyLimit(),
                R.string.company_enter_subsidies_second_apply_date, bean.getSecondApplyDate(),
                R.string.company_enter_subsidies_second_pay_date, bean.getSecondPayDate());
        addGroup(R.string.company_enter_subsidies_new_equip_ratio, bean.getNewEquipApplyRatio(),
                R.string.company_enter_subsidies_new_equip_limit, bean.getNewEquipApplyLimit(),
                R.string.company_enter_subsidies_new_equip_apply_date, bean.getNewEquipApplyDate(),
                R.string.company_enter_subsidies_new_equip_pay_date, bean.getNewEquipPayDate());
        addGroup(R.string.company_enter_subsidies_exist_equip_ratio, bean.getExistEquipApplyRatio(),
                R.string.company_enter_subsidies_exist_equip_limit, bean.getExistEquipApplyLimit(),
                R.string.company_enter_subsidies_exist_equip_apply_date, bean.getExistEquipApplyDate(),
                R.string.company_enter_subsidies_exist_equip_pay_date, bean.getExistEquipPayDate());
        // Three more rows follow the four groups, 4 x 4 + 3 = 19 rows in all.
        infos.add(R.string.company_enter_subsidies_removal_amount);
        map.put(R.string.company_enter_subsidies_removal_amount, toWan(bean.getRemovalAmount()));
        infos.add(R.string.company_enter_subsidies_removal_apply_date);
        // The removal dates, like the group dates, use the one-argument timestampToDate.
        map.put(R.string.company_enter_subsidies_removal_apply_date, DateUtil.timestampToDate(bean.getRemovalApplyDate()));
        infos.add(R.string.company_enter_subsidies_removal_pay_date);
        map.put(R.string.company_enter_subsidies_removal_pay_date, DateUtil.timestampToDate(bean.getRemovalPayDate()));
        setAdapter();
    }

    private void addGroup(int ratioId, String ratio, int limitId, String limit,
                          int applyDateId, String applyDate, int payDateId, String payDate) {
        // Appends four rows in a fixed order: the ratio as received, the limit converted to wan,
        // then the apply and pay timestamps as dates. Adding an id that is already present would
        // list it twice in infos while map kept only the latest value.
        infos.add(ratioId);
        map.put(ratioId, ratio);
        infos.add(limitId);
        map.put(limitId, toWan(limit));
        infos.add(applyDateId);
        map.put(applyDateId, DateUtil.timestampToDate(applyDate));
        infos.add(payDateId);
        map.put(payDateId, DateUtil.timestampToDate(payDate));
    }

    private String toWan(String yuan) {
        // Empty amounts show as blank instead of a bare 万元 unit. Other amounts go through
        // yuanToWan at precision 1; for example, 20000 yuan is 2 wan.
        return StringUtil.isEmpty(yuan) ? "" : StringUtil.yuanToWan(yuan, 1) + "万元";
    }

    private void setAdapter() {
        // A new adapter is built on every load over the same map and list.
        ProjeceSubsidiesFinalAdapter adapter = new ProjeceSubsidiesFinalAdapter(map, infos, CompanyEnterSubsidiesActivity.this);
        listView.setAdapter(adapter);
    }
}
