/*
 * Shows the 费用申请单 list in a paged, pull-to-refresh RecyclerView and handles the actions on each
 * row. getChildData fetches one page through HttpManager and either replaces or extends the shared
 * list, which the adapter renders. The adapter reports row actions back through the
 * OaBaseMoreClickListener methods. Each of them finds the row's id by position in that same list,
 * then either opens a detail or edit screen or calls the submit, close or delete endpoint, which
 * refreshes the list on success.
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
import com.bralavan.crm.oa.adapter.FysqdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.FysqdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FysqdActivity extends OABaseActivity implements OaBaseMoreClickListener{

    private FysqdAdapter adapter;
    /**
     * This is the same list object the adapter is built with, so rows added or removed here appear
     * once the adapter is notified. The positions passed to the listener methods index into it.
     */
    private List<FysqdBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("费用申请单");
        setAdapter();
    }


    /**
     * recyList is inherited. The listener is registered here so that the adapter's row buttons
     * call back into this activity.
     */
    private void setAdapter(){
        adapter = new FysqdAdapter(this,list);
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
        startActivity(new Intent(FysqdActivity.this,AddFysqdActivity.class));
    }

    @Override
    protected void getChildData(boolean isRefresh) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getFysqdList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                if(isRefresh) {
                    list.clear();
                }
                BasePagingBean<FysqdBean> bean = (BasePagingBean<FysqdBean>) object;
                List<FysqdBean> les = bean.getList();
                // pageNum advances only when the page has rows, so an empty load-more page leaves
                // the next request on the same page.
                if (les.size() > 0) {
                    pageNum++;
                    list.addAll(les);
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                        // This clears any earlier end-of-data state, so load-more works again
                        // after a refresh.
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                } else {
                    if(isRefresh){
                        smartRefreshLayout.finishRefresh(1000);
                    }else{
                        // An empty page during load-more marks the end of the data, so further
                        // load-more pulls are not started.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // The empty-data text follows the merged list, so an empty refresh shows it and a
                // non-empty one hides it.
                if(list == null || list.size() == 0){
                    getTvNoData().setVisibility(View.VISIBLE);
                }else{
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showToast(FysqdActivity.this, "", error);
                // On failure the list is left unchanged; only the refresh or load-more indicator
                // is stopped in its failed state.
                if(isRefresh) {
                    smartRefreshLayout.finishRefresh(false);
                }else{
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * Removes the row locally on success and reloads the first page; position is the row's index
     * when it was clicked.
     */
    private void deleteItem(int position){
        HttpManager manager = HttpManager.getInstance();
        // The item is captured before the request so that on success it is located by identity, in
        // case the list changed while the call was pending.
        final FysqdBean item = list.get(position);
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).deleteFysqdItem(item.getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                int index = list.indexOf(item);
                if(index >= 0) {
                    adapter.removeData(index);
                }
                if(list == null || list.size() == 0){
                    getTvNoData().setVisibility(View.VISIBLE);
                }else{
                    getTvNoData().setVisibility(View.GONE);
                }
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(FysqdActivity.this, "删除失败，请重试, " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void submitItem(int position){
        HttpManager manager = HttpManager.getInstance();
        // On success only a refresh follows, so the row's new state comes from the server rather
        // than from a local edit.
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).submitFysqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(FysqdActivity.this, "提交失败，请重试, " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void closeItem(int position){
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).closeFysqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(FysqdActivity.this, "提交失败，请重试, " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        // Only the id is passed, so FysqdDetailActivity falls back to its default status of true
        // and shows no action panel.
        Intent intent = new Intent(FysqdActivity.this, FysqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }


    @Override
    public void remind(int position) {
        remind(list.get(position).getId());
    }

    @Override
    public void back(int position) {
        // Type "is_reback" with status false makes the detail screen inflate its bottom panel in
        // revoke mode.
        Intent intent = new Intent(FysqdActivity.this, FysqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    @Override
    public void update(int position) {
        // isModify true, together with the id, opens the add screen for the existing record.
        Intent intent = new Intent(FysqdActivity.this, AddFysqdActivity.class);
        intent.putExtra("id", list.get(position).getId());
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
