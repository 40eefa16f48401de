/*
 * Shows a paged list of clock-in records fetched from the OA card-record query, filtered by the
 * optional "type" intent extra, with pull-to-refresh and load-more driven by a SmartRefreshLayout.
 * onCreate reads the extras, binds the views and adapter, sets paging to page 1 with 32 rows, and
 * then loads the first page. Refresh resets the page to 1 and replaces the list. Load-more appends
 * the next page. The adapter and the request callbacks share one list instance, so results are
 * merged into it in place and the adapter is told to redraw.
 */
package com.bralavan.crm.oa.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseViewActivity;
import com.bralavan.crm.bean.BasePagingBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.oa.adapter.ClockInHistoryAdapter;
import com.bralavan.crm.oa.bean.CardRecordRsp;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OaClockInHistoryActivity extends BaseViewActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * pageNum is the 1-based page to request next and only advances after a non-empty page
     * arrives; pageSize is fixed at 32 in onCreate.
     */
    private int pageNum, pageSize;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recy_list;
    private TextView tv_no_data, mTv_title;
    /**
     * Handed to the adapter by reference, so it must be cleared and filled in place rather than
     * reassigned.
     */
    private List<CardRecordRsp> list = new ArrayList<>();
    private ClockInHistoryAdapter adapter;
    /**
     * Server-side filter from the intent; getData turns null into "" before sending it.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        setChildView(R.layout.activity_oa_clock_in_history);
        this.setTitle("打卡记录");
        initView();
        setAdapter();
        // The header shows the "type_name" extra, or an empty string when the extra is missing or
        // empty.
        mTv_title.setText(TextUtils.isEmpty(getIntent().getStringExtra("type_name")) ? "" : getIntent().getStringExtra("type_name"));
        // Paging must be set before the first getData call, because the request reads these
        // fields.
        pageNum = 1;
        pageSize = 32;
        getData(true);
    }

    private void initView() {
        mTv_title = (TextView) findViewById(R.id.tv_title);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        recy_list = (RecyclerView) findViewById(R.id.recy_list);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        tv_no_data.setVisibility(View.GONE);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    private void setAdapter() {
        adapter = new ClockInHistoryAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recy_list.setAdapter(adapter);
        recy_list.setLayoutManager(linearLayoutManager);
        recy_list.setItemAnimator(new DefaultItemAnimator());
    }

    protected void getData(final boolean isRefresh) {
        // Normalises a missing filter so the query never receives null.
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        HttpManager retrofitManager = HttpManager.getInstance();
        retrofitManager.request(retrofitManager.getRetrofit1().create(HttpRequestOa.class).queryCardRecordList(pageNum, pageSize, true, type), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                // The list is cleared only once a refresh succeeds, so a failed refresh leaves the
                // old rows on screen.
                if (isRefresh) {
                    list.clear();
                }
                List<CardRecordRsp> rtns = ((BasePagingBean) data).getList();
                // For example, page 1 returns 32 rows, so pageNum becomes 2. A later load-more
                // that returns 0 rows leaves pageNum at 2 and marks the footer as having no more
                // data.
                if (rtns.size() > 0) {
                    pageNum++;
                    list.addAll(rtns);
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                        // Re-enables load-more in case an earlier load-more had marked the list as
                        // exhausted.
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
                // The empty-state label depends on the whole accumulated list, not just the page
                // that arrived.
                if (list == null || (list != null && list.size() == 0)) {
                    tv_no_data.setVisibility(View.VISIBLE);
                } else {
                    tv_no_data.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                // pageNum is untouched on failure, so the next attempt requests the same page
                // again; finishing with false ends the spinner as failed.
                ToastUtils.showToast(OaClockInHistoryActivity.this, "", error);
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging before the reload so the first page is fetched and the list is replaced.
        pageNum = 1;
        getData(true);
    }
}
