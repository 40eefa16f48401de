/*
 * Shows a paged, pull-to-refresh list of purchase requisitions and routes each row action either
 * to a server call or to another screen. It builds on the base activity's recycler view, refresh
 * layout, request map and page number. getChildData fetches a page, merges it into the shared
 * list, then updates the refresh layout and the no-data label. The adapter reports row actions
 * through the OaBaseMoreClickListener callbacks. Submit, close and delete send the row's id to the
 * server and then call onRefresh. Detail, revoke and edit open CgsqdDetailActivity or
 * AddCgsqdActivity with the id as an extra.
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
import com.bralavan.crm.oa.adapter.CgsqdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.CgsqdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CgsqdActivity extends OABaseActivity implements OaBaseMoreClickListener {

    /**
     * Rows in display order. This same instance is given to the adapter and is only changed in
     * place (clear, addAll, adapter removal), so the positions the adapter reports are read
     * against it.
     */
    private List<CgsqdBean> list = new ArrayList<>();
    private CgsqdAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("采购申请单");

        setAdapter();
    }

    private void setAdapter() {
        adapter = new CgsqdAdapter(this, list);
        // The anonymous subclass keeps vertical scrolling enabled for the list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        // recyList, smartRefreshLayout, map and pageNum are not declared here; they are inherited
        // from OABaseActivity.
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(linearLayoutManager);
        recyList.setItemAnimator(new DefaultItemAnimator());
        adapter.setListener(this);
    }

    @Override
    protected void add() {
        startActivity(new Intent(this, AddCgsqdActivity.class));
    }

    @Override
    protected void getChildData(boolean isRefresh) {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getCgsqdList(map), new HttpManager.ResponeListener<BasePagingBean<CgsqdBean>>() {
            @Override
            public void onSuccess(BasePagingBean<CgsqdBean> object) {
                if (isRefresh) {
                    list.clear();
                }

                List<CgsqdBean> beanList = object.getList();
                if (beanList.size() > 0) {
                    // pageNum advances only when a page actually held rows, so an empty or failed
                    // page is requested again with the same number next time.
                    pageNum++;
                    list.addAll(beanList);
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
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }
                // The no-data label follows the merged list rather than the page just received, so
                // an empty load-more after earlier pages keeps the label hidden.
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFail(String msg) {
                // On failure the list and pageNum stay untouched; the refresh or load-more is
                // finished with a failed state, so the user can pull again for the same page.
                ToastUtils.showToast(CgsqdActivity.this, msg, msg);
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
        HttpManager httpManager = HttpManager.getInstance();
        // The id is read from the row at the time of the request. On success that row is removed
        // through the adapter at its current position, and the first page is reloaded.
        final CgsqdBean bean = list.get(position);
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).deleteCgsqdItem(bean.getId()), new HttpManager.ResponeListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                // The row is looked up again rather than reusing position, because the list may
                // have been refreshed while the request was running. An index of -1 means the row
                // is already gone and nothing is removed.
                int index = list.indexOf(bean);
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
            public void onFail(String msg) {
                Toast.makeText(CgsqdActivity.this, "删除失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 提交
     */
    private void submitItem(int position) {
        HttpManager httpManager = HttpManager.getInstance();
        // The id is taken from the row at the moment of the call. The list is reloaded only after
        // the server accepts the submit.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).submitCgsqdItem(list.get(position).getId()), new HttpManager.ResponeListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(CgsqdActivity.this, "提交失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 关闭
     */
    private void closeItem(int position) {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).closeCgsqdItem(list.get(position).getId()), new HttpManager.ResponeListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(CgsqdActivity.this, "提交失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, CgsqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void remind(int position) {
        // Hands the row id to the inherited remind(String) overload.
        remind(list.get(position).getId());
    }

    @Override
    public void back(int position) {
        // The combination type "is_reback" with status false is exactly what makes
        // CgsqdDetailActivity build its bottom panel, which then asks for a revoke reason.
        Intent intent = new Intent(this, CgsqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    @Override
    public void update(int position) {
        // isModify true tells AddCgsqdActivity to edit the existing requisition with this id
        // instead of creating a new one.
        Intent intent = new Intent(this, AddCgsqdActivity.class);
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
