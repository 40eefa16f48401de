/*
 * Shows a pageable list of seal-use application forms and sends each row action to a server
 * request or to another screen. getChildData fetches one page with the inherited query map,
 * appends it to list and advances pageNum, then closes the refresh layout according to whether the
 * call was a refresh or a load-more. Row callbacks arrive through OaBaseMoreClickListener with an
 * adapter position, which is turned into that row's id through list. Submit, close and delete call
 * the server and then trigger a full refresh, so the rows show the server's state rather than a
 * local edit.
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
import com.bralavan.crm.oa.adapter.YysqdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.YysqdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class YysqdActivity extends OABaseActivity implements OaBaseMoreClickListener {
    private YysqdAdapter adapter;
    /**
     * Passed to the adapter when it is built and afterwards only changed in place, with
     * notifyDataSetChanged after each change.
     */
    private List<YysqdBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("用印申请单");
        setAdapter();
    }

    private void setAdapter() {
        adapter = new YysqdAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(manager);
        recyList.setItemAnimator(new DefaultItemAnimator());
        // Row taps and menu actions from the adapter come back to this activity's OnItemClick,
        // remind, back, update, submit, close and delete.
        adapter.setListener(this);
    }

    @Override
    protected void add() {
        startActivity(new Intent(YysqdActivity.this, AddYysqdActivity.class));
    }

    @Override
    protected void getChildData(final boolean isRefresh) {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getYysqdList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // On refresh the old rows are dropped before the response is checked, so a refresh
                // that returns no rows leaves the list empty and shows the no-data view.
                if (isRefresh) {
                    list.clear();
                }
                BasePagingBean basePagingBean = (BasePagingBean) o;
                List<YysqdBean> intentionItemBeans = basePagingBean.getList();
                // Only a non-empty page advances pageNum. For example, with pageNum at 1 a page of
                // 10 rows is appended and pageNum becomes 2, while an empty page leaves it at 1.
                if (intentionItemBeans.size() > 0) {
                    ++pageNum;
                    list.addAll(intentionItemBeans);
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                        // A refresh clears any earlier no-more-data state, so load-more works
                        // again after the end was reached.
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                } else {
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                    } else {
                        // An empty load-more page stops further paging until a later refresh
                        // resets it.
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
            public void onFail(String errorMsg) {
                ToastUtils.showToast(YysqdActivity.this, "", errorMsg);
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
        // The row is captured when the request is built and looked up again on success.
        final YysqdBean item = list.get(position);
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).deleteYysqdItem(item.getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // The captured row is found again by identity instead of by the old position, so
                // the right row is removed even if the list changed while the request was running.
                // A result of -1 means the row is already gone.
                int index = list.indexOf(item);
                if (index >= 0) {
                    adapter.removeData(index);
                }
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                // A full reload follows, which brings the list and paging back in line with the
                // server.
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String errorMsg) {
                Toast.makeText(YysqdActivity.this, "删除失败，请重试, " + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void submitItem(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        // The id is read when the request is built. On success the whole list is reloaded to show
        // the row's new state.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).submitYysqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String errorMsg) {
                Toast.makeText(YysqdActivity.this, "提交失败，请重试, " + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void closeItem(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).closeYysqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String errorMsg) {
                Toast.makeText(YysqdActivity.this, "提交失败，请重试, " + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, YysqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void remind(int position) {
        // Passes the row's id to the inherited remind overload.
        remind(list.get(position).getId());
    }

    @Override
    public void back(int position) {
        Intent intent = new Intent(this, YysqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        // A non-empty type together with status false makes the detail screen build its bottom
        // action panel, here in revocation mode.
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    @Override
    public void update(int position) {
        Intent intent = new Intent(this, AddYysqdActivity.class);
        intent.putExtra("id", list.get(position).getId());
        // Opens the same form screen as add(), but with this row's id and isModify set to true.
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
