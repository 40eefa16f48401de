/*
 * Lists the user's reception applications page by page and sends row actions to detail, edit,
 * submit, close, delete and reminder calls. The base activity supplies the list view, the query
 * map, pageNum, the refresh layout and onRefresh. This class binds the adapter and implements
 * getChildData to fetch a page with map and merge it into list. Each row action either opens
 * another screen with the row's id or sends a request and, on success, reloads from the first page
 * through onRefresh.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.bralavan.crm.bean.BasePagingBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.listener.OaBaseMoreClickListener;
import com.bralavan.crm.oa.adapter.JdsqdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.JdsqdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class JdsqdActivity extends OABaseActivity implements OaBaseMoreClickListener {

    private JdsqdAdapter adapter;
    /**
     * The rows shown by the adapter; getChildData clears it on refresh and appends each non-empty
     * page.
     */
    private List<JdsqdBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("接待申请单");
        setAdapter();
    }

    private void setAdapter() {
        adapter = new JdsqdAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(layoutManager);
        recyList.setItemAnimator(new DefaultItemAnimator());
        // Row buttons call back into the OaBaseMoreClickListener methods below with the adapter
        // position.
        adapter.setListener(this);
    }

    @Override
    protected void add() {
        startActivity(new Intent(this, AddJdsqdActivity.class));
    }

    @Override
    protected void getChildData(boolean isRefresh) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getJdsqdList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                // Clearing happens only once the response arrives, so the old rows stay visible
                // while a refresh is in flight.
                if (isRefresh) {
                    list.clear();
                }
                BasePagingBean<JdsqdBean> bean = (BasePagingBean<JdsqdBean>) object;
                // This local list is the page just received and shadows the field, which is
                // reached through JdsqdActivity.this.list.
                List<JdsqdBean> list = bean.getList();
                if (list.size() > 0) {
                    // pageNum advances only when a page has rows, so an empty page is asked for
                    // again on the next load-more.
                    pageNum++;
                    JdsqdActivity.this.list.addAll(list);
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                        // Re-enables load-more after a refresh, in case an earlier load-more
                        // marked the list as finished.
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                } else {
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                    } else {
                        // An empty page on load-more marks the end. An empty page on refresh just
                        // ends the refresh and leaves the no-data view to the check below.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                if (JdsqdActivity.this.list != null && JdsqdActivity.this.list.size() != 0) {
                    getTvNoData().setVisibility(View.GONE);
                } else {
                    getTvNoData().setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message) {
                // A failed load ends the refresh or load-more animation in its failed state and
                // keeps the current rows.
                ToastUtils.showToast(JdsqdActivity.this, "", message);
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * The row is removed only after the server confirms. The empty view is then re-checked against
     * the field list, and the first page is reloaded.
     */
    private void deleteItem(int position) {
        HttpManager manager = HttpManager.getInstance();
        // The row object is captured now and looked up again in onSuccess, because a refresh may
        // have moved or dropped it before the server replies.
        final JdsqdBean item = list.get(position);
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).
                deleteJdsqdItem(item.getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                int index = list.indexOf(item);
                if (index >= 0) {
                    adapter.removeData(index);
                }
                if (JdsqdActivity.this.list != null && JdsqdActivity.this.list.size() != 0) {
                    getTvNoData().setVisibility(View.GONE);
                } else {
                    getTvNoData().setVisibility(View.VISIBLE);
                }
                // The first page is reloaded even after the local removal, so paging and row
                // states match the server.
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(JdsqdActivity.this, "删除失败，请重试, " + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Submits the row's application; on success the list is reloaded from the first page so the
     * row shows its new state.
     */
    private void submitItem(int position) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).
                submitJdsqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(JdsqdActivity.this, "提交失败，请重试, " + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Closes the row's application; on success the list is reloaded from the first page, and a
     * failure shows the same message as a failed submit.
     */
    private void closeItem(int position) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).
                closeJdsqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(JdsqdActivity.this, "提交失败，请重试, " + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, JdsqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void remind(int position) {
        remind(list.get(position).getId());
    }

    @Override
    public void back(int position) {
        Intent intent = new Intent(this, JdsqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    @Override
    public void update(int position) {
        Intent intent = new Intent(this, AddJdsqdActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("isModify", true);
        startActivity(intent);
    }

    @Override
    public void submit(int position) {
        submitItem(position);
    }

    @Override
    public void close(int position) {
        closeItem(position);
    }

    @Override
    public void delete(int position) {
        deleteItem(position);
    }
}
