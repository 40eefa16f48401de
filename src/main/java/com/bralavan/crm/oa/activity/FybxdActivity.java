/*
 * Lists expense claims page by page inside the OA base screen and routes each row action to a
 * request or another screen. getChildData fetches a page with the inherited query map, appends it
 * to the list behind FybxdAdapter and drives the refresh and load-more states. Row callbacks from
 * OaBaseMoreClickListener either open FybxDetailActivity (view-only, or in revoke mode with type
 * is_reback and status false), open AddFybxdActivity to create or edit, or send delete, submit and
 * close requests that reload the list on success.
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
import com.bralavan.crm.oa.adapter.FybxdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.FybxdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

//费用报销单列表界面
public class FybxdActivity extends OABaseActivity implements OaBaseMoreClickListener {
    /**
     * Backs FybxdAdapter; the positions passed to the row callbacks index into this list.
     */
    private List<FybxdBean> list = new ArrayList<>();
    private FybxdAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("费用报销单");

        setAdapter();
    }

    private void setAdapter() {
        adapter = new FybxdAdapter(this, list);
        // Unlike the detail screen's lists, this one keeps vertical scrolling on.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(layoutManager);
        recyList.setItemAnimator(new DefaultItemAnimator());
        // Registers this screen for the row action callbacks below.
        adapter.setListener(this);
    }

    @Override
    protected void add() {
        // Opens the form with no extras; update adds isModify and the id.
        Intent intent = new Intent(this, AddFybxdActivity.class);
        startActivity(intent);
    }

    @Override
    protected void getChildData(final boolean isRefresh) {
        HttpManager manager = HttpManager.getInstance();
        // map and pageNum come from the base screen; this callback advances pageNum after each
        // non-empty page.
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getFybxdList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                if (isRefresh) {
                    // A refresh replaces the list, so earlier pages are dropped before the new
                    // page is added.
                    list.clear();
                }

                // This local list shadows the field, which is why the field is reached through
                // FybxdActivity.this below.
                List list = ((BasePagingBean) bean).getList();
                // A load-more that returns 0 rows stops further load-more, while a refresh that
                // returns 0 just ends and leaves the list empty.
                if (list.size() > 0) {
                    pageNum++;
                    FybxdActivity.this.list.addAll(list);

                    if (isRefresh) {
                        // finishRefresh(1000) ends the refresh indicator after a 1000 ms delay.
                        smartRefreshLayout.finishRefresh(1000);
                        // Turns load-more back on after an earlier empty page turned it off.
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                } else {
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    }
                }

                // The empty-state view follows the whole list, not just the page just fetched.
                if (FybxdActivity.this.list == null || FybxdActivity.this.list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(FybxdActivity.this, "", msg);
                // Passing false ends the indicator as failed; pageNum and the list stay unchanged.
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    //删除
    private void deleteItem(final int position) {
        HttpManager manager = HttpManager.getInstance();
        // The item is captured before the request so the row can be found again by identity once
        // the request finishes.
        final FybxdBean item = list.get(position);
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).deleteFybxdItem(item.getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                // The row is removed locally by its current position, then the list is reloaded.
                int index = list.indexOf(item);
                // indexOf returns -1 if the item is gone by then, and then no row is removed.
                if (index >= 0) {
                    adapter.removeData(index);
                }

                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                // Reloads from the server through the base onRefresh after the local removal.
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(FybxdActivity.this, "删除失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //提交
    private void submitItem(final int position) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).submitFybxdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                // Success only triggers a reload; nothing is changed locally.
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(FybxdActivity.this, "提交失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //关闭
    private void closeItem(final int position) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).closeFybxdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(FybxdActivity.this, "提交失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, FybxDetailActivity.class);
        // No type or status extra is passed, so the detail screen opens view-only, since status
        // defaults to true there.
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void remind(int position) {
        // Passes the row's id to the inherited remind(String).
        remind(list.get(position).getId());
    }

    @Override
    public void back(int position) {
        //撤回，跳转到详情，并且状态为撤回
        Intent intent = new Intent(this, FybxDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    @Override
    public void update(int position) {
        Intent intent = new Intent(this, AddFybxdActivity.class);
        // Unlike add, this passes isModify as true together with the claim's id.
        intent.putExtra("isModify", true);
        intent.putExtra("id", list.get(position).getId());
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
