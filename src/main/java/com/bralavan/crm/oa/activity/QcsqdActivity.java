/*
 * Lists 签呈申请单 records on top of OABaseActivity, which supplies the inherited list view, refresh
 * layout, request map and page counter; getChildData fills the local list one page at a time. Row
 * actions from the adapter come back through OaBaseMoreClickListener callbacks, each turning a
 * position into the item at that index. Opening and sending back start the detail screen, remind
 * uses the inherited remind, and submit, close and delete call the server. A successful submit,
 * close or delete reloads the first page through onRefresh. Add and update only show a
 * not-yet-available toast.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.bralavan.crm.bean.BasePagingBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.listener.OaBaseMoreClickListener;
import com.bralavan.crm.oa.adapter.QcsqdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.QcsqdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 签呈申请单
 */
public class QcsqdActivity extends OABaseActivity implements OaBaseMoreClickListener {

    private QcsqdAdapter adapter;
    /**
     * Shared by reference with the adapter; the callbacks mutate it in place before notifying.
     */
    private List<QcsqdBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("签呈申请单");
        setAdapter();
    }

    private void setAdapter() {
        adapter = new QcsqdAdapter(this, list);
        // Anonymous layout manager whose only change is forcing vertical scrolling on.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(linearLayoutManager);
        recyList.setItemAnimator(new DefaultItemAnimator());
        // Registers this activity for row actions; it needs the adapter built just above.
        adapter.setListener(this);
    }

    @Override
    protected void add() {
        Toast.makeText(this, "暂未开通此功能，敬请期待", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void getChildData(final boolean isRefresh) {
        HttpManager retrofitManager = HttpManager.getInstance();
        // The query is built from the inherited map, not from local fields.
        retrofitManager.request(retrofitManager.getRetrofit1().create(HttpRequestOa.class).getQcsqdList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                // Old rows are cleared only after a refresh succeeds, so on failure the previous
                // rows stay on screen.
                if (isRefresh) {
                    list.clear();
                }
                List<QcsqdBean> rtns = ((BasePagingBean) data).getList();
                // pageNum advances only for a non-empty page; an empty load-more leaves it as is
                // and marks the footer as having no more data.
                if (rtns.size() > 0) {
                    pageNum++;
                    list.addAll(rtns);
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                        // Re-opens load-more after a refresh in case a previous load-more had
                        // exhausted it.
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
                // The empty-state label reflects the whole list after merging.
                if (list == null || (list != null && list.size() == 0)) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showToast(QcsqdActivity.this, "", error);
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * Captures the row when the action was picked. On success that row is removed locally, the
     * empty-state label follows the remaining list, and the first page is reloaded.
     */
    private void deleteItem(final int position) {
        HttpManager retrofitManager = HttpManager.getInstance();
        // The item, not the index, is held across the request, because a refresh during the call
        // can shift the positions.
        final QcsqdBean item = list.get(position);
        retrofitManager.request(retrofitManager.getRetrofit1().create(HttpRequestOa.class).deleteQcsqdItem(item.getId()),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object data) {
                        // Looked up again at response time, and the removal is skipped when the
                        // item is no longer in the list.
                        int index = list.indexOf(item);
                        if (index >= 0) {
                            adapter.removeData(index);
                        }
                        if (list == null || (list != null && list.size() == 0)) {
                            getTvNoData().setVisibility(View.VISIBLE);
                        } else {
                            getTvNoData().setVisibility(View.GONE);
                        }
                        onRefresh(smartRefreshLayout);
                    }

                    @Override
                    public void onFail(String error) {
                        Toast.makeText(QcsqdActivity.this, "删除失败，请重试, " + error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void submitItem(int position) {
        HttpManager retrofitManager = HttpManager.getInstance();
        // The id is read when the action fires; on success only a reload follows, with no local
        // edit.
        retrofitManager.request(retrofitManager.getRetrofit1().create(HttpRequestOa.class).submitQcsqdItem(list.get(position).getId()),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object data) {
                        onRefresh(smartRefreshLayout);
                    }

                    @Override
                    public void onFail(String error) {
                        Toast.makeText(QcsqdActivity.this, "提交失败，请重试, " + error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void closeItem(int position) {
        HttpManager retrofitManager = HttpManager.getInstance();
        // Same flow as submitItem but for the close request: success reloads and failure shows a
        // toast.
        retrofitManager.request(retrofitManager.getRetrofit1().create(HttpRequestOa.class).closeQcsqdItem(list.get(position).getId()),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object data) {
                        onRefresh(smartRefreshLayout);
                    }

                    @Override
                    public void onFail(String error) {
                        Toast.makeText(QcsqdActivity.this, "提交失败，请重试, " + error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, QcsqdDetailActivity.class);
        // The detail screen receives only the record id.
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void remind(int position) {
        // Forwards to the inherited remind overload, which takes the record id.
        remind(list.get(position).getId());
    }

    @Override
    public void back(int position) {
        // Opens the same detail screen with the extra "type" set to "is_reback" and "status" set
        // to false.
        Intent intent = new Intent(this, QcsqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    @Override
    public void update(int position) {
        Toast.makeText(this, "暂未开通此功能，敬请期待", Toast.LENGTH_SHORT).show();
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
