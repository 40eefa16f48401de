/*
 * Shows a paged list of business-trip applications on top of OABaseActivity, which supplies
 * recyList, map, pageNum, smartRefreshLayout, onRefresh and the no-data view. getChildData merges
 * each page into the list that the adapter shares. The adapter reports row actions through
 * OaBaseMoreClickListener. Viewing, revoking and editing open another screen. Submitting, closing
 * and deleting send a request by row id and reload from the first page on success.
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

public class CcsqdActivity extends OABaseActivity implements OaBaseMoreClickListener {
    private CcsqdAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("出差申请单");
        setAdapter();
    }

    private void setAdapter() {
        adapter = new CcsqdAdapter(this, list);
        // Returning true matches the default for a vertical LinearLayoutManager, so this list
        // scrolls normally.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(manager);
        recyList.setItemAnimator(new DefaultItemAnimator());
        adapter.setListener(this);
    }

    /**
     * The adapter keeps this same list, so pages are merged into it in place rather than replacing
     * it.
     */
    private List<CcsqdBean> list = new ArrayList<>();

    @Override
    protected void add() {
        startActivity(new Intent(this, AddCcsqdActivity.class));
    }

    /**
     * A refresh clears the list before appending. pageNum advances only when a page returns rows;
     * for example, a load-more that returns 10 rows bumps pageNum by one, while an empty one marks
     * the end. An empty refresh leaves the list empty and shows the no-data view.
     */
    @Override
    protected void getChildData(final boolean isRefresh) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getCcsqdList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                if (isRefresh) {
                    list.clear();
                }
                List<CcsqdBean> temp = ((BasePagingBean<CcsqdBean>) result).getList();
                if (temp.size() > 0) {
                    pageNum++;
                    list.addAll(temp);
                    if (isRefresh) {
                        // setNoMoreData(false) re-enables load-more after an earlier page had
                        // marked the end.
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
                // On failure the list is left unchanged and only the pending refresh or load-more
                // is ended as failed.
                ToastUtils.showToast(CcsqdActivity.this, "", msg);
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * The row object is captured when the request starts, so a list that changes before the
     * response cannot redirect the removal to another row.
     */
    private void deleteItem(final int position) {
        HttpManager manager = HttpManager.getInstance();
        final CcsqdBean item = list.get(position);
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).deleteCcsqdItem(item.getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                // The row is removed locally only after the server confirms the delete, at the
                // position it holds when the response arrives; then the first page is reloaded.
                int index = list.indexOf(item);
                // If the row is no longer in the list, indexOf gives -1 and nothing is removed
                // locally.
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
                Toast.makeText(CcsqdActivity.this, "删除失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The id is read from the row at the position the adapter reports; the list is not changed
     * locally and the follow-up refresh shows the new state.
     */
    private void submitItem(int position) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).submitCcsqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(CcsqdActivity.this, "提交失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The list is not changed locally on close either, and a successful response reloads the first
     * page.
     */
    private void closeItem(int position) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).closeCcsqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(CcsqdActivity.this, "提交失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, CcsqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    /**
     * Delegates to the inherited remind overload, passing the row's id.
     */
    @Override
    public void remind(int position) {
        remind(list.get(position).getId());
    }

    /**
     * Opens the application detail screen in revoke mode by adding "type" as "is_reback" and
     * "status" as false to the id.
     */
    @Override
    public void back(int position) {
        Intent intent = new Intent(this, CcsqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    /**
     * Reuses the create screen, with "isModify" set to true and the row id, so it edits that
     * application; add() opens it with no extras.
     */
    @Override
    public void update(int position) {
        Intent intent = new Intent(this, AddCcsqdActivity.class);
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
