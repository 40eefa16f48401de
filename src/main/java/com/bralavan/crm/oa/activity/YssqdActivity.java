/*
 * Shows a paged, pull-to-refresh list of budget application forms and the actions each row offers.
 * getChildData fetches a page with the base class's map and pageNum, then appends the rows to the
 * list that the adapter shares, or replaces them on a refresh. Row buttons call back through
 * OaBaseMoreClickListener. Each one either opens the detail or edit screen with the row's id, or
 * sends a request by id and then reloads from the first page through onRefresh.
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
import com.bralavan.crm.oa.adapter.YssqdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.YssqdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class YssqdActivity extends OABaseActivity implements OaBaseMoreClickListener {
    /**
     * The adapter gets this same list instance, so changing it and then notifying the adapter
     * updates the rows; every position passed back by the adapter indexes into this list.
     */
    private List<YssqdBean> list = new ArrayList<>();
    private YssqdAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("预算申请单");
        setAdapter();
    }

    private void setAdapter() {
        adapter = new YssqdAdapter(this, list);
        //开始布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(linearLayoutManager);
        recyList.setItemAnimator(new DefaultItemAnimator());
        // Routes the adapter's row button taps to the overrides at the end of this class.
        adapter.setListener(this);
    }

    @Override
    protected void add() {
        // Opens the form editor with no extras, while update() passes an id and isModify.
        startActivity(new Intent(this, AddYssqdActivity.class));
    }

    @Override
    protected void getChildData(boolean isRefresh) {
        HttpManager httpManager = HttpManager.getInstance();
        // Sends the base class's map to getYssqdList; whether this is a first page or a next page
        // is told apart only by isRefresh.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getYssqdList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                // A refresh clears first so the fetched page replaces the rows; a load-more only
                // appends.
                if (isRefresh) {
                    //先清空老数据
                    list.clear();
                }
                // Assumes the response is a BasePagingBean.
                List<YssqdBean> listdata = ((BasePagingBean) data).getList();
                if (listdata.size() > 0) {
                    // pageNum advances by one only for a non-empty page, so an empty reply leaves
                    // the next request on the same page.
                    pageNum++;
                    list.addAll(listdata);
                    if (isRefresh) {
                        //刷新完成
                        smartRefreshLayout.finishRefresh(1000);
                        // Turns load-more back on after a refresh, because an earlier empty
                        // load-more set no-more-data.
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        //加载完成
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                } else {
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                    } else {
                        // An empty load-more marks the end, so the footer stops asking for more
                        // pages.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Runs after both branches, so the empty label also covers a refresh that returned
                // no rows.
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                // On failure the rows stay as they were; only the indicator is stopped, with a
                // failed state.
                ToastUtils.showToast(YssqdActivity.this,"",msg);
                if (isRefresh) {
                    //刷新失败
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    //删除预算申请单
    private void deleteItem(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        // The item is captured before the request, so the success handler finds it again by
        // identity and not by a position that may have shifted meanwhile.
        final YssqdBean item = list.get(position);
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).deleteYssqdItem(item.getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                // Removes the row locally, then reloads the first page so paging stays aligned
                // with the server.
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
            public void onFail(String msg) {
                Toast.makeText(YssqdActivity.this, "删除失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //提交预算申请单
    private void submitItem(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        // Success does not change a row here; the whole list is reloaded so the row shows its new
        // state from the server.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).submitYssqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(YssqdActivity.this, "提交失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //关闭预算申请单
    private void closeItem(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).closeYssqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(YssqdActivity.this, "提交失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        //根据id跳转到相应的详情页面
        Intent intent = new Intent(YssqdActivity.this, YssqdDetailActivity.class);
        // Only the id is passed, so the detail screen's type is absent and its status defaults to
        // true, and it opens without the action panel.
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void remind(int position) {
        // Uses the base class's remind overload that takes the row id.
        remind(list.get(position).getId());
    }

    @Override
    public void back(int position) {
        Intent intent = new Intent(this, YssqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        // The type "is_reback" together with status false makes the detail screen build its bottom
        // panel as a revoke-reason form.
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    @Override
    public void update(int position) {
        Intent intent = new Intent(this, AddYssqdActivity.class);
        intent.putExtra("id", list.get(position).getId());
        // Same editor as add(), but with the row id and isModify set to true.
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
