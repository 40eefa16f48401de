/*
 * Shows outgoing-application forms in a paged, pull-to-refresh list and turns each row action into
 * a server request or a screen change. getChildData fills the shared list page by page, using map
 * and pageNum from the base activity. Delete, submit and close send the row's id, then call
 * onRefresh so the list is reloaded from the server. Opening, revoking and editing pass the row's
 * id to the detail or edit screen; only back also sends the type and status that make the detail
 * screen show its revoke form.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.bralavan.crm.bean.BasePagingBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.listener.OaBaseMoreClickListener;
import com.bralavan.crm.oa.adapter.WcsqdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.WcsqdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 外出申请单
 */

public class WcsqdActivity extends OABaseActivity implements OaBaseMoreClickListener {

    private WcsqdAdapter adapter;
    /**
     * Rows shown by the adapter; getChildData appends pages to it and clears it first on refresh,
     * and every row action reads its id from it by position.
     */
    private List<WcsqdBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("外出申请单");
        setAdapter();
    }

    private void setAdapter() {
        // The adapter is built on this same list instance, so changing list and then calling
        // notifyDataSetChanged updates the RecyclerView.
        adapter = new WcsqdAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(layoutManager);
        recyList.setItemAnimator(new DefaultItemAnimator());
        // Row buttons call back into this activity's OaBaseMoreClickListener methods with the row
        // position.
        adapter.setListener(this);
    }

    @Override
    protected void add(){
        // Opens the form screen with no extras, unlike update, which passes isModify and the row
        // id.
        Intent intent=new Intent(this,AddWcsqdActivity.class);
        startActivity(intent);
    }

    //获取列表数据
    @Override
    protected void getChildData(final boolean isRefresh) {
        HttpManager httpManager = HttpManager.getInstance();
        // map and pageNum come from the base activity; pageNum only advances when a page returns
        // rows, so an empty page is asked for again on the next load-more.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getWcsqdList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object url) {
                // Clearing before adding means a refresh replaces the list instead of appending a
                // second copy of the first page.
                if (isRefresh) {
                    list.clear();
                }
                BasePagingBean bean = (BasePagingBean) url;
                List<WcsqdBean> mList = bean.getList();
                // A non-empty page is appended; a refresh finishes after a 1000 ms delay and
                // resets the no-more-data flag, so load-more works again after an earlier end of
                // list.
                if (mList.size() > 0) {
                    pageNum++;
                    list.addAll(mList);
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
                        // An empty load-more page marks the end. For example, with 20 rows shown
                        // and a next page of 0 rows, list and pageNum stay as they are and
                        // load-more stays off until a refresh with rows resets it.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // The empty-state label follows the final list, so a refresh that returns nothing
                // shows it.
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errMsg) {
                ToastUtils.showToast(WcsqdActivity.this, "", errMsg);
                if (isRefresh) {
                    // Passing false ends the spinner as failed; the list and pageNum are left as
                    // they were.
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    //删除
    private void deleteItem(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        // The row is read when the request is made, and its current position is removed from the
        // adapter on success.
        final WcsqdBean item = list.get(position);
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).deleteWcsqdItem(item.getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object url) {
                // indexOf returns -1 when no equal element remains, and then the adapter is left
                // alone; the refresh below reloads the list either way.
                int index = list.indexOf(item);
                if (index >= 0) {
                    adapter.removeData(index);
                }
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String errMsg) {
                Toast.makeText(WcsqdActivity.this, "删除失败，请重试, " + errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //提交
    private void submitItem(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        // The id is read by position when the request is made; on success the whole list is
        // reloaded rather than one row being updated.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).submitWcsqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object url) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String errMsg) {
                Toast.makeText(WcsqdActivity.this, "提交失败，请重试, " + errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //关闭
    private void closeItem(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).closeWcsqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object url) {
                // Same reload-on-success pattern as submitItem.
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String errMsg) {
                Toast.makeText(WcsqdActivity.this, "提交失败，请重试, " + errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //点击item进入详情
    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, WcsqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    //点击提醒
    @Override
    public void remind(int position) {
        // Passes the row's id to the id-based remind overload from the base activity.
        remind(list.get(position).getId());
    }

    //点击撤回
    @Override
    public void back(int position) {
        Intent intent = new Intent(this, WcsqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        // Type is_reback with status false makes the detail screen build its revoke form;
        // OnItemClick passes neither, so the detail opens without the bottom form.
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    //点击修改
    @Override
    public void update(int position) {
        Intent intent = new Intent(this, AddWcsqdActivity.class);
        intent.putExtra("isModify", true);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    //点击提交
    @Override
    public void submit(int position) {
        submitItem(position);
    }

    //点击关闭
    @Override
    public void close(int position) {
        closeItem(position);
    }

    //点击删除
    @Override
    public void delete(int position) {
        deleteItem(position);
    }
}
