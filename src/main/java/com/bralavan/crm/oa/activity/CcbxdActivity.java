/*
 * Shows a paged list of records in a RecyclerView. Pages are fetched through
 * HttpRequestOa.getCcbxdList using the query map and pageNum inherited from the base activity.
 * getChildData fills or extends list, drives the pull-to-refresh layout and toggles the no-data
 * view. The adapter sends row events back through the OaBaseMoreClickListener methods. Detail,
 * revoke, edit and add open other activities with the row id. Submit, close and delete call the
 * server directly and then call onRefresh. Each row action reads its row from list by adapter
 * position, so that position must still be valid when the event arrives.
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

/**
 * 出差报销
 */
public class CcbxdActivity extends OABaseActivity implements OaBaseMoreClickListener {
    private CcsqdAdapter adapter;
    /**
     * Rows currently shown. This list is passed to the adapter in setAdapter, and getChildData
     * changes it before calling notifyDataSetChanged.
     */
    private List<CcsqdBean> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("出差报销单");
        // Runs in onCreate because the response callbacks below use adapter without a null check.
        setAdapter();
    }

    private void setAdapter() {
        adapter = new CcsqdAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(layoutManager);
        recyList.setItemAnimator(new DefaultItemAnimator());
        // Routes the adapter's row events to the listener methods at the end of this class.
        adapter.setListener(this);

    }


    @Override
    protected void add() {
        // Opens the form with no extras; update opens the same form with an id and isModify.
        startActivity(new Intent(this, AddCcbxdActivity.class));
    }


    @Override
    protected void getChildData(final boolean isRefresh) {

        // The map and pageNum set by the base activity decide which page is requested.
        HttpManager.getInstance().request(HttpManager.getInstance().getRetrofit1().create(HttpRequestOa.class).getCcbxdList(map),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object res) {
                        //判断是否是刷新操作，如果是完全刷新，则先清空集合
                        if (isRefresh) {
                            // Old rows are cleared only when the response arrives, so they stay
                            // visible while a refresh request is running.
                            list.clear();
                        }
                        List<CcsqdBean> server_list = ((BasePagingBean) res).getList();
                        if (server_list.size() > 0) {
                            // pageNum advances only for a non-empty page. For example, a refresh
                            // that returns 10 rows leaves list holding those 10 rows and pageNum
                            // one higher.
                            pageNum++;
                            list.addAll(server_list);
                            if (isRefresh) {
                                smartRefreshLayout.finishRefresh(1000);
                                // Clears any earlier no-more-data state, so load-more works again
                                // after a refresh that returned rows.
                                smartRefreshLayout.setNoMoreData(false);
                            } else {
                                smartRefreshLayout.finishLoadMore(1000);
                            }
                        } else {
                            if (isRefresh) {
                                smartRefreshLayout.finishRefresh(1000);
                            } else {
                                // An empty page on load-more means the server has nothing further,
                                // so further load-more is stopped.
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }

                        // Checked after the merge, so an empty refresh shows the no-data view and
                        // an empty load-more keeps it hidden as long as earlier rows remain.
                        if (list == null || list.size() == 0) {
                            getTvNoData().setVisibility(View.VISIBLE);
                        } else {
                            getTvNoData().setVisibility(View.GONE);
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String err_msg) {
                        ToastUtils.showToast(CcbxdActivity.this, "", err_msg);
                        // On failure list and pageNum are left as they were, and only the running
                        // refresh or load-more is ended as failed.
                        if (isRefresh) {
                            smartRefreshLayout.finishRefresh(false);
                        } else {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                    }

                });
    }

    /**
     * 删除单个数据
     *
     * @param position
     */
    private void deleteItem(final int position) {
        // The row is captured when the request is sent. On success it is looked up again and
        // removed, the no-data view is updated, and the first page is reloaded.
        final CcsqdBean item = list.get(position);
        HttpManager.getInstance().request(HttpManager.getInstance().getRetrofit1().create(HttpRequestOa.class).deleteCcbxdItem(item.getId()),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object res) {
                        // Positions can shift before the response arrives, so the row is found
                        // again with indexOf. If no element matches item, nothing is removed.
                        int index = list.indexOf(item);
                        if (index >= 0) {
                            adapter.removeData(index);
                        }

                        if (list == null || list.size() == 0) {
                            getTvNoData().setVisibility(View.VISIBLE);
                        } else {
                            getTvNoData().setVisibility(View.GONE);
                        }
                        // Reloads from the server after the local removal, so the rows shown match
                        // the server again.
                        onRefresh(smartRefreshLayout);
                    }

                    @Override
                    public void onFail(String err_msg) {
                        Toast.makeText(CcbxdActivity.this, "删除失败，请重试, " + err_msg, Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * 提交当前item数据
     *
     * @param position
     */
    private void submitItem(final int position) {
        // The id is read when the call is made. On success list is not edited here, and the change
        // appears only through onRefresh.
        HttpManager.getInstance().request(HttpManager.getInstance().getRetrofit1().create(HttpRequestOa.class).submitCcbxdItem(list.get(position).getId()),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object res) {
                        onRefresh(smartRefreshLayout);
                    }

                    @Override
                    public void onFail(String err_msg) {
                        Toast.makeText(CcbxdActivity.this, "提交失败，请重试, " + err_msg, Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * 关闭当前item
     *
     * @param position
     */
    private void closeItem(int position) {
        // Same flow as submitItem, but it calls closeCcbxdItem.
        HttpManager.getInstance().request(HttpManager.getInstance().getRetrofit1().create(HttpRequestOa.class).closeCcbxdItem(list.get(position).getId()),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object res) {
                        onRefresh(smartRefreshLayout);
                    }

                    @Override
                    public void onFail(String err_msg) {
                        Toast.makeText(CcbxdActivity.this, "提交失败，请重试, " + err_msg, Toast.LENGTH_SHORT).show();
                    }

                });
    }


    //详情
    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, CcbxdDetailActivity.class);
        // The detail screen receives only the row id under the "id" key.
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    //提醒
    @Override
    public void remind(int position) {
        remind(list.get(position).getId());
    }

    //撤回
    @Override
    public void back(int position) {
        // No server call is made here. The detail screen is opened with type "is_reback" and
        // status false, and that screen handles the revoke.
        Intent intent = new Intent(this, CcbxdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }


    //修改
    @Override
    public void update(int position) {
        Intent intent = new Intent(this, AddCcbxdActivity.class);
        intent.putExtra("id", list.get(position).getId());
        // Differs from add() only by the id and isModify extras passed to AddCcbxdActivity.
        intent.putExtra("isModify", true);
        startActivity(intent);
    }

    //提交
    @Override
    public void submit(int position) {
        submitItem(position);
    }

    //关闭
    @Override
    public void close(int position) {
        closeItem(position);

    }

    //删除
    @Override
    public void delete(int position) {
        deleteItem(position);

    }

}
