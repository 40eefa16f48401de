/*
 * Lists archive consultation or borrowing applications page by page from the getDasqdList request
 * and routes each row action from the adapter back to a server call or a screen. getChildData
 * fills the shared list that the adapter renders, growing the inherited pageNum on each non-empty
 * page. The adapter calls the OaBaseMoreClickListener methods implemented at the end, which open
 * the detail, send a remind, open the reback view, edit, submit, close or delete. Submit, close
 * and delete each call the server and then the inherited onRefresh; delete also removes the row
 * locally first. add opens AddDasqdActivity without extras, and update opens it with the row id
 * and isModify set to true.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.Toast;

import com.bralavan.crm.bean.BasePagingBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.listener.OaBaseMoreClickListener;
import com.bralavan.crm.oa.adapter.DasqdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.DasqdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 档案申请
 */
public class DasqdActivity extends OABaseActivity implements OaBaseMoreClickListener{
    private DasqdAdapter adapter;
    /**
     * Shared with the adapter; getChildData and deleteItem change it in place, and the adapter is
     * then told to redraw.
     */
    private List<DasqdBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("档案查(借)阅申请单");

        setAdapter();
    }

    private void setAdapter() {
        adapter = new DasqdAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // The override returns true unconditionally, so the list reports vertical
                // scrolling even when its content fits.
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(layoutManager);
        recyList.setItemAnimator(new DefaultItemAnimator());

        // The activity itself is the row-action listener, so every adapter action lands in one of
        // the overrides at the end of the class.
        adapter.setListener(this);
    }

    @Override
    protected void add() {
        // Opens the form without the id and isModify extras that update passes.
        startActivity(new Intent(DasqdActivity.this, AddDasqdActivity.class));
    }

    @Override
    protected void getChildData(final boolean isRefresh) {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getDasqdList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                if (isRefresh == true) {
                    list.clear();
                }
                List<DasqdBean> temp = ((BasePagingBean) t).getList();
                if (temp.size() > 0) {
                    pageNum++;
                    list.addAll(temp);
                    if (isRefresh == true) {
                        smartRefreshLayout.finishRefresh(1000);
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                } else {
                    if (isRefresh == true) {
                        smartRefreshLayout.finishRefresh(1000);
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                // The label depends on the merged list, so a refresh that returns nothing shows
                // it.
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(DasqdActivity.this, "", msg);
                // Failure leaves list and pageNum as they were; only the indicator ends as failed.
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * Deletion removes the row through the adapter and then reloads the first page, so later pages
     * stay aligned with the server.
     */
    private void deleteItem(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        // The row object is captured before the request starts, and success finds it again with
        // indexOf instead of reusing the old position; an index of -1 skips the local removal.
        final DasqdBean item = list.get(position);
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).deleteDasqdItem(item.getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                int index = list.indexOf(item);
                if (index >= 0) {
                    adapter.removeData(index);
                }
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                // The empty-state check runs on the list after the local removal, before the
                // reload result arrives.
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(DasqdActivity.this, "删除失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void submitItem(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        // Only the row id is sent; on success the row's new state comes from the reload through
        // onRefresh, not from a local edit.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).submitDasqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(DasqdActivity.this, "提交失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void closeItem(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        // Same pattern as submitItem: the server call uses the row id, and success triggers
        // onRefresh.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).closeDasqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(DasqdActivity.this, "提交失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        // The detail gets only the row id; back opens the same screen with type "is_reback" and
        // status false as well.
        Intent intent = new Intent(this, DasqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void remind(int position) {
        // Passes the row's id to an inherited remind overload that takes the id.
        remind(list.get(position).getId());
    }

    @Override
    public void back(int position) {
        Intent intent = new Intent(this, DasqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    @Override
    public void update(int position) {
        // Sends the row id and isModify true, the extras that add leaves out.
        Intent intent = new Intent(this, AddDasqdActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("isModify", true);
        startActivity(intent);
    }

    @Override
    public void submit(int position) {
        // The position is turned into a row id only inside submitItem.
        submitItem(position);
    }

    @Override
    public void close(int position) {
        closeItem(position);
    }

    @Override
    public void delete(int position) {
        // The position is turned into a row object inside deleteItem, which then matches that
        // object again when the response arrives.
        deleteItem(position);
    }
}
