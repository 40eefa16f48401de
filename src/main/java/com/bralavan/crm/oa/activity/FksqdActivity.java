/*
 * Lists payment request forms page by page inside the OABaseActivity frame, which supplies
 * recyList, smartRefreshLayout, map, pageNum and the refresh callbacks. getChildData receives each
 * page: a refresh replaces the list and a load-more appends to it. Row actions reach this class
 * through OaBaseMoreClickListener. Opening a row, editing it and revoking it start other screens
 * with the row id, and remind goes to the base class. Submit, close and delete call the server and
 * then reload the list.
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
import com.bralavan.crm.oa.adapter.FksqdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.FksqdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FksqdActivity extends OABaseActivity implements OaBaseMoreClickListener {

    /**
     * Wraps the same list instance that getChildData fills, so notifyDataSetChanged is enough
     * after the list changes.
     */
    private FksqdAdapter adapter;
    private List<FksqdBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("付款申请单");
        setAdapter();
    }


    private void setAdapter() {
        adapter = new FksqdAdapter(this, list);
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
        startActivity(new Intent(this, AddFksqdActivity.class));
    }

    @Override
    protected void getChildData(final boolean isRefresh) {


        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getFksqddList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                // The old rows are cleared only after a response has arrived, so a failed refresh
                // keeps the rows already shown.
                if (isRefresh) {
                    list.clear();
                }
                BasePagingBean<FksqdBean> bean = (BasePagingBean<FksqdBean>) t;
                List<FksqdBean> list1 = bean.getList();

                // pageNum advances only when a page brings rows. For example, a refresh that
                // returns 10 rows shows those 10 and advances the page. A later load-more that
                // returns 0 rows marks no more data and leaves pageNum unchanged.
                if (list1.size() > 0) {
                    pageNum++;
                    list.addAll(list1);
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                        // A non-empty refresh turns load-more back on after an earlier empty page
                        // had turned it off.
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
                // An empty list, whether from an empty first page or from every row being cleared,
                // shows the no-data label instead of the list.
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errMsg) {
                ToastUtils.showToast(FksqdActivity.this, "", errMsg);
                if (isRefresh) {
                    // Passing false ends the refresh or load-more animation in its failed state;
                    // the page number and the rows stay as they were.
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }


    private void deleteItem(final int position) {
        HttpManager manager = HttpManager.getInstance();
        // The row is captured when the request starts and is looked up again when it succeeds.
        final FksqdBean item = list.get(position);
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).deleteFksqdItem(item.getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                // Delete updates the list locally and then reloads from the first page, so later
                // pages stay aligned with the server. Submit and close reload too.
                int index = list.indexOf(item);
                // A negative index means the row is no longer in the list, for example after a
                // refresh replaced it while the delete was in flight, so nothing is removed.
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
                Toast.makeText(FksqdActivity.this, "删除失败，请重试, " + errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void submitItem(final int position) {
        HttpManager manager = HttpManager.getInstance();
        // The id is read from the row at click time; the response handler does not look at the row
        // again and only reloads.
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).submitFksqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String errMsg) {
                Toast.makeText(FksqdActivity.this, "提交失败，请重试, " + errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void closeItem(final int position) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).closeFksqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String errMsg) {
                Toast.makeText(FksqdActivity.this, "提交失败，请重试, " + errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, FksqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void remind(int position) {
        // Passes the row's id on to the base class's remind overload that takes the id.
        remind(list.get(position).getId());
    }

    @Override
    public void back(int position) {
        // Sends type is_reback and status false, the same extras that make the notice detail
        // screen show its revoke panel.
        Intent intent = new Intent(this, FksqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    @Override
    public void update(int position) {
        Intent intent = new Intent(this, AddFksqdActivity.class);
        // isModify and the id make the add screen edit this record rather than create a new one.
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
