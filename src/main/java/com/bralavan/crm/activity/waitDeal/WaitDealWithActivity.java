/*
 * Lists affairs without paging: type "waitDeal" loads pending items, and any other type loads the
 * user's own applications. The list is fetched again on every onResume and on each
 * pull-to-refresh, and each successful reply replaces all rows. Tapping a row opens the detail
 * screen with that row's id and the same type.
 */
package com.bralavan.crm.activity.waitDeal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralavan.crm.R;
import com.bralavan.crm.adapter.ApplyThingsAdapter;
import com.bralavan.crm.base.BaseViewActivity;
import com.bralavan.crm.bean.ApplyCountBean;
import com.bralavan.crm.bean.waitDeal.ApplyBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestSec;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class WaitDealWithActivity extends BaseViewActivity implements View.OnClickListener {
    private List<ApplyBean> applyBeans = new ArrayList<>();
    private ApplyThingsAdapter adapter;
    /**
     * Holds the most recent request; each getData assigns a new call here before sending it.
     */
    private Call call;
    private ListView listView;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView tvCreatedTime,tvBelongConsultant,tvDealStatus,tvNoData;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_wait_deal_with);
        type = getIntent().getStringExtra("type");
        // type must be present. Only "waitDeal" selects pending items, and every other value is
        // treated as applications.
        if (type.equals("waitDeal")) {
            setTitle("待办事务");
        } else {
            setTitle("申请事务");
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the screen, so changes made on the detail screen are shown.
        getData();
    }

    private void initView() {
        tvCreatedTime = findViewById(R.id.tv_created_time);
        tvDealStatus = findViewById(R.id.tv_deal_status);
        tvBelongConsultant = findViewById(R.id.belong_consultant);
        tvNoData = findViewById(R.id.tv_no_data);
        listView = findViewById(R.id.list_wait_deal);
        adapter = new ApplyThingsAdapter(applyBeans, this, type);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(WaitDealWithActivity.this, WaitDealWithDetailActivity.class);
                intent.putExtra("id", applyBeans.get(position).getId());
                intent.putExtra("type",type);
                startActivity(intent);
            }
        });
        smartRefreshLayout = findViewById(R.id.smart_refresh);
        // Only pull-down is wired; there is no load-more, since each request returns the whole
        // list.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_created_time:

                break;
        }
    }

    private void getData() {
        HttpManager manager = HttpManager.getInstance();
        if (type.equals("waitDeal")) {
            call = manager.getRetrofit1().create(HttpRequestSec.class).getWaitDealWith();
        } else {
            call = manager.getRetrofit1().create(HttpRequestSec.class).getMyApply();
        }
        manager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                // Clearing first makes each reply replace the list instead of adding duplicates of
                // rows already shown.
                applyBeans.clear();
                ApplyCountBean applyCountBean = (ApplyCountBean) object;
                // Both endpoints return an ApplyCountBean whose transactionRsps holds the rows to
                // show.
                List<ApplyBean> tempBeans = applyCountBean.getTransactionRsps();
                applyBeans.addAll(tempBeans);
                adapter.notifyDataSetChanged();
                if(applyBeans.size() > 0){
                    tvNoData.setVisibility(View.GONE);
                }else{
                    tvNoData.setVisibility(View.VISIBLE);
                }
                // Closes the pull-down header after a 1000 ms delay once the rows are in place.
                smartRefreshLayout.finishRefresh(1000);
            }

            @Override
            public void onFail(String msg) {
                // On failure the current rows stay and the header closes as failed.
                smartRefreshLayout.finishRefresh(false);
            }
        });
    }
}
