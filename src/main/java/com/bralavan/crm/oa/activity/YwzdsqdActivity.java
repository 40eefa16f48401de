/*
 * Lists business reception application forms in a paged, pull-to-refresh list, and lets each row
 * be opened, edited, revoked, submitted, closed, deleted or reminded. getChildData fetches one
 * page using the inherited query map and merges it into list, the same instance the adapter
 * renders, then notifies the adapter. Row actions arrive through OaBaseMoreClickListener as
 * adapter positions. Each one reads the row id from list at that position, then either starts
 * another activity or calls the server and, on success, calls the inherited onRefresh.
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
import com.bralavan.crm.oa.adapter.YwzdsqdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.YwzdsqdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class YwzdsqdActivity extends OABaseActivity implements OaBaseMoreClickListener {
    private YwzdsqdAdapter adapter;
    /**
     * The adapter holds this exact instance and the code never reassigns it. Rows change only by
     * clearing, adding or removing here and then notifying the adapter.
     */
    private List<YwzdsqdBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("业务招待申请单");
        setAdapter();
    }

    private void setAdapter() {
        adapter = new YwzdsqdAdapter(this, list);
        // Vertical scrolling is forced on for this list. The detail screen does the opposite for
        // its key-value list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(layoutManager);
        recyList.setItemAnimator(new DefaultItemAnimator());
        // Row clicks and the per-row action menu report back to this activity with an adapter
        // position.
        adapter.setListener(this);
    }

    @Override
    protected void add() {
        startActivity(new Intent(this, AddYwzdsqdActivity.class));
    }

    @Override
    protected void getChildData(final boolean isRefresh) {
        HttpManager httpManager = HttpManager.getInstance();
        // The request sends the inherited map as it stands. This method never writes map and
        // changes only pageNum.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getYwzdsqdList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                // The clear happens inside the success callback, so a failed refresh keeps the old
                // rows on screen.
                if (isRefresh) {
                    list.clear();
                }
                List<YwzdsqdBean> resultBean = ((BasePagingBean) bean).getList();
                // pageNum advances only when a page brings rows. For example, if pageNum is 1 and
                // 10 rows arrive, it becomes 2. An empty load-more leaves pageNum as it is and
                // marks that there is no more data, while a refresh re-enables load-more through
                // setNoMoreData(false).
                if (resultBean.size() > 0) {
                    pageNum++;
                    list.addAll(resultBean);
                    if (isRefresh) {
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
                // The check runs after the merge, so a refresh that returns 0 rows clears list and
                // shows the no-data text.
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showToast(YwzdsqdActivity.this, "", message);
                // Only the header or footer is finished, as failed. list and pageNum are left
                // untouched.
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    private void deleteItem(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        // The row object is captured before the request because the position may point at another
        // row by the time the server answers.
        final YwzdsqdBean item = list.get(position);
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).deleteYwzdsqdItem(item.getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                // The row captured when delete was tapped is looked up again; the empty check after
                // it reads list, the same instance given to the adapter.
                int index = list.indexOf(item);
                if (index >= 0) {
                    adapter.removeData(index);
                }
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                // The list is reloaded from the server even after the local removal.
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(YwzdsqdActivity.this, "删除失败，请重试, " + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void submitItem(int position) {
        HttpManager httpManager = HttpManager.getInstance();
        // The id is read at tap time. Nothing changes locally, and success only triggers a
        // refresh.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).submitYwzdsqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(YwzdsqdActivity.this, "提交失败，请重试, " + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void closeItem(int position) {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).closeYwzdsqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(YwzdsqdActivity.this, "提交失败，请重试, " + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, YwzdsqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void remind(int position) {
        // Delegates to the inherited remind overload that takes the row id.
        remind(list.get(position).getId());
    }

    @Override
    public void back(int position) {
        // Type "is_reback" with status false is the combination that makes the detail screen show
        // its bottom panel in revoke mode.
        Intent intent2 = new Intent(this, YwzdsqdDetailActivity.class);
        intent2.putExtra("id", list.get(position).getId());
        intent2.putExtra("type", "is_reback");
        intent2.putExtra("status", false);
        startActivity(intent2);
    }

    @Override
    public void update(int position) {
        // Passes the row id and isModify true to the same form activity that add() opens without
        // extras.
        Intent intent1 = new Intent(this, AddYwzdsqdActivity.class);
        intent1.putExtra("id", list.get(position).getId());
        intent1.putExtra("isModify", true);
        startActivity(intent1);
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
