/*
 * Shows a list of items fetched page by page through HttpManager and the HttpRequestOa service,
 * and routes each row's actions to other screens or to server calls. The adapter shares the
 * activity's list instance. Refreshes and load-more pages fill that list in place, and the adapter
 * is then notified. Row buttons reach this activity through OaBaseMoreClickListener with a row
 * position that indexes that same list. Submit, close and delete finish by calling onRefresh, so
 * the list is reloaded from the server.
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
import com.bralavan.crm.oa.adapter.JpgqdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.JpgqdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every listener callback receives an adapter position and reads list.get(position), so the
 * positions must match the current contents of list.
 */
public class JpgqdActivity extends OABaseActivity implements OaBaseMoreClickListener {

    private JpgqdAdapter adapter;
    /**
     * The adapter holds this exact instance, so it is cleared and appended in place and never
     * reassigned; a new list would leave the adapter showing stale rows.
     */
    private List<JpgqdBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("机票退/改签");

        setAdapter();
    }

    /**
     * Connects the base class's recyList to an adapter built over the shared list, then registers
     * this activity for row actions.
     */
    private void setAdapter() {
        adapter = new JpgqdAdapter(this, list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // Always returns true, which is what a vertical LinearLayoutManager already
                // reports.
                return true;
            }
        };

        recyList.setAdapter(adapter);
        recyList.setLayoutManager(mLayoutManager);
        recyList.setItemAnimator(new DefaultItemAnimator());

        adapter.setListener(this);
    }

    @Override
    protected void add() {
        startActivity(new Intent(this,AddJpgqdActivity.class));
    }

    @Override
    protected void getChildData(final boolean isRefresh) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getJpgqdList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                // Clearing happens only after a successful response, so a failed refresh leaves
                // the old rows on screen.
                if (isRefresh) {
                    list.clear();
                }

                // list数据
                BasePagingBean<JpgqdBean> responseResult = (BasePagingBean<JpgqdBean>) response;
                List<JpgqdBean> newList = responseResult.getList();
                // pageNum advances only for a page that returned rows. For example, two non-empty
                // pages advance it twice, and an empty third page leaves it unchanged.
                if (newList.size() > 0) {
                    ++pageNum;
                    list.addAll(newList);
                    if (isRefresh) {
                        // 刷新
                        smartRefreshLayout.finishRefresh(1000);
                        // Re-enables load-more in case an earlier load-more had marked the end of
                        // the data.
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        // 加载更多
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                } else {
                    // An empty refresh leaves the list cleared, so the no-data view below becomes
                    // visible. An empty load-more marks that no further pages exist.
                    if (isRefresh)
                        smartRefreshLayout.finishRefresh(1000);
                    else
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                // 没有数据展示
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(JpgqdActivity.this, "", msg);

                // Passing false ends the refresh or load-more animation as a failure; the list is
                // left untouched.
                if (isRefresh)
                    smartRefreshLayout.finishRefresh(false);
                else
                    smartRefreshLayout.finishLoadMore(false);
            }
        });

    }

    private void deleteItem(final int position) {
        HttpManager manager = HttpManager.getInstance();
        // The item id is read when the request starts, and on success the row with that id is
        // looked up again, since the list may have changed while the delete was pending.
        final String deletedId = String.valueOf(list.get(position).getId());
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).deleteJpgqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                // Only the first row whose id matches is removed. If no row matches, for example
                // after a refresh replaced the list, nothing is removed locally.
                for (int i = 0; i < list.size(); i++) {
                    if (deletedId.equals(String.valueOf(list.get(i).getId()))) {
                        adapter.removeData(i);
                        break;
                    }
                }

                // 没有数据展示
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                // A full reload follows even after the local removal, so the shown rows end up
                // matching the server.
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(JpgqdActivity.this,"删除失败，请重试, "+msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void submitItem(final int position) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).submitJpgqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                // Nothing changes locally; the updated state appears only after the reload.
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(JpgqdActivity.this,"提交失败，请重试, "+msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void closeItem(final int position) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).closeJpgqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(JpgqdActivity.this,"提交失败，请重试, "+msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, JpgqdDetailActivity.class);
        // The detail screen receives the row id under the "id" extra.
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void remind(int position) {
        // Passes the row's id to the id-based remind overload.
        remind(list.get(position).getId());
    }

    @Override
    public void back(int position) {
        Intent intent = new Intent(this, JpgqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        // Opens the same detail screen as a row click, adding type "is_reback" and status false.
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    @Override
    public void update(int position) {
        Intent intent = new Intent(this, AddJpgqdActivity.class);
        intent.putExtra("id", list.get(position).getId());
        // Reuses the add screen in edit mode, identified by the id and isModify set to true.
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
