/*
 * Shows a scrollable list of purchase comparison records, loaded page by page from the OA service,
 * and handles each row's actions. getChildData asks for a page using the base class's map and
 * pageNum and puts the rows into one shared list that the adapter reads from. The adapter reports
 * row taps and actions through the listener methods at the end. Delete, submit and close send a
 * request and then reload through onRefresh. Other actions open CgbjdDetailActivity with the row
 * id. setAdapter runs in onCreate, so the adapter exists before any response needs it.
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
import com.bralavan.crm.oa.adapter.CgbjdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.CgbjdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:采购比价单
 */
public class CgbjdActivity extends OABaseActivity implements OaBaseMoreClickListener {

    private CgbjdAdapter adapter;
    /**
     * The same list object is handed to the adapter, so it is only ever changed in place (clear,
     * addAll, removeData). Assigning a new list here would leave the adapter showing the old one.
     */
    private List<CgbjdBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("采购比价单");
        // Must run before any data callback, since onSuccess in getChildData and deleteItem call
        // methods on adapter.
        setAdapter();
    }

    private void setAdapter() {
        adapter = new CgbjdAdapter(this, list);
        // The override always returns true, so vertical scrolling stays on whatever the parent
        // layout does.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(layoutManager);
        recyList.setItemAnimator(new DefaultItemAnimator());
        // Row clicks and action buttons come back through the OaBaseMoreClickListener methods of
        // this activity.
        adapter.setListener(this);
    }

    @Override
    protected void add() {
        Toast.makeText(this, "正在完善此功能，敬请关注", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void getChildData(final boolean isRefresh) {
        HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequestOa.class).getCgbjdList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // The list is cleared before the response is checked, so an empty refresh leaves
                // an empty list and shows the no-data view.
                if (isRefresh)
                    list.clear();
                List<CgbjdBean> list1 = ((BasePagingBean<CgbjdBean>) o).getList();
                // pageNum only moves forward when rows arrive. If a load-more at page 3 returns 0
                // rows, pageNum stays 3 and the footer is marked as having no more data.
                if (list1.size() > 0) {
                    pageNum++;
                    list.addAll(list1);
                    if (isRefresh) {
                        //完全刷新完成
                        smartRefreshLayout.finishRefresh(1000);
                        // Turns load-more back on after an earlier finishLoadMoreWithNoMoreData,
                        // so paging works again after a refresh.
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
                // The field is set when it is declared, so only the size check decides which view
                // is shown.
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String o) {
                ToastUtils.showToast(CgbjdActivity.this, o, o);
                // On failure the list and pageNum are left as they were, and only the active
                // indicator is stopped in its failed state.
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * 删除一项
     */
    private void deleteItem(final int position) {
        HttpManager instance = HttpManager.getInstance();
        // The row is captured when the request is sent and looked up again on success.
        final CgbjdBean item = list.get(position);
        instance.request(instance.getRetrofit1().create(HttpRequestOa.class).deleteCgbjdItem(item.getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // The row is removed locally and the first page is reloaded, so later pages stay
                // aligned with the server.
                int index = list.indexOf(item);
                // If a refresh has replaced the rows while the request was running, indexOf gives
                // -1 and nothing is removed locally, but the reload below still runs.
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
            public void onFail(String o) {
                Toast.makeText(CgbjdActivity.this, "删除失败，请重试, " + o, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 提交一项
     */
    private void submitItem(final int position) {
        HttpManager instance = HttpManager.getInstance();
        // The id is read when the request is sent, so position must still be valid at that moment.
        // After success nothing changes locally, and the list is simply reloaded.
        instance.request(instance.getRetrofit1().create(HttpRequestOa.class).submitCgbjdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String o) {
                Toast.makeText(CgbjdActivity.this, "提交失败，请重试, " + o, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 关闭一项
     */
    private void closeItem(final int position) {
        HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequestOa.class).closeCgbjdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String o) {
                Toast.makeText(CgbjdActivity.this, "提交失败，请重试, " + o, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, CgbjdDetailActivity.class);
        // The detail screen gets the row id under the key "id". This is the only extra for a plain
        // tap.
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void delete(int position) {
        deleteItem(position);
    }

    @Override
    public void remind(int position) {
        // Passes the row's id to the remind overload that takes an id, not a position.
        remind(list.get(position).getId());
    }

    @Override
    public void back(int position) {
        // Going back sends no request here. It opens the detail screen with type "is_reback" and
        // status false, so the action is done on that screen.
        Intent intent = new Intent(this, CgbjdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    @Override
    public void update(int position) {
        Toast.makeText(this, "正在完善此功能，敬请关注", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void submit(int position) {
        submitItem(position);
    }

    @Override
    public void close(int position) {
        // Like submit, this reloads the list only after the server accepts the request.
        closeItem(position);
    }
}
