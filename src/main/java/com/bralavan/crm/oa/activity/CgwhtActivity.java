/*
 * Shows the user's business contracts as a paged, pull-to-refresh list and routes each row's
 * actions to the server or to other screens. getChildData fetches a page with the inherited
 * request map, appends it to the list shared with HtspdAdapter, and moves the refresh layout's
 * header or footer into its final state. The adapter calls back through the
 * OaBaseMoreClickListener methods with a row position. Delete, submit and close send the row's id
 * and call onRefresh on success. View, revoke and edit open CgwhtDetailActivity or
 * AddCgwhtActivity with the id in the intent.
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

public class CgwhtActivity extends OABaseActivity implements OaBaseMoreClickListener {

    private HtspdAdapter adapter;
    /**
     * Backing list handed to HtspdAdapter in setAdapter; every position the adapter reports is an
     * index into it.
     */
    private List<HtspdBean> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("业务合同");
        setAdapter();
    }

    private void setAdapter(){
        adapter = new HtspdAdapter(this,list);
        // Vertical scrolling is left on; the same override in the detail screen returns false
        // instead.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(layoutManager);
        recyList.setItemAnimator(new DefaultItemAnimator());// 设置item动画
        // The adapter's row actions come back to this activity's OnItemClick, remind, back,
        // update, submit, close and delete.
        adapter.setListener(this);
    }

    @Override
    protected void add() {
        startActivity(new Intent(this,AddCgwhtActivity.class));
    }

    @Override
    protected void getChildData(boolean isRefresh) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getCgwhtList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                // A refresh clears the old rows only once the response is in, so a failed refresh
                // keeps the current list on screen.
                if (isRefresh){
                    list.clear();
                }
                List<HtspdBean> l = ((BasePagingBean) bean).getList();
                // pageNum advances only when rows arrived, so an empty page does not skip a page.
                // For example, a load-more that returns 10 rows bumps pageNum by one, and a
                // following one that returns 0 leaves it unchanged and marks the footer as having
                // no more data.
                if (l.size()>0) {
                    pageNum++;
                    list.addAll(l);
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                        // Clears any earlier no-more-data state so loading more works again after
                        // a refresh.
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                }else {
                    // An empty refresh just ends the header; an empty load-more locks the footer.
                    if (isRefresh){
                        smartRefreshLayout.finishRefresh(1000);
                    }else{
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // The empty-state view follows the list after the merge, so it appears only when
                // no rows are held at all.
                if (list==null||list.size()==0){
                    getTvNoData().setVisibility(View.VISIBLE);
                }else{
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String retMsg) {
                ToastUtils.showToast(CgwhtActivity.this,"",retMsg);
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(false);
                }else{
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * The id is read from list at call time. On success the row is removed locally and the first
     * page is reloaded so later pages stay aligned with the server.
     */
    private void deleteItem(int position){
        HttpManager manager = HttpManager.getInstance();
        // The row object is captured before the request because the position may point elsewhere
        // by the time the response arrives.
        final HtspdBean item = list.get(position);
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).deleteCgwhtItem(item.getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                // The captured row is looked up again instead of reusing position; if the list
                // changed meanwhile and the row is gone, index is -1 and nothing is removed.
                int index = list.indexOf(item);
                if (index >= 0) {
                    adapter.removeData(index);
                }
                if (list==null||list.size()==0){
                    getTvNoData().setVisibility(View.VISIBLE);
                }else{
                    getTvNoData().setVisibility(View.GONE);
                }
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String retMsg) {
                Toast.makeText(CgwhtActivity.this, "删除失败，请重试, " + retMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void submitItem(int position){
        HttpManager manager = HttpManager.getInstance();
        // The id is read when the call is made; on success the list is only refreshed, and no row
        // is changed locally.
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).submitCgwhtItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String retMsg) {
                Toast.makeText(CgwhtActivity.this, "提交失败，请重试, " + retMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void closeItem(int position){
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).closeCgwhtItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String retMsg) {
                Toast.makeText(CgwhtActivity.this, "提交失败，请重试, " + retMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void OnItemClick(int position) {
        // Opened without a type extra, so the detail screen builds no bottom action panel.
        Intent intent = new Intent(this,CgwhtDetailActivity.class);
        intent.putExtra("id",list.get(position).getId());
        startActivity(intent);

    }

    @Override
    public void remind(int position) {
        remind(list.get(position).getId());

    }

    @Override
    public void back(int position) {
        // The type "is_reback" together with status false is the combination that makes
        // CgwhtDetailActivity build its revoke panel.
        Intent intent = new Intent(this,CgwhtDetailActivity.class);
        intent.putExtra("id",list.get(position).getId());
        intent.putExtra("type","is_reback");
        intent.putExtra("status",false);
        startActivity(intent);

    }

    @Override
    public void update(int position) {
        // isBack is true only for the rejected or withdrawn status strings; equals is called on
        // getStatus(), so a row whose status is null throws here.
        boolean isBack= list.get(position).getStatus().equals("APPLICATION_STATUS.REJECTED")||list.get(position).getStatus().equals("APPLICATION_STATUS.WITHDREW");
        Intent intent = new Intent(this,AddCgwhtActivity.class);
        intent.putExtra("id",list.get(position).getId());
        intent.putExtra("isModify",true);
        intent.putExtra("isBack",isBack);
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
