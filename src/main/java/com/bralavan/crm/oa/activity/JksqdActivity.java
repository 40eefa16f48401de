/*
 * Lists loan applications in a paged vertical list and turns each row action from the adapter into
 * a request or a new screen. getChildData fetches a page using the inherited query map and either
 * replaces or extends the shared list. It advances pageNum only when the page is non-empty, then
 * closes the refresh or load-more indicator. Delete, submit and close send the row's id and call
 * onRefresh on success. View, withdraw and edit open the detail or add screen with the id in the
 * Intent. Every row callback reads list by position at the moment it fires, so positions refer to
 * the list handed to the adapter.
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
import com.bralavan.crm.oa.adapter.JksqdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.JksqdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class JksqdActivity extends OABaseActivity implements OaBaseMoreClickListener {

    private JksqdAdapter adapter;
    /**
     * Shared with the adapter built in setAdapter. getChildData clears and appends to it, and
     * every row callback indexes into it by position.
     */
    private List<JksqdBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("借款申请单");
        setAdapter();
    }

    /**
     * Connects the adapter and layout manager to the inherited recyList and registers this
     * activity as the row-action listener, so the OaBaseMoreClickListener callbacks below receive
     * positions.
     */
    private void setAdapter() {
        adapter = new JksqdAdapter(this, list);
        // The anonymous subclass returns true unconditionally for vertical scrolling.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(manager);
        recyList.setItemAnimator(new DefaultItemAnimator());
        adapter.setListener(this);
    }


    @Override
    protected void add() {
        startActivity(new Intent(this, AddJksqdActivity.class));
    }

    @Override
    protected void getChildData(final boolean isRefresh) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getJksqdList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                // The list is cleared only inside the success callback, so the old rows stay on
                // screen if the request fails.
                if (isRefresh) {
                    list.clear();
                }
                BasePagingBean<JksqdBean> basePagingBean = (BasePagingBean<JksqdBean>) object;
                List<JksqdBean> recordList = basePagingBean.getList();
                // An empty page leaves pageNum unchanged. For example, if pages return 10, 10 and
                // 0 rows, pageNum moves twice and the third call ends load-more with no more data.
                // An empty refresh only closes the indicator, leaving the list empty and the
                // no-data view shown.
                if (recordList.size() > 0) {
                    pageNum++;
                    list.addAll(recordList);
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                        // A successful non-empty refresh turns load-more back on after an earlier
                        // empty page switched it off.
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
                // Runs after both refresh and load-more, so the empty view follows the combined
                // list rather than the last page.
                if (list == null || list.size() == 0) {// 无数据
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(JksqdActivity.this, "", msg);
                if (isRefresh) {
                    // Passing false ends the indicator as failed. pageNum and list are left
                    // unchanged, so the next attempt asks for the same page.
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * item is captured before the request, so the success path can look the row up by identity
     * even if the list has shifted while waiting.
     */
    private void deleteItem(final int position) {
        HttpManager manager = HttpManager.getInstance();
        final JksqdBean item = list.get(position);
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).deleteJksqdItem(item.getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                // Removes the row locally at the position it holds now, then reloads the first
                // page.
                int index = list.indexOf(item);
                if (index >= 0) {
                    adapter.removeData(index);
                }
                if (list == null || list.size() == 0) {// 无数据
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(JksqdActivity.this, "删除失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the row's id. On success the list is reloaded through onRefresh; no local row is
     * changed. closeItem below follows the same pattern with its own endpoint.
     */
    private void submitItem(final int position) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).submitJksqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(JksqdActivity.this, "提交失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void closeItem(final int position) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).closeJksqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(JksqdActivity.this, "提交失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnItemClick(final int position) {
        Intent intent = new Intent(this, JksqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    /**
     * Passes the row's id to the inherited remind(String).
     */
    @Override
    public void remind(int position) {
        remind(list.get(position).getId());
    }

    /**
     * Opens the detail screen in "is_reback" mode with status false. JksqdDetailActivity shows its
     * bottom action panel only for that combination of non-empty type and false status.
     */
    @Override
    public void back(int position) {
        Intent intent = new Intent(this, JksqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    /**
     * Opens the same add screen that add() starts, this time with the row id and isModify set to
     * true.
     */
    @Override
    public void update(int position) {
        Intent intent = new Intent(this, AddJksqdActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("isModify", true);
        startActivity(intent);
    }

    @Override
    public void submit(final int position) {
        submitItem(position);
    }


    @Override
    public void close(int position) {
        closeItem(position);
    }

    @Override
    public void delete(final int position) {
        deleteItem(position);
    }
}
