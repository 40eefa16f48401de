/*
 * Shows a paged, pull-to-refresh list of Whtfk records and sends most row actions either to a
 * request or to another screen. getChildData loads one page with the inherited request map,
 * clearing the rows on refresh and appending them on load-more, then notifies the adapter.
 * WhtfkAdapter reports row actions as adapter positions. Submit, close and delete send the record
 * id read from that position, then reload through the inherited onRefresh. Item click, back and
 * update open WhtfkDetailActivity or AddWhtfkActivity with the record id in the intent.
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
import com.bralavan.crm.oa.adapter.WhtfkAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.WhtfkBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WhtfkActivity extends OABaseActivity implements OaBaseMoreClickListener {

    /**
     * Backing rows shared with WhtfkAdapter. The shown code only mutates this list in place and
     * never reassigns it, so the adapter keeps seeing the same instance after clear and addAll.
     */
    private List<WhtfkBean> list = new ArrayList<>();
    private WhtfkAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("无合同付款申请单");
        setAdapter();
    }

    private void setAdapter() {
        // The adapter holds this list reference, so later changes show up after
        // notifyDataSetChanged without building a new adapter. Registering this activity as
        // listener makes row buttons call the OaBaseMoreClickListener methods below with an
        // adapter position.
        adapter = new WhtfkAdapter(this, list);
        // Allows vertical scrolling, which matches LinearLayoutManager's default for a vertical
        // list; the detail screen's rows use the opposite override.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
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
        startActivity(new Intent(this, AddWhtfkActivity.class));
    }

    @Override
    protected void getChildData(boolean isRefresh) {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getWhtfkList(map),
                new HttpManager.ResponeListener<BasePagingBean<WhtfkBean>>() {
                    @Override
                    public void onSuccess(BasePagingBean<WhtfkBean> bean) {
                        if (isRefresh) {
                            list.clear();
                        }
                        List<WhtfkBean> beans = bean.getList();
                        if (beans.size() > 0) {
                            pageNum++;
                            list.addAll(beans);
                            if (isRefresh) {
                                smartRefreshLayout.finishRefresh(1000);
                                // A refresh that finds rows clears any no-more-data state left by
                                // an earlier empty load-more.
                                smartRefreshLayout.setNoMoreData(false);
                            } else {
                                smartRefreshLayout.finishLoadMore(1000);
                            }
                        } else {
                            if (isRefresh) {
                                // An empty refresh only ends the spinner; the list was already
                                // cleared, so the no-data label below is shown.
                                smartRefreshLayout.finishRefresh(1000);
                            } else {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Zero rows, after either a refresh or a load-more, shows the empty-state
                        // label; any rows hide it.
                        if (list == null || list.size() == 0) {
                            getTvNoData().setVisibility(View.VISIBLE);
                        } else {
                            getTvNoData().setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onFail(String reason) {
                        ToastUtils.showToast(WhtfkActivity.this, "", reason);
                        if (isRefresh) {
                            smartRefreshLayout.finishRefresh(false);
                        } else {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }
    /**
     * id is an adapter position, not a record id. The record id is read from list when the request
     * is made, and that record's current position is removed from the adapter on success.
     */
    private void deleteItem(int id) {
        HttpManager httpManager = HttpManager.getInstance();
        // The record is captured now, so the response handler does not depend on this position
        // still pointing at it later.
        final WhtfkBean item = list.get(id);
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).deleteWhtfkItem(item.getId()),
                new HttpManager.ResponeListener<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        // A refresh can clear and refill list before this response arrives, so the
                        // position is looked up again through indexOf. A result of -1 means the
                        // record is no longer shown and nothing is removed.
                        int position = list.indexOf(item);
                        if (position >= 0) {
                            adapter.removeData(position);
                        }
                        if (list == null || list.size() == 0) {
                            getTvNoData().setVisibility(View.VISIBLE);
                        } else {
                            getTvNoData().setVisibility(View.GONE);
                        }
                        // A full reload follows the local removal, so the rows shown end up
                        // matching the server.
                        onRefresh(smartRefreshLayout);
                    }

                    @Override
                    public void onFail(String reason) {
                        Toast.makeText(WhtfkActivity.this, "删除失败，请重试, " + reason, Toast.LENGTH_SHORT).show();
                    }
                });
    }
    private void submitItem(int id) {
        HttpManager httpManager = HttpManager.getInstance();

        // The record id is read from the position when the request is sent; success only triggers
        // a reload, with no local change to the list.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).submitWhtfkItem(list.get(id).getId()),
                new HttpManager.ResponeListener<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        onRefresh(smartRefreshLayout);
                    }

                    @Override
                    public void onFail(String reason) {
                        Toast.makeText(WhtfkActivity.this, "提交失败，请重试, " + reason, Toast.LENGTH_SHORT).show();
                    }
                });
    }
    private void closeItem(int id) {
        HttpManager httpManager = HttpManager.getInstance();

        // Same flow as submitItem, with the close request in place of submit.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).closeWhtfkItem(list.get(id).getId()),
                new HttpManager.ResponeListener<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        onRefresh(smartRefreshLayout);
                    }

                    @Override
                    public void onFail(String reason) {
                        Toast.makeText(WhtfkActivity.this, "提交失败，请重试, " + reason, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, WhtfkDetailActivity.class);
        // Only the id is passed, so WhtfkDetailActivity gets a null type and status defaults to
        // true there, which means no action panel is built.
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void remind(int position) {
        // Delegates to the remind overload with the record id instead of the position.
        remind(list.get(position).getId());
    }

    @Override
    public void back(int position) {
        // type is_reback with status false makes WhtfkDetailActivity inflate its revoke panel,
        // whose submit button sends the typed reason through rebackWhtfk.
        Intent intent = new Intent(this, WhtfkDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    @Override
    public void update(int position) {
        Intent intent = new Intent(this, AddWhtfkActivity.class);
        // Unlike add(), the edit screen receives isModify true and the record id.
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
