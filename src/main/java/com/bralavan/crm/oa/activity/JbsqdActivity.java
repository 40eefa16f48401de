/*
 * Lists overtime application records with pull-to-refresh and paging supplied by OABaseActivity,
 * and turns each row action from the adapter into a request or a screen change. getChildData loads
 * one page using the inherited map and pageNum, then updates the list, the refresh layout and the
 * empty-state label. Delete, submit and close each send a request for the row's id and reload the
 * list through onRefresh on success. The other actions open the detail or edit screen with that
 * id.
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
import com.bralavan.crm.oa.adapter.JbsqdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.JbsqdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 加班申请单
 */
public class JbsqdActivity extends OABaseActivity implements OaBaseMoreClickListener {
    /**
     * Backing list shared with JbsqdAdapter; cleared on refresh and appended to on load-more.
     */
    private List<JbsqdBean> list = new ArrayList<>();
    private JbsqdAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("加班申请单");
        setAdapter();
    }

    private void setAdapter() {
        adapter = new JbsqdAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(layoutManager);
        recyList.setItemAnimator(new DefaultItemAnimator());
        // Row buttons call back into this activity through the OaBaseMoreClickListener methods
        // below.
        adapter.setListener(this);
    }

    @Override
    protected void add() {
        startActivity(new Intent(this, AddJbsqdActivity.class));
    }

    @Override
    protected void getChildData(final boolean isRefresh) {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getJbsqdList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                // A refresh drops the old rows before the new page is appended, so refreshed
                // results do not pile on old ones.
                if (isRefresh) {
                    list.clear();
                }
                BasePagingBean<JbsqdBean> basePagingBean = (BasePagingBean<JbsqdBean>) obj;
                List<JbsqdBean> beanList = basePagingBean.getList();
                // pageNum only advances when a page has rows; for example, a load-more returning 0
                // rows leaves pageNum as it was and marks the list as having no more data.
                if (beanList.size() > 0) {
                    pageNum++;
                    list.addAll(beanList);
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                        // A refresh with rows clears any earlier no-more-data state so load-more
                        // works again.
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
                // The empty-state label follows the whole list, not the last page, so an empty
                // load-more after earlier rows keeps it hidden.
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(JbsqdActivity.this, "", msg);
                if (isRefresh) {
                    // Passing false ends the refresh or load-more animation as failed; the list
                    // keeps its current rows.
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * 删除条目
     */
    private void deleteItem(final int position) {
        // Captured before the request, since the row's position may change while it is in flight.
        final String deletedId = String.valueOf(list.get(position).getId());
        HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequestOa.class)
                .deleteJbsqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                // The row is looked up by the id captured at click time. The empty-state label is
                // updated after the row is removed.
                for (int i = 0; i < list.size(); i++) {
                    if (String.valueOf(list.get(i).getId()).equals(deletedId)) {
                        adapter.removeData(i);
                        break;
                    }
                }

                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                // After the local removal the list is reloaded from the server through onRefresh.
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(JbsqdActivity.this, "删除失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 提交审批
     */
    private void submitItem(int position) {
        HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequestOa.class)
                .submitJbsqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                // Reloads so the submitted row shows its new state.
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(JbsqdActivity.this, "提交失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 结束申请
     */
    private void closeItem(int position) {
        HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequestOa.class)
                .closeJbsqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                // Reloads so the closed row shows its new state.
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(JbsqdActivity.this, "提交失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, JbsqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void remind(int position) {//提醒审批
        // Passes the row's id to the inherited remind overload.
        remind(list.get(position).getId());
    }

    @Override
    public void back(int position) {
        Intent intent = new Intent(this, JbsqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        // Opens the detail screen with type "is_reback" and status false, the pair of extras that
        // marks a withdrawal.
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    @Override
    public void update(int position) {//编辑
        Intent intent = new Intent(this, AddJbsqdActivity.class);
        // isModify true with the row id opens the add screen in edit mode.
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
