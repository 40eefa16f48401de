/*
 * Shows a paged list of approval items under the title 抄送我的, loaded from the getWdcsList request
 * using the inherited query map and page counter. getChildData fills the shared list on refresh or
 * load-more, and the adapter, built with the "is_copy" mode string, renders it. Tapping a row
 * opens the screen that CommonUtil.getNextAct picks for the row's apply type, passing the
 * application id. Rows whose status is false first go through read, which opens that screen only
 * after the server accepts the call. initChooseData hands the base class two filter options whose
 * codes are the strings "true" and "false".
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
import com.bralavan.crm.listener.RecyItemOnclickListener;
import com.bralavan.crm.oa.adapter.MyApprovalAdapter;
import com.bralavan.crm.oa.base.OABaseSecActivity;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;
import com.bralavan.crm.oa.bean.MyApprovalBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 抄送我的
 */
public class CopyForMeActivity extends OABaseSecActivity {
    private MyApprovalAdapter adapter;
    /**
     * This same list instance is given to the adapter; getChildData changes it in place and then
     * calls notifyDataSetChanged so the rows redraw.
     */
    private List<MyApprovalBean> list = new ArrayList<>();
    /**
     * Filter options passed to the base class through setBeans, in the order 已查看 ("true") then 待查看
     * ("false").
     */
    private List<DictionarySubItemBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("抄送我的");

        // setAdapter runs first so that adapter is already set when a getChildData callback calls
        // notifyDataSetChanged.
        setAdapter();
        initChooseData();
    }

    private void setAdapter() {
        adapter = new MyApprovalAdapter(this, list, "is_copy");
        // The override returns true unconditionally, so the layout manager reports vertical
        // scrolling even when every row fits on screen.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(layoutManager);
        recyList.setItemAnimator(new DefaultItemAnimator());

        adapter.setListener(new RecyItemOnclickListener() {
            @Override
            public void onItemClick(int position) {
                // unread items are marked as read before opening
                if (list.get(position).getStatus() == false) {
                    // read opens the detail only in its success callback, so a failed read call
                    // leaves the user on this list.
                    read(position);
                } else {
                    MyApprovalBean bean = list.get(position);
                    // The target activity depends on the row's apply type; the "id" extra carries
                    // getApplicationId, while read sends the row's own getId.
                    Intent intent = new Intent(CopyForMeActivity.this, CommonUtil.getNextAct(bean.getApplyType()));
                    intent.putExtra("id", bean.getApplicationId());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(int position) {
            }
        });
    }

    private void initChooseData() {
        DictionarySubItemBean bean = new DictionarySubItemBean();
        bean.setName("已查看");
        bean.setCode("true");
        beans.add(bean);

        bean = new DictionarySubItemBean();
        bean.setName("待查看");
        bean.setCode("false");
        beans.add(bean);

        setBeans(beans);
    }


    @Override
    protected void add() {

    }

    @Override
    protected void getChildData(final boolean isRefresh) {
        // Query parameters come from the inherited map; this callback increments the inherited
        // pageNum only when a non-empty page arrives.
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getWdcsList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                // On refresh the old rows are cleared only once a response has arrived, so they
                // stay visible during the request and are kept if it fails.
                if (isRefresh == true) {
                    list.clear();
                }
                List<MyApprovalBean> temp = ((BasePagingBean) t).getList();
                // Example: a refresh that returns 10 rows clears the list, adds the 10, raises
                // pageNum by one and ends the refresh after a 1000 ms delay with the no-more-data
                // flag reset; a later load-more that returns 0 rows leaves list and pageNum
                // unchanged and marks that no more data exists.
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

                // The empty-state label depends on the merged list, not on the size of this page.
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(CopyForMeActivity.this, "", msg);
                // Failure ends the indicator as unsuccessful and leaves list and pageNum
                // untouched, so a retry asks for the same page again.
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    private void read(final int position) {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).readWdcsItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                MyApprovalBean bean = list.get(position);
                Intent intent = new Intent(CopyForMeActivity.this, CommonUtil.getNextAct(bean.getApplyType()));
                intent.putExtra("id", bean.getApplicationId());
                startActivity(intent);
            }

            @Override
            public void onFail(String msg) {
                // Failure only shows a toast prefixed 查阅失败 and does not navigate.
                Toast.makeText(CopyForMeActivity.this, "查阅失败: " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
