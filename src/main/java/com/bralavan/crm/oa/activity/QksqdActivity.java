/*
 * Paged, pull-to-refresh list of sign-card applications, built on OABaseActivity through its add
 * and getChildData hooks and its inherited fields (recyList, map, pageNum, smartRefreshLayout).
 * getChildData appends or replaces rows in the list shared with the adapter. Row actions arrive
 * through OaBaseMoreClickListener: viewing, revoking and editing open other screens, while submit,
 * close and delete call the server and then reload the first page through onRefresh.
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
import com.bralavan.crm.oa.adapter.QksqdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.QksqdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 签卡申请单
 */

public class QksqdActivity extends OABaseActivity implements OaBaseMoreClickListener {
    /**
     * The same instance is handed to QksqdAdapter, so every change here must be followed by a
     * notify on the adapter.
     */
    private List<QksqdBean> list = new ArrayList<>();
    private QksqdAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("签卡申请单");
        setAdapter();
    }

    private void setAdapter() {
        adapter = new QksqdAdapter(this, list);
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


    @Override
    protected void add() {
        startActivity(new Intent(this, AddQksqdActivity.class));
    }

    /**
     * A refresh clears the list first, and pageNum advances only when rows arrive. For example, a
     * refresh returning 10 rows replaces the list, bumps pageNum and resets the no-more-data flag.
     * A load-more returning 0 rows marks no more data and leaves pageNum unchanged.
     */
    @Override
    protected void getChildData(final boolean refresh) {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getQksqdList(map),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object object) {
                        if (refresh) {
                            list.clear();
                        }
                        BasePagingBean<QksqdBean> trip = (BasePagingBean<QksqdBean>) object;
                        List<QksqdBean> beanList = trip.getList();
                        if (beanList.size() > 0) {
                            pageNum++;
                            list.addAll(beanList);
                            if (refresh) {
                                smartRefreshLayout.finishRefresh(1000);
                                smartRefreshLayout.setNoMoreData(false);
                            } else {
                                smartRefreshLayout.finishLoadMore(1000);
                            }
                        } else {
                            if (refresh) {
                                smartRefreshLayout.finishRefresh(1000);
                            } else {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // The empty-data label follows the combined list, not only the page just
                        // received.
                        if (list == null || list.size() == 0) {
                            getTvNoData().setVisibility(View.VISIBLE);
                        } else {
                            getTvNoData().setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String message) {
                        // On failure the rows already shown stay, and only the refresh or
                        // load-more indicator is ended as failed.
                        ToastUtils.showToast(QksqdActivity.this, "", message);
                        if (refresh) {
                            smartRefreshLayout.finishRefresh(false);
                        } else {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }

    /**
     * On success the row is removed locally at the position it holds now, and the first page is
     * reloaded.
     */
    private void deleteItem(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        // The row object is captured before the request so its index can be found again by
        // identity once the response arrives; if it is gone (index -1) nothing is removed.
        final QksqdBean item = list.get(position);
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).deleteQksqdItem(item.getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                int index = list.indexOf(item);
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
            public void onFail(String message) {
                Toast.makeText(QksqdActivity.this, "删除失败，请重试, " + message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Reads the row id when called, then on success reloads from the first page instead of
     * patching the row locally.
     */
    private void submitItem(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).submitQksqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(QksqdActivity.this, "提交失败，请重试, " + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as submitItem, including the same failure text.
     */
    private void closeItem(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).closeQksqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(QksqdActivity.this, "提交失败，请重试, " + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Passes only the id, with no type or status extras.
     */
    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, QksqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    /**
     * Delegates to the inherited remind overload with the row's id.
     */
    @Override
    public void remind(int position) {
        remind(list.get(position).getId());
    }

    /**
     * Opens the detail screen with type "is_reback" and status false, the same extras that make
     * the leave detail screen build its revoke panel.
     */
    @Override
    public void back(int position) {
        Intent intent = new Intent(this, QksqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    /**
     * Reuses the add screen, with "isModify" marking it as an edit of the given id.
     */
    @Override
    public void update(int position) {
        Intent intent = new Intent(this, AddQksqdActivity.class);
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
