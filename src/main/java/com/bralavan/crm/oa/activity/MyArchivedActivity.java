/*
 * Shows the current user's archive items as a paged, pull-to-refresh list with two filter choices,
 * archived and pending archive, and opens a detail screen for a tapped item. It reuses the
 * approval adapter tagged "is_archive" and fetches pages through getWdgdList with the inherited
 * request map. Each successful non-empty page is merged into the shared list and bumps the
 * inherited pageNum. Clicks send the item id, the archive tag and whether the item has a status.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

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

public class MyArchivedActivity extends OABaseSecActivity {

    private MyApprovalAdapter adapter;
    /**
     * The adapter holds this same instance, so rows are added or cleared in place before
     * notifyDataSetChanged.
     */
    private List<MyApprovalBean> list = new ArrayList<>();
    private List<DictionarySubItemBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的归档");
        setAdapter();
        initChooseData();
    }

    private void setAdapter() {
        // The "is_archive" tag passed here is the same value sent as the "type" extra on click.
        adapter = new MyApprovalAdapter(this, list, "is_archive");

        // The overridden canScrollVertically always returns true.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(manager);
        recyList.setItemAnimator(new DefaultItemAnimator());

        adapter.setListener(new RecyItemOnclickListener() {
            @Override
            public void onItemClick(int position) {
                MyApprovalBean bean = list.get(position);
                // True when the item has any status value, false when it is null.
                boolean status = bean.getStatus() != null;
                // The target screen depends on the item's apply type, so items of different types
                // open different activities.
                Intent intent = new Intent(MyArchivedActivity.this, CommonUtil.getNextAct(bean.getApplyType()));
                intent.putExtra("id", bean.getApplicationId());
                intent.putExtra("type", "is_archive");
                intent.putExtra("status", status);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {

            }
        });
    }

    private void initChooseData() {
        DictionarySubItemBean bean = new DictionarySubItemBean();
        bean.setName("已归档");
        // The filter codes are the strings "true" for archived and "false" for pending.
        bean.setCode("true");
        beans.add(bean);

        DictionarySubItemBean beans2 = new DictionarySubItemBean();
        beans2.setName("待归档");
        beans2.setCode("false");
        beans.add(beans2);

        setBeans(beans);
    }

    @Override
    protected void add() {

    }

    @Override
    protected void getChildData(final boolean isRefresh) {
        HttpManager instance = HttpManager.getInstance();
        // The inherited map supplies the request parameters for this page.
        instance.request(instance.getRetrofit1().create(HttpRequestOa.class).getWdgdList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // Only a refresh replaces the list; a load-more appends to it, so 10 rows followed
                // by 5 more gives 15.
                if (isRefresh) {
                    list.clear();
                }
                List itemBeans = ((BasePagingBean) o).getList();
                if (itemBeans.size() > 0) {
                    // pageNum is incremented only when rows arrive, so an empty page leaves it
                    // unchanged.
                    pageNum += 1;
                    list.addAll(itemBeans);
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                        // Clears any earlier no-more-data state once a refresh brings rows again.
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                } else {
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                    } else {
                        // An empty load-more page marks the end of data; an empty refresh just
                        // ends its animation.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // The empty-state view depends on the whole list, not just the latest page.
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(MyArchivedActivity.this, "", msg);
                // The list and pageNum stay unchanged on failure; only the active indicator closes
                // with a failure flag.
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }
}
