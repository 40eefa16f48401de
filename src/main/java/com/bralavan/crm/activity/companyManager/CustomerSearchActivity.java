/*
 * Searches companies by name. Each text change writes the text into the shared map under
 * "entName", cancels the request in flight and sends a new one. Each response replaces the whole
 * list. Pull-to-refresh and load-more both repeat the same query with the same map, so load-more
 * fetches the same result set rather than a further page. Tapping a row opens
 * CustomerDetailActivity with that item under "data".
 */
package com.bralavan.crm.activity.companyManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralavan.crm.R;
import com.bralavan.crm.adapter.CompanyManagerAdapter;
import com.bralavan.crm.base.BaseViewActivity;
import com.bralavan.crm.bean.CompanyManagerListBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CustomerSearchActivity extends BaseViewActivity {
    /**
     * One map is reused by every request; it is empty on the first load, so that request carries
     * no name filter.
     */
    private Map<String,String> map=new HashMap<>();
    private EditText editSearch;
    /**
     * Latest request only; it is cancelled when new text arrives and in onPause.
     */
    Call call;
    private List<CompanyManagerListBean.CompanyList> companyLists=new ArrayList<>();
    private CompanyManagerAdapter adapter;
    private ListView listView;
    private CompanyManagerListBean bean;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_customer_search);
        setTitle("搜索");
        initView();
        // Initial load with the empty map.
        getSearchList(map);
    }

    private void initView() {
        listView= (ListView) findViewById(R.id.list);
        adapter=new CompanyManagerAdapter(companyLists,this);
        listView.setAdapter(adapter);
        editSearch= (EditText) findViewById(R.id.edit_search);
        smartRefreshLayout= (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                map.put("entName",s.toString());
                // Stops the earlier request before the new one replaces this field.
                if(call!=null){
                    call.cancel();
                }
                getSearchList(map);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        setSmartRefresh();
        setListViewClick();
    }

    private void setListViewClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(CustomerSearchActivity.this,CustomerDetailActivity.class);
                // CustomerDetailActivity reads this serialized item under "data" and takes the id
                // and status fields from it.
                intent.putExtra("data",companyLists.get(position));
                startActivity(intent);
            }
        });
    }

    private void setSmartRefresh(){
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getSearchList(map);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Same call as refresh; because onSuccess clears the list first, results replace
                // rather than append.
                getSearchList(map);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a pending search once the screen is no longer in front.
        if(call!=null){
            call.cancel();
        }
    }

    private void getSearchList(Map<String,String> map){
        HttpManager httpManager=HttpManager.getInstance();
        call= httpManager.getRetrofit1().create(HttpRequest.class).getCompanyList(map);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                bean= (CompanyManagerListBean) object;
                // The list is cleared first, so an empty result leaves an empty list. In that case
                // load-more is finished with the no-more-data state, while refresh is finished
                // normally.
                companyLists.clear();
                if(bean.getList().size()>0){
                    smartRefreshLayout.finishLoadMore(1000);
                    smartRefreshLayout.finishRefresh(1000);
                    companyLists.addAll(bean.getList());
                }else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    smartRefreshLayout.finishRefresh(1000);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                // Both indicators are finished as failed so neither keeps spinning after an error.
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);
            }
        });
    }
}
