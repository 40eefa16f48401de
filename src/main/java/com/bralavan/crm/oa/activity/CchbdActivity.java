/*
 * Lists business-trip report forms in a paged, pull-to-refresh list and routes each row action
 * from the adapter to a server call or another screen. The inherited base supplies recyList,
 * smartRefreshLayout, map and pageNum, and calls getChildData with isRefresh to load a page.
 * Delete, submit and close each send one request by row id and call onRefresh on success so the
 * list reloads. Detail, edit and revoke open other activities with the row id.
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
import com.bralavan.crm.oa.adapter.CcsqdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.CcsqdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 出差汇报单列表
 */
public class CchbdActivity extends OABaseActivity implements OaBaseMoreClickListener {

    /**
     * Adapter backed by list; every load, delete and refresh changes that same list and then
     * notifies the adapter.
     */
    private CcsqdAdapter adapter;
    private List<CcsqdBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("出差汇报单");

        setAdapter();
    }


    /**
     * Registers this activity as the adapter's listener, so row buttons arrive at the
     * OaBaseMoreClickListener callbacks below.
     */
    private void setAdapter() {
        adapter = new CcsqdAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false) {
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
        startActivity(new Intent(CchbdActivity.this, AddCchbdActivity.class));
    }

    @Override
    protected void getChildData(boolean isRefresh) {
        HttpManager httpManager = HttpManager.getInstance();

        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).
                getCchbdList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                if (isRefresh) {
                    list.clear();
                }
                BasePagingBean<CcsqdBean> response = (BasePagingBean<CcsqdBean>) object;
                List<CcsqdBean> newList = response.getList();
                if (newList.size() > 0) {
                    pageNum++;
                    list.addAll(newList);
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                        // Resetting the no-more-data flag lets load-more work again after an
                        // earlier page ran out.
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
                // The empty-state text follows the merged list, not just the latest page.
                if (null == list || list.size() == 0)
                    getTvNoData().setVisibility(View.VISIBLE);
                else
                    getTvNoData().setVisibility(View.GONE);

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errorCode) {
                // The refresh or load-more is finished as failed so the indicator stops.
                ToastUtils.showToast(CchbdActivity.this, "", errorCode);
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * 删除
     */
    private void deleteItem(int position) {
        // The item is captured now and its index looked up again when the response arrives, since
        // the list may be reloaded in between. If the item is gone, nothing is removed locally.
        final CcsqdBean item = list.get(position);
        HttpManager httpManager = HttpManager.getInstance();
        HttpManager.ResponeListener listener = new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {

                int index = list.indexOf(item);
                if (index >= 0) {
                    adapter.removeData(index);
                }

                if (null == list || list.size() == 0)
                    getTvNoData().setVisibility(View.VISIBLE);
                else
                    getTvNoData().setVisibility(View.GONE);
                // After the local removal, the list is reloaded from the server.
                onRefresh(smartRefreshLayout);

            }

            @Override
            public void onFail(String errorCode) {

                Toast.makeText(CchbdActivity.this, "删除失败，请重试, " + errorCode, Toast.LENGTH_SHORT).show();
            }
        };
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).
                deleteCchbdItem(item.getId()), listener);

    }

    /**
     * 提交审核
     */
    private void submitItem(int position) {
        HttpManager httpManager = HttpManager.getInstance();
        HttpManager.ResponeListener listener = new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String errorCode) {
                Toast.makeText(CchbdActivity.this, "提交失败，请重试, " + errorCode, Toast.LENGTH_SHORT).show();
            }
        };
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).
                submitCchbdItem(list.get(position).getId()), listener);

    }

    /**
     * 关闭审核
     */
    private void closeItem(int position) {
        HttpManager httpManager = HttpManager.getInstance();
        HttpManager.ResponeListener listener = new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String errorCode) {
                Toast.makeText(CchbdActivity.this, "提交失败，请重试, " + errorCode, Toast.LENGTH_SHORT).show();
            }
        };
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).closeCchbdItem(list.get(position).getId()), listener);
    }

    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(CchbdActivity.this, CchbdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void remind(int position) {
        // Delegates to the inherited remind overload that takes the row id.
        remind(list.get(position).getId());
    }


    @Override
    public void back(int position) {
        Intent intent = new Intent(CchbdActivity.this, CchbdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);

    }

    @Override
    public void update(int position) {
        //编辑
        Intent intent = new Intent(CchbdActivity.this, AddCchbdActivity.class);
        intent.putExtra("id", list.get(position).getId());
        // Editing reuses the add screen, passing the row id with isModify set to true.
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
