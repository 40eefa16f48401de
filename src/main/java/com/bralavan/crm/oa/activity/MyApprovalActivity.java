/*
 * Shows the current user's approval items as a paged, pull-to-refresh list that can be filtered
 * between approved and pending, and opens a detail screen for a tapped item. onCreate wires the
 * adapter to the shared list, then hands the two filter choices to the base class through
 * setBeans. getChildData fetches one page using the inherited request map and merges it into the
 * list, advancing the inherited pageNum only when the page has rows. Item clicks choose the target
 * activity from the item's apply type.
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

/**
 * 我的审批
 */

public class MyApprovalActivity extends OABaseSecActivity {

    private MyApprovalAdapter adapter;
    /**
     * The adapter renders this same list instance; it is changed in place and then
     * notifyDataSetChanged is called, so reassigning it would detach it from the adapter.
     */
    private List<MyApprovalBean> list = new ArrayList<>();
    private List<DictionarySubItemBean> beans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的审批");
        setAdapter();
        initChooseData();
    }

    private void setAdapter() {
        // The "is_approval" tag given to the adapter matches the "type" extra sent when an item is
        // clicked.
        adapter = new MyApprovalAdapter(this, list, "is_approval");

        // The anonymous subclass reports vertical scrolling as always allowed.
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
                // The position indexes list directly, so adapter positions must follow list order.
                MyApprovalBean bean = list.get(position);
                Intent intent = new Intent(MyApprovalActivity.this, CommonUtil.getNextAct(bean.getApplyType()));
                intent.putExtra("id", bean.getApplicationId());
                intent.putExtra("type", "is_approval");
                //传的是状态值是否为空
                intent.putExtra("status", bean.getStatus() != null);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {

            }
        });
    }

    private void initChooseData() {
        DictionarySubItemBean bean = new DictionarySubItemBean();
        bean.setName("已审批");
        // The codes are the strings "true" and "false", not booleans; the first entry is approved
        // and the second is pending.
        bean.setCode("true");
        beans.add(bean);

        DictionarySubItemBean beans2 = new DictionarySubItemBean();
        beans2.setName("待审批");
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
        // Sends the inherited map as the request parameters; the listener handles the response.
        instance.request(instance.getRetrofit1().create(HttpRequestOa.class).getWdspList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // Clearing only on refresh lets load-more append. For example, a refresh returning
                // 10 rows leaves exactly 10, and a following load-more of 10 grows the list to 20.
                if (isRefresh) {
                    list.clear();
                }
                List itemBeans = ((BasePagingBean) o).getList();
                if (itemBeans.size() > 0) {
                    // pageNum advances only on a non-empty page, so an empty response leaves it
                    // unchanged.
                    pageNum += 1;
                    list.addAll(itemBeans);
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                        // A refresh that returns rows re-enables load-more after an earlier
                        // no-more-data state.
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                } else {
                    // An empty refresh ends the animation with the list now cleared; an empty
                    // load-more page stops further loading.
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // The empty-state view follows the merged list, so an empty load-more page keeps
                // earlier rows visible.
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(MyApprovalActivity.this, "", msg);
                // A failure leaves list and pageNum unchanged and only closes the active indicator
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
