/*
 * Lists paged notice records from the server in a refreshable list and routes each row action
 * either to a request or to another screen. The base activity drives paging through getChildData,
 * which clears the list on refresh, appends each non-empty page, advances pageNum and then updates
 * the no-data view. Delete, submit and close each send one request keyed by the row's id and call
 * onRefresh on success. Edit, revoke and detail open other activities with the id in their extras.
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
import com.bralavan.crm.oa.adapter.FbtzdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.FbtzBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FbtzActivity extends OABaseActivity implements OaBaseMoreClickListener {

    /**
     * The same instance is given to the adapter, so changes show after notifyDataSetChanged or
     * removeData.
     */
    private List<FbtzBean> list = new ArrayList<>();
    private FbtzdAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发布通知");
        setAdapter();
    }

    private void setAdapter() {
        adapter = new FbtzdAdapter(this, list);
        // Returning true keeps the list's own vertical scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(layoutManager);
        recyList.setItemAnimator(new DefaultItemAnimator());
        adapter.setListener(this);
    }

    @Override
    protected void add() {
        startActivity(new Intent(this, AddFbtzActivity.class));
    }

    @Override
    protected void getChildData(final boolean isRefresh) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class)
                .getFbtzdList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                // Clearing before the size check means an empty refresh leaves the list empty and
                // shows the no-data view.
                if (isRefresh) {
                    FbtzActivity.this.list.clear();
                }
                BasePagingBean<FbtzBean> basePagingBean = (BasePagingBean<FbtzBean>) bean;
                List<FbtzBean> beanList = basePagingBean.getList();
                // pageNum advances only for a non-empty page; an empty page during load-more
                // instead marks that there is no more data.
                int size = beanList.size();
                if (size > 0) {
                    pageNum++;
                    list.addAll(beanList);
                    if (isRefresh) {
                        // The refresh animation ends after a 1000 ms delay, and
                        // setNoMoreData(false) re-enables load-more after an earlier end-of-data
                        // state.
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
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(FbtzActivity.this, "", msg);
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(false);//传入false表示刷新失败
                } else {
                    smartRefreshLayout.finishLoadMore(false);//传入false表示加载失败
                }
            }
        });
    }

    /**
     * Compares ids as strings, so the lookup works whatever type getId returns; it gives the first
     * match, or -1 when none is found.
     */
    private int indexOfId(FbtzBean item) {
        for (int i = 0; i < list.size(); i++) {
            if (String.valueOf(list.get(i).getId()).equals(String.valueOf(item.getId()))) {
                return i;
            }
        }
        return -1;
    }

    private void deleteItem(final int position) {
        // The item is captured now so the response can find it by id rather than by its earlier
        // position.
        final FbtzBean item = list.get(position);
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class)
                .deleteFbtzdItem(item.getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                // The row is removed only after the server confirms, at the position it holds
                // in the list when the response arrives.
                int index = indexOfId(item);
                if (index >= 0) {
                    adapter.removeData(index);
                }
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                // After the local removal, the list is also reloaded from the server.
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(FbtzActivity.this, "删除失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The id is read from the row when the request is built; on success the list is reloaded.
     */
    private void submitItem(final int position) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class)
                .submitFbtzItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(FbtzActivity.this, "提交失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void closeItem(final int position) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class)
                .closeFbtzItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                onRefresh(smartRefreshLayout);

            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(FbtzActivity.this, "提交失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, FbtzDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);

    }

    @Override
    public void remind(int position) {
        // Delegates to the base activity's remind overload, which takes the id.
        remind(list.get(position).getId());
    }

    /**
     * Opens the detail screen with type "is_reback" and status false, the same extras
     * DasqdDetailActivity reads to build its revoke panel.
     */
    @Override
    public void back(int position) {
        Intent intent = new Intent(this, FbtzDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    /**
     * isModify tells AddFbtzActivity to treat the id as an existing record to edit.
     */
    @Override
    public void update(int position) {
        Intent intent = new Intent(FbtzActivity.this, AddFbtzActivity.class);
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
