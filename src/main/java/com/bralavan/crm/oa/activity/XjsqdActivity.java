/*
 * Shows a paged list of XjsqdBean records from HttpRequestOa in the inherited RecyclerView and
 * routes each row action to a screen or a server request. The inherited refresh layout drives
 * getChildData, which fills one list owned here and shared by reference with XjsqdAdapter. The
 * adapter reports row clicks back through OaBaseMoreClickListener. Successful delete, submit and
 * close requests call onRefresh, so the list is reloaded rather than patched by hand, apart from
 * the immediate row removal on delete.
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
import com.bralavan.crm.oa.adapter.XjsqdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.XjsqdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 销假申请单
 */

public class XjsqdActivity extends OABaseActivity implements OaBaseMoreClickListener {

    private XjsqdAdapter adapter;
    /**
     * The adapter holds this same instance, so fetches add to and clear it in place; assigning a
     * new list would leave the adapter showing stale rows.
     */
    private List<XjsqdBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("销假申请单");
        setAdapter();
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        adapter = new XjsqdAdapter(this, list);
        // The anonymous subclass only forces canScrollVertically to return true.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(linearLayoutManager);
        recyList.setItemAnimator(new DefaultItemAnimator());
        // Registering the listener is what routes the row actions to the handler methods at the
        // end of this class.
        adapter.setListener(this);
    }

    @Override
    protected void add() {
        startActivity(new Intent(this, AddXjsqdActivity.class));
    }

    @Override
    protected void getChildData(final boolean isRefresh) {
        // A true isRefresh replaces the rows with the first page, and a false one appends the next
        // page; the inherited map supplies the request parameters.
        HttpManager httpParamManager = HttpManager.getInstance();
        httpParamManager.request(httpParamManager.getRetrofit1().create(HttpRequestOa.class).
                getXjsqdList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                if (isRefresh) {
                    // Rows are cleared before the response is read, so a refresh that returns
                    // nothing leaves an empty list and shows the no-data view.
                    list.clear();
                }
                BasePagingBean<XjsqdBean> basePagerBean = (BasePagingBean<XjsqdBean>) response;
                List<XjsqdBean> tempList = basePagerBean.getList();
                if (tempList.size() > 0) {
                    // pageNum advances only when a page has rows, so the next load-more asks for
                    // the same page again. For example, with pageNum 2, a page of 10 rows sets it
                    // to 3, while an empty page keeps it at 2 and marks the end of the data.
                    pageNum++;
                    list.addAll(tempList);
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                        // Clearing the no-more-data flag re-enables load-more after an earlier
                        // page reported the end.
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
                // This check runs after both branches, so the empty view always matches the list's
                // final size.
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showToast(XjsqdActivity.this, "", error);
                // The list is left untouched on failure; only the refresh or load indicator is
                // ended with a failure result.
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /*删除一个item*/
    private void deleteItem(final int position) {
        // The row is captured before the call because position may point elsewhere by the time the
        // response arrives.
        final XjsqdBean item = list.get(position);
        HttpManager httpParamManager = HttpManager.getInstance();
        httpParamManager.request(httpParamManager.getRetrofit1().create(HttpRequestOa.class).
                deleteXjsqdItem(item.getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                // The row is looked up again by its id, since the list may have changed meanwhile.
                for (int i = 0; i < list.size(); i++) {
                    // Comparing String.valueOf forms works whatever type getId returns.
                    if (String.valueOf(list.get(i).getId()).equals(String.valueOf(item.getId()))) {
                        adapter.removeData(i);
                        break;
                    }
                }
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                // After the local removal, a full reload brings the remaining rows and pageNum
                // back in line with the server.
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(XjsqdActivity.this, "删除失败，请重试, " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*提交一个item*/
    private void submitItem(int position) {
        HttpManager httpParamManager = HttpManager.getInstance();
        httpParamManager.request(httpParamManager.getRetrofit1().create(HttpRequestOa.class).
                submitXjsqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                // Submitting changes nothing locally, so the reload is the only way the row's new
                // state appears.
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(XjsqdActivity.this, "提交失败，请重试, " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void closeItem(int position) {
        HttpManager httpParamManager = HttpManager.getInstance();
        httpParamManager.request(httpParamManager.getRetrofit1().create(HttpRequestOa.class).
                closeXjsqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                // As with submit, the reload is what shows the closed state.
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(XjsqdActivity.this, "提交失败，请重试, " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, XjsqdDetailActivity.class);
        // The detail screen receives only the id and loads the rest itself.
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void remind(int position) {
        // Forwards the row id to the inherited remind(id) overload.
        remind(list.get(position).getId());
    }

    @Override
    public void back(int position) {
        Intent intent = new Intent(this, XjsqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        // Unlike submit and close, going back sends no request here; the detail screen is opened
        // with these extras instead.
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    @Override
    public void update(int position) {
        Intent intent = new Intent(this, AddXjsqdActivity.class);
        intent.putExtra("id", list.get(position).getId());
        // The add screen is reused for editing, told apart by the id and the isModify flag.
        intent.putExtra("isModify", true);
        startActivity(intent);
    }

    @Override
    public void submit(int position) {
        // Like the other position-based handlers, this reads list at call time, so position must
        // be valid for the current contents.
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
