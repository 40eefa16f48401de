/*
 * Shows a searchable, paged list of customer companies and hands the tapped one back to the screen
 * that started this one. Typing, pull-to-refresh and load-more all rewrite the shared query map
 * and call getCompany. getCompany appends results to addressRsps, the list the adapter reads. The
 * page counter num advances only when a page comes back non-empty, so load-more asks for the next
 * unseen page.
 */
package com.bralavan.crm.activity.signIn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralavan.crm.R;
import com.bralavan.crm.adapter.signIn.ChooseCompanyAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.signIn.SignCompanyBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ChooseCompanyActivity extends BaseActivity {
    private LinearLayout layoutResult;
    private EditText editText;
    private SmartRefreshLayout smartRefreshLayout;
    private ListView listView;
    /**
     * Query sent with every company request: enterprise holds the search text, pageSize stays 10,
     * and pageNum is rewritten by resetMap and load-more.
     */
    private Map<String, String> map = new HashMap<>();
    private ChooseCompanyAdapter adapter;
    private List<SignCompanyBean.EnterpriseAddressRsp> addressRsps = new ArrayList<>();
    /**
     * Next page number to request; starts at 1 and grows by one per non-empty page.
     */
    private int num = 1;
    /**
     * Most recent company request, kept so a new search can cancel the one still in flight.
     */
    private Call call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_choose_company);
        setTitle("请选择客户");
        initView();
        map.put("pageSize", "10");
        map.put("enterprise", "");
        getCompany(true);
    }

    private void initView(){
        editText = findViewById(R.id.search_text);
        layoutResult = findViewById(R.id.layout_result);
        smartRefreshLayout = findViewById(R.id.smart_refresh);
        listView = findViewById(R.id.list);
        adapter = new ChooseCompanyAdapter(this, addressRsps);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(ChooseCompanyActivity.this, SignMapActivity.class);
                // Prefers the business address and falls back to the registered address when it is
                // empty.
                if (!StringUtil.isEmpty(addressRsps.get(position).getBusiAddress())){
                    intent.putExtra("address", addressRsps.get(position).getBusiAddress());
                }else {
                    intent.putExtra("address", addressRsps.get(position).getRegAddress());
                }
                intent.putExtra("companyName", addressRsps.get(position).getName());
                intent.putExtra("companyId", addressRsps.get(position).getId());
                // Result code 153, together with the chosen company's address, name and id, is
                // handed back to the calling screen.
                setResult(153, intent);
                finish();
            }
        });

        getEditText();

        setSmartRefresh();

    }

    private void getEditText(){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke restarts from page 1 with an empty list before the new search
                // text is applied.
                resetMap();
                map.put("enterprise", s.toString());
                // Cancels the request still in flight for the previous text before starting one
                // for the new text.
                if (call != null){
                    call.cancel();
                }
                getCompany(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setSmartRefresh(){
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                resetMap();
                getCompany(true);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // num already points past the last loaded page: after page 1 succeeds num is 2, so
                // this requests page 2.
                map.put("pageNum", num+"");
                getCompany(false);
            }
        });
    }

    private void resetMap(){
        addressRsps.clear();
        adapter.notifyDataSetChanged();
        num = 1;
        map.put("pageNum", num+"");
    }

    /**
     * Results are always appended, and callers that start over clear the list first; isRefresh
     * only picks which refresh-layout animation to close.
     */
    private void getCompany(final boolean isRefresh){
        HttpManager httpManager = HttpManager.getInstance();
        call = httpManager.getRetrofit1().create(HttpRequest.class).getChooseCompany(map);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                SignCompanyBean signCompanyBean = (SignCompanyBean)object;
                // A non-empty page advances num; after a refresh, setNoMoreData(false) re-enables
                // load-more if an earlier load marked the end.
                if (signCompanyBean.getList().size() > 0){
                    addressRsps.addAll(signCompanyBean.getList());
                    num ++;
                    if (isRefresh){
                        smartRefreshLayout.finishRefresh(1000);
                        smartRefreshLayout.setNoMoreData(false);
                    }else {
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                    adapter.notifyDataSetChanged();
                }else {
                    if (isRefresh){
                        smartRefreshLayout.finishRefresh(1000);
                    }else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFail(String error) {
                // On failure the list and num are left unchanged and the active animation is
                // closed as failed.
                if (isRefresh){
                    smartRefreshLayout.finishRefresh(false);
                }else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }
}
