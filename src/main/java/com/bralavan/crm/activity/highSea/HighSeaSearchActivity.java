/*
 * Searches records by name and pages through the results in a pull-to-refresh list. Each text
 * change resets the query to page 1 with a size of 8, stores the text under entName, cancels the
 * previous request and fetches the first page. Pull-to-refresh repeats the first-page fetch and
 * keeps entName. Load-more asks for page num, which advances after every successful response.
 * Results collect in seaBeans, the list the adapter reads from. Tapping a result opens the detail
 * screen with that bean and closes this one.
 */
package com.bralavan.crm.activity.highSea;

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
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralavan.crm.R;
import com.bralavan.crm.adapter.highSea.HighSeaSearchAdapter;
import com.bralavan.crm.base.ListActivity;
import com.bralavan.crm.bean.highSea.HighSeaBean;
import com.bralavan.crm.bean.highSea.HighSeaPageBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.utils.ActivityListManager;
import com.bralavan.crm.utils.StatusBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class HighSeaSearchActivity extends ListActivity implements View.OnClickListener {
    private EditText editSearch;
    private TextView tvCancle;
    private LinearLayout layoutResult;
    private ListView list;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Query parameters for every request: pageNum, pageSize and, once text is typed, entName.
     */
    private Map<String, String> map = new HashMap<>();
    private HighSeaSearchAdapter seaAdapter;
    /**
     * The next page to request. resetMap sets it back to 1, and each successful response
     * increments it.
     */
    private int num = 1;
    /**
     * The adapter holds this same list instance, so the list is changed in place and then
     * notifyDataSetChanged is called.
     */
    private List<HighSeaBean> seaBeans = new ArrayList<>();
    Call call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_sea_search);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorTitle);
        setTitle("搜索");
        initView();
        ActivityListManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityListManager.getInstance().removeActivity(this);
    }

    private void initView() {
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(this);
        layoutResult = (LinearLayout) findViewById(R.id.layout_result);
        editSearch = (EditText) findViewById(R.id.edit_search);
        list = (ListView) findViewById(R.id.list);
        seaAdapter = new HighSeaSearchAdapter(this, seaBeans);
        list.setAdapter(seaAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(HighSeaSearchActivity.this, HighSeaDetailActivity.class);
                // The bean is cast for putExtra, and the detail screen reads it back under the
                // same "data" key.
                intent.putExtra("data", (Serializable) seaBeans.get(position));
                startActivity(intent);
                // Finishing removes this search screen, so it is not left on the back stack
                // beneath the detail screen.
                finish();
            }
        });
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        getEditText();
        setRefreshListener();
    }

    private void getEditText() {
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s==null)
                    layoutResult.setVisibility(View.GONE);
                // Every keystroke restarts paging. For example, typing "ab" after "a" sends
                // pageNum 1, pageSize 8 and entName "ab".
                resetMap();
                map.put("entName", s.toString());
                // The previous search is cancelled before a new one starts, so an older request
                // does not keep running alongside the new one.
                if (call != null) {
                    call.cancel();
                }
                getHighSeaList(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void resetMap() {
        // This also clears entName, so callers that need it must put it back afterwards.
        map.clear();
        num = 1;
        map.put("pageNum", num + "");
        map.put("pageSize", "8");
    }

    private void setRefreshListener() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // num already points past the last loaded page. After the first page succeeds, num
                // is 2, so load-more asks for page 2.
                map.put("pageNum", num + "");
                getHighSeaList(false);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // entName is read before resetMap wipes it, then restored, so a refresh keeps the
                // current search term.
                String entName = map.get("entName");
                resetMap();
                if (entName != null) {
                    map.put("entName", entName);
                }
                getHighSeaList(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
        }
    }


    /**
     * With isRefresh true the response replaces the list; with false it is appended.
     */
    private void getHighSeaList(boolean isRefresh) {
        HttpManager manager = HttpManager.getInstance();
        call = manager.getRetrofit1().create(HttpRequestSec.class).getHighSeaList(map);
        manager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // The result area stays hidden until the first successful response.
                layoutResult.setVisibility(View.VISIBLE);
                HighSeaPageBean response = (HighSeaPageBean) o;
                if (isRefresh) {
                    seaBeans.clear();
                }
                // num advances even when the page comes back empty.
                num++;
                // A non-empty refresh ends the spinner after 1000 ms and re-enables load-more. An
                // empty refresh only ends the spinner. An empty load-more marks that there is no
                // more data.
                if (response.getList().size() > 0) {
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                } else {
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                seaBeans.addAll(response.getList());
                seaAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String e) {
                // A failure only stops the matching spinner with a failed state; the list and num
                // are left unchanged.
                if (isRefresh)
                    smartRefreshLayout.finishRefresh(false);
                else
                    smartRefreshLayout.finishLoadMore(false);
            }
        });
    }
}
