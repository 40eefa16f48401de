/*
 * Lists records from the getHtspdList endpoint on the inherited OA list screen and handles the
 * per-row actions the adapter reports. Paging uses the inherited map, pageNum and refresh layout.
 * A refresh clears list once its response arrives, and a non-empty page advances pageNum and is
 * appended. Row actions either open another screen with the row id and mode extras or call the
 * delete, submit or close endpoint. Each successful server action ends by calling onRefresh, so
 * the list reloads from the server.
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
import com.bralavan.crm.oa.adapter.HtspdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.HtspdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives row callbacks from HtspdAdapter through OaBaseMoreClickListener; every position it
 * receives is used as an index into list.
 */
public class HtspdActivity extends OABaseActivity implements OaBaseMoreClickListener {

    private HtspdAdapter adapter;
    /**
     * Rows backing the adapter; they are cleared and appended by getChildData.
     */
    private List<HtspdBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("采购合同");

        // Uses the inherited recyList, so it relies on super.onCreate having bound it.
        setAdapter();
    }

    private void setAdapter() {
        adapter = new HtspdAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(layoutManager);
        recyList.setItemAnimator(new DefaultItemAnimator());

        adapter.setListener(this);
    }

    @Override
    protected void add() {
        // Opens the form with no extras; update opens the same form with an id and modify flags.
        startActivity(new Intent(this, AddHtspdActivity.class));
    }

    @Override
    protected void getChildData(final boolean isRefresh) {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class)
                        .getHtspdList(map),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // Rows are cleared only on success, so a failed refresh keeps the previous
                        // rows.
                        if (isRefresh) {
                            list.clear();
                        }

                        BasePagingBean<HtspdBean> basePagBean = (BasePagingBean<HtspdBean>) o;
                        List<HtspdBean> subList = basePagBean.getList();

                        // A non-empty page advances pageNum; an empty load-more page marks that
                        // there is no more data, and a non-empty refresh page turns that flag off
                        // again.
                        if (subList.size() > 0) {
                            pageNum++;
                            list.addAll(subList);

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

                        // The empty-state view comes from the base class and shows whenever no
                        // rows remain.
                        if (list == null || list.size() == 0) {
                            getTvNoData().setVisibility(View.VISIBLE);

                        } else {
                            getTvNoData().setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showToast(HtspdActivity.this, "", msg);
                        if (isRefresh) {
                            smartRefreshLayout.finishRefresh(false);

                        } else {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }

    /**
     * 删除项
     */
    private void deleteItem(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        // The item is captured before the request, so its index is looked up again when the
        // response arrives. If the list has changed and the row is no longer found, nothing is
        // removed locally.
        final HtspdBean item = list.get(position);
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class)
                        .deleteHtspdItem(item.getId()),
                new HttpManager.ResponeListener() {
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
                        // After the local removal the list is reloaded from the server anyway.
                        onRefresh(smartRefreshLayout);
                    }

                    @Override
                    public void onFail(String msg) {
                        Toast.makeText(HtspdActivity.this, "删除失败，请重试, " + msg
                                , Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 提交项
     */
    private void submitItem(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        // The position is turned into an id when the request is built, not when the response
        // arrives.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class)
                        .submitHtspdItem(list.get(position).getId()),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object o) {
                        onRefresh(smartRefreshLayout);
                    }

                    @Override
                    public void onFail(String msg) {
                        Toast.makeText(HtspdActivity.this, "提交失败，请重试, " + msg
                                , Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 关闭项
     */
    private void closeItem(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        // Same flow as submitItem, but against the close endpoint.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class)
                        .closeHtspdItem(list.get(position).getId()),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object o) {
                        onRefresh(smartRefreshLayout);
                    }

                    @Override
                    public void onFail(String msg) {
                        Toast.makeText(HtspdActivity.this, "提交失败，请重试, " + msg
                                , Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, HtspdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void remind(int position) {
        // Passes the row id to the inherited remind overload that takes an id.
        remind(list.get(position).getId());
    }

    @Override
    public void back(int position) {
        // Opens the detail screen in reback mode, with type "is_reback" and status false.
        Intent intent1 = new Intent(this, HtspdDetailActivity.class);
        intent1.putExtra("id", list.get(position).getId());
        intent1.putExtra("type", "is_reback");
        intent1.putExtra("status", false);
        startActivity(intent1);
    }

    @Override
    public void update(int position) {
        boolean isBack = false;
        // Rejected or withdrawn rows open the edit form with isBack true, and any other status
        // gives false. For example, "APPLICATION_STATUS.WITHDREW" gives true.
        if (list.get(position).getStatus().equals("APPLICATION_STATUS.REJECTED") ||
                list.get(position).getStatus().equals("APPLICATION_STATUS.WITHDREW")){
            isBack = true;
        }

        Intent intentUp = new Intent(this, AddHtspdActivity.class);
        intentUp.putExtra("id", list.get(position).getId());
        intentUp.putExtra("isModify", true);
        intentUp.putExtra("isBack", isBack);
        startActivity(intentUp);
    }

    @Override
    public void submit(int position) {
        // Submit, close and delete each forward to the request method that reads the row id from
        // list.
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
