/*
 * Lists the current user's own applications page by page and handles the per-row actions. The base
 * class drives loading through getChildData(isRefresh), supplying map, pageNum, smartRefreshLayout
 * and recyList. Row callbacks look up the application's type through CommonUtil: they open its
 * detail screen, open it in revoke mode ("is_reback" with status false), open its edit screen,
 * send a reminder, or resubmit or close it with calls CommonUtil builds. Resubmit and close
 * refresh the list after they succeed.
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
import com.bralavan.crm.oa.adapter.MyApplyAdapter;
import com.bralavan.crm.oa.base.OABaseSecActivity;
import com.bralavan.crm.oa.bean.MyApprovalBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的申请列表
 */
public class MyApplyActivity extends OABaseSecActivity implements OaBaseMoreClickListener {


    /**
     * Shared with MyApplyAdapter; row positions from callbacks index this list.
     */
    private List<MyApprovalBean> list = new ArrayList<>();

    private MyApplyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的申请");
        getApplicationStatus("APPLICATION_STATUS");
        setAdapter();
        setApply(true);
    }

    private void setAdapter() {
        adapter = new MyApplyAdapter(this, list);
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
    protected void getChildData(final boolean isRefresh) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getWdsqList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                if (isRefresh) {
                    list.clear();
                }
                List<MyApprovalBean> datas = ((BasePagingBean) bean).getList();
                // pageNum advances only when a page returns rows. An empty load-more page marks
                // the end, so no further load-more requests are made.
                if (datas.size() > 0) {
                    pageNum++;
                    list.addAll(datas);
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                        // Resets the no-more-data flag so paging works again after a refresh that
                        // follows an earlier end of list.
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
                // The empty label depends on the total accumulated list, not on the last page.
                if (list == null || list.size() == 0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showToast(MyApplyActivity.this, "", error);
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }


    @Override
    public void OnItemClick(int position) {
        final MyApprovalBean bean = list.get(position);
        // getNextAct maps the applyType to a detail activity; null means that type has no screen,
        // and a toast is shown instead.
        if (CommonUtil.getNextAct(bean.getApplyType()) == null) {
            Toast.makeText(this, "暂未开通此功能， 敬请期待", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, CommonUtil.getNextAct(bean.getApplyType()));
            intent.putExtra("id", bean.getApplicationId());
            startActivity(intent);
        }
    }

    @Override
    public void remind(int position) {
        remind(list.get(position).getApplicationId());
    }

    @Override
    public void back(int position) {
        // Opens the detail screen with type "is_reback" and status false, which makes the detail
        // activity inflate its revoke panel.
        final MyApprovalBean bean = list.get(position);
        if (CommonUtil.getNextAct(bean.getApplyType()) == null) {
            Toast.makeText(this, "暂未开通此功能， 敬请期待", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, CommonUtil.getNextAct(bean.getApplyType()));
            intent.putExtra("id", bean.getApplicationId());
            intent.putExtra("type", "is_reback");
            intent.putExtra("status", false);
            startActivity(intent);
        }
    }

    @Override
    public void update(int position) {
        final MyApprovalBean bean = list.get(position);
        if (CommonUtil.getNextAct(bean.getApplyType()) == null) {
            Toast.makeText(this, "暂未开通此功能， 敬请期待", Toast.LENGTH_SHORT).show();
        } else if (bean.getApplyType().equals("purchase_price_application") || bean.getApplyType().equals("petition_application")) {
            Toast.makeText(this, "暂未开通此功能， 敬请期待", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, CommonUtil.getAddNextAct(bean.getApplyType()));
            intent.putExtra("id", bean.getApplicationId());
            // isModify tells the add screen, found through getAddNextAct, to edit the existing
            // application named by id.
            intent.putExtra("isModify", true);
            startActivity(intent);
        }
    }

    @Override
    public void submit(int position) {
        submitItem(position);
    }

    @Override
    public void close(int position) {
        closeItem(position);
    }

    /**
     * Overload that takes an application id and is called by remind(int position).
     */
    public void remind(String id) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).remind(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                Toast.makeText(MyApplyActivity.this, "催单成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(MyApplyActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void submitItem(final int position) {
        HttpManager manager = HttpManager.getInstance();
        // CommonUtil builds the resubmit call from the item's type and id.
        manager.request(CommonUtil.getRebackCommitCall(list.get(position).getApplyType(),
                list.get(position).getApplicationId(), manager), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                Toast.makeText(MyApplyActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                // Re-runs the refresh path so the row shows its new status.
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(MyApplyActivity.this, "提交失败，请重试, " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void closeItem(final int position) {
        MyApprovalBean bean = list.get(position);
        HttpManager manager = HttpManager.getInstance();
        // CommonUtil builds the close call from the item's type and id; success also triggers a
        // refresh.
        manager.request(CommonUtil.getCloseCall(bean.getApplyType(), bean.getApplicationId(), manager), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                Toast.makeText(MyApplyActivity.this, "关闭成功", Toast.LENGTH_SHORT).show();
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(MyApplyActivity.this, "关闭失败，请重试, " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void add() {

    }

    @Override
    public void delete(int pos) {

    }


}
