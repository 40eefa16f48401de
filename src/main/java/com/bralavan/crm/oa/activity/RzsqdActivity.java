/*
 * Shows a paged, pull-to-refresh list of application records and routes each row action. It relies
 * on state from OABaseActivity: recyList, map, pageNum, smartRefreshLayout, the no-data label and
 * onRefresh. getChildData appends or replaces pages and drives the refresh and load-more
 * indicators. Row callbacks from the adapter either open the detail or edit screen with extras, or
 * send a delete, submit or close request and reload from the first page on success.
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
import com.bralavan.crm.oa.adapter.RzsqdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.RzsqdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RzsqdActivity extends OABaseActivity implements OaBaseMoreClickListener {
    private RzsqdAdapter adapter;
    private List<RzsqdBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("入职申请单");
        setAdapter();
    }

    private void setAdapter() {
        adapter = new RzsqdAdapter(this, list);
        // Unlike the detail screens, this list keeps vertical scrolling enabled so the rows scroll
        // inside the refresh layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(layoutManager);
        recyList.setItemAnimator(new DefaultItemAnimator());
        // Row taps and menu actions come back through the OaBaseMoreClickListener methods below.
        adapter.setListener(this);
    }

    @Override
    protected void add() {
        startActivity(new Intent(RzsqdActivity.this, AddRzsqdActivity.class));
    }

    @Override
    protected void getChildData(boolean isRefresh) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getRzsqdList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object request) {
                if (isRefresh) {
                    list.clear();
                }
                List<RzsqdBean> temp = ((BasePagingBean) request).getList();
                // pageNum advances only when a page has rows; e.g. a refresh returning 10 rows
                // clears the list, adds 10, bumps pageNum and re-enables load-more with
                // setNoMoreData(false).
                if (temp.size() > 0) {
                    pageNum++;
                    list.addAll(temp);
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                } else {
                    if (isRefresh)
                        smartRefreshLayout.finishRefresh(1000);
                    else
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The empty label reflects the whole list, so an empty load-more page keeps
                // earlier rows visible.
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String request) {
                // Passing false to the finish calls ends the spinner as a failed refresh or
                // load-more.
                ToastUtils.showToast(RzsqdActivity.this, "", request);
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    // 删除item
    private void deleteItem(int pos) {
        HttpManager manager = HttpManager.getInstance();
        // The bean itself is kept rather than pos, so the later lookup finds it even if the list
        // changed meanwhile.
        final RzsqdBean item = list.get(pos);
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).deleteRzsqdItem(item.getId())
                , new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object request) {
                        // The row is removed locally only after the server confirms, at the index
                        // it holds now; then the first page is reloaded.
                        int index = list.indexOf(item);
                        if (index >= 0) {
                            adapter.removeData(index);
                        }
                        // The empty label is updated at once, before the reload below returns.
                        if (list == null || list.size() == 0) {
                            getTvNoData().setVisibility(View.VISIBLE);
                        } else {
                            getTvNoData().setVisibility(View.GONE);
                        }
                        onRefresh(smartRefreshLayout);
                    }

                    @Override
                    public void onFail(String request) {
                        Toast.makeText(RzsqdActivity.this, "删除失败，请重试, " + request, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // 提交
    private void submitItem(int pos) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).submitRzsqdItem(list.get(pos).getId())
                , new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object request) {
                        // The list's shown state may change on the server, so the first page is
                        // reloaded rather than patching the row.
                        onRefresh(smartRefreshLayout);
                    }

                    @Override
                    public void onFail(String request) {
                        Toast.makeText(RzsqdActivity.this, "提交失败，请重试, " + request, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // 关闭
    private void closeItem(int pos) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).closeRzsqdItem(list.get(pos).getId())
                , new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object request) {
                        // Closing, like submitting, refreshes from the first page on success.
                        onRefresh(smartRefreshLayout);
                    }

                    @Override
                    public void onFail(String request) {
                        Toast.makeText(RzsqdActivity.this, "提交失败，请重试, " + request, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /*------------------------------------------OnClickListener------------------------------------------*/
    // 点击item
    @Override
    public void OnItemClick(int pos) {
        Intent intent = new Intent(RzsqdActivity.this, RzsqdDetailActivity.class);
        intent.putExtra("id", list.get(pos).getId());
        startActivity(intent);
    }

    // 提醒
    @Override
    public void remind(int pos) {
        // Forwards the row's id to the inherited remind overload that takes an id.
        remind(list.get(pos).getId());
    }

    // 撤回
    @Override
    public void back(int pos) {
        // Opens the detail screen with type "is_reback" and status false; in QtspdDetailActivity
        // that pair is what builds the revoke panel.
        Intent intent = new Intent(RzsqdActivity.this, RzsqdDetailActivity.class);
        intent.putExtra("id", list.get(pos).getId());
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    // 修改
    @Override
    public void update(int pos) {
        Intent intent = new Intent(this, AddRzsqdActivity.class);
        intent.putExtra("id", list.get(pos).getId());
        // The id together with isModify true opens the add screen for editing that record rather
        // than creating one.
        intent.putExtra("isModify", true);
        startActivity(intent);
    }

    // 提交
    @Override
    public void submit(int pos) {
        submitItem(pos);
    }

    // 关闭
    @Override
    public void close(int pos) {
        closeItem(pos);
    }

    // 删除
    @Override
    public void delete(int pos) {
        deleteItem(pos);
    }

}
