/*
 * Lists leave applications page by page and routes each row action. The refresh and load-more
 * layout drives getChildData, which requests a page using map. A refresh clears the list first;
 * results are appended, and pageNum advances only when the page has rows. Adapter callbacks either
 * open the detail screen (optionally in revoke mode) or the edit form, or call the submit, close
 * and delete endpoints. Each of those endpoints reloads from the first page through onRefresh on
 * success.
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
import com.bralavan.crm.oa.adapter.QjsqdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.QjsqdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class QjsqdActivity extends OABaseActivity implements OaBaseMoreClickListener {
    private List<QjsqdBean> list = new ArrayList<>();
    private QjsqdAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("请假申请单");
        setAdapter();
    }

    private void setAdapter() {
        adapter = new QjsqdAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true; // 允许纵向滚动
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(manager);
        recyList.setItemAnimator(new DefaultItemAnimator());
        // The adapter reports row taps and action buttons back through the OaBaseMoreClickListener
        // methods below.
        adapter.setListener(this);
    }

    @Override
    protected void add() {
        Intent intent = new Intent(QjsqdActivity.this, AddQjsqdActivity.class);
        startActivity(intent);
    }

    @Override
    protected void getChildData(boolean isRefresh) {
            HttpManager httpManager = HttpManager.getInstance();
            HttpRequestOa httpRequestOa = httpManager.getRetrofit1().create(HttpRequestOa.class);
            httpManager.request(httpRequestOa.getQjsqdList(map), new HttpManager.ResponeListener() {
                @Override
                public void onSuccess(Object o) {
                    // Only a refresh clears the list; load-more appends to the rows already shown.
                    if (isRefresh) {
                        list.clear();
                    }
                    List list1 = ((BasePagingBean) o).getList();
                    // A non-empty page advances pageNum. On refresh it also clears the
                    // no-more-data flag, so load-more works again after an earlier end. An empty
                    // page only ends a refresh, but marks load-more as having no more data.
                    if (list1.size() > 0) {
                        pageNum++;
                        list.addAll(list1);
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
                    // The empty-state label follows the final list size, so an empty refresh shows
                    // it and a later non-empty page hides it.
                    if (list == null || list.size() == 0) {
                        getTvNoData().setVisibility(View.VISIBLE);
                    } else {
                        getTvNoData().setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(String error) {
                    // On failure the current rows stay; the refresh or load-more indicator is
                    // ended with a failure flag.
                    ToastUtils.showToast(QjsqdActivity.this,"",error);
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(false);
                    }
                }
            });
    }

    /*删除单据*/
    private void deleteItem(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        HttpRequestOa httpRequestOa = httpManager.getRetrofit1().create(HttpRequestOa.class);
        // The row is captured when the request starts. On success it is removed locally and the
        // first page is reloaded.
        final QjsqdBean item = list.get(position);
        httpManager.request(httpRequestOa.deleteQjsqdItem(item.getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // Looks the captured row up again, because positions may have shifted while the
                // request was running; if the row is already gone, index is -1 and nothing is
                // removed.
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
            public void onFail(String error) {
                Toast.makeText(QjsqdActivity.this, "删除失败，请重试"
                        + ", " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*提交*/
    private void submitItem(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        HttpRequestOa httpRequestOa = httpManager.getRetrofit1().create(HttpRequestOa.class);
        // The id is read at request time from the row at this position.
        httpManager.request(httpRequestOa.submitQjsqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // 提交成功后刷新列表
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(QjsqdActivity.this, "提交失败，请重试"
                        + ", " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*关闭申请*/
    private void closeItem(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        HttpRequestOa httpRequestOa = httpManager.getRetrofit1().create(HttpRequestOa.class);
        httpManager.request(httpRequestOa.closeQjsqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // 关闭成功后刷新列表
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(QjsqdActivity.this, "提交失败，请重试"
                        + ", " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(QjsqdActivity.this, QjsqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void remind(int position) {
        // Forwards the row id to the remind(String) overload.
        remind(list.get(position).getId());
    }

    @Override
    public void back(int position) {
        Intent intent = new Intent(QjsqdActivity.this, QjsqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        // These are the type and status extras that QcsqdDetailActivity reads to decide whether to
        // build its revoke panel.
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    @Override
    public void update(int position) {
        Intent intent = new Intent(QjsqdActivity.this, AddQjsqdActivity.class);
        intent.putExtra("id", list.get(position).getId());
        // Passes the row id with isModify true, whereas add() opens the same form with no extras.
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
