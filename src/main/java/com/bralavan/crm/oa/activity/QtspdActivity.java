/*
 * Lists "other purchase contract" approval forms page by page on top of OABaseActivity's list,
 * refresh layout, query map and page counter. getChildData fetches a page and either replaces or
 * extends the shared list, depending on whether it was a refresh. Row actions arrive through
 * OaBaseMoreClickListener. Opening, revoking and editing start other screens with the row's id.
 * Submit, close and delete call the server and then refresh the whole list.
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

import retrofit2.Call;

/**
 * Description:其他合同审批单列表页
 */
public class QtspdActivity extends OABaseActivity implements OaBaseMoreClickListener {
    /**
     * Shared with HtspdAdapter. A successful refresh clears it and each non-empty page appends to
     * it.
     */
    private List<HtspdBean> list = new ArrayList<>();
    private HtspdAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("其他采购合同");
        setAdapter();
    }

    private void setAdapter() {
        adapter = new HtspdAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(linearLayoutManager);
        recyList.setItemAnimator(new DefaultItemAnimator());
        adapter.setListener(this);
    }

    @Override
    protected void add() {
        startActivity(new Intent(this, AddQtspdActivity.class));
    }

    @Override
    protected void getChildData(final boolean isRefresh) {
        HttpManager httpManager = HttpManager.getInstance();
        HttpRequestOa httpUtil = httpManager.getRetrofit1().create(HttpRequestOa.class);
        // The query comes from the inherited map, including whatever paging values the base class
        // keeps there.
        Call ovservable = httpUtil.getQtspdList(map);
        httpManager.request(ovservable, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                // Rows are cleared only after a successful refresh, so a failed refresh keeps the
                // old rows on screen.
                if (isRefresh){
                    list.clear();
                }
                BasePagingBean<HtspdBean> basePagingBean = (BasePagingBean<HtspdBean>) t;
                List<HtspdBean> beanList = basePagingBean.getList();
                // A non-empty page advances pageNum so the next load-more asks for the following
                // page. A refresh also clears any earlier no-more-data state. An empty page ends a
                // refresh quietly, but on load-more it stops further load-more events.
                if (beanList.size() > 0) {
                    pageNum++;
                    list.addAll(beanList);
                    if (isRefresh){
                        smartRefreshLayout.finishRefresh(1000);
                        smartRefreshLayout.setNoMoreData(false);
                    }else{
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                } else {
                    if (isRefresh){
                        smartRefreshLayout.finishRefresh(1000);
                    }else{
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    }
                }
                // The empty-state text depends on the accumulated list, not on this page alone.
                if (list == null || list.size()==0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message) {
                // On failure the list and pageNum stay as they were, and the refresh or load is
                // marked failed.
                ToastUtils.showToast(QtspdActivity.this,"",message);
                if (isRefresh){
                    smartRefreshLayout.finishRefresh(false);
                }else{
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }
    /**
     * 删除合同
     */
    private void deleteItem(final int position){
        HttpManager httpManager = HttpManager.getInstance();
        HttpRequestOa httpUtil = httpManager.getRetrofit1().create(HttpRequestOa.class);
        // The item is captured before the request, and success looks it up again with indexOf, so
        // a shift in positions during the call doesn't remove the wrong row.
        final HtspdBean item = list.get(position);
        Call ovservable = httpUtil.deleteQtspdItem(item.getId());
        httpManager.request(ovservable, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                int index = list.indexOf(item);
                if (index >= 0) {
                    adapter.removeData(index);
                }
                if (list == null || list.size()==0) {
                    getTvNoData().setVisibility(View.VISIBLE);
                } else {
                    getTvNoData().setVisibility(View.GONE);
                }
                // After the local removal, the list is reloaded from the server.
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(QtspdActivity.this,"删除失败，请重试, "+message,Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 提交合同
     */
    private void submitItem(final int position){
        HttpManager httpManager = HttpManager.getInstance();
        HttpRequestOa httpUtil = httpManager.getRetrofit1().create(HttpRequestOa.class);
        // The id is read when the call is made, from the row at that position.
        Call ovservable = httpUtil.submitQtspdItem(list.get(position).getId());
        httpManager.request(ovservable, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(QtspdActivity.this,"提交失败，请重试, "+message,Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 中止合同
     */
    private void closeItem(final int position){
        HttpManager httpManager = HttpManager.getInstance();
        HttpRequestOa httpUtil = httpManager.getRetrofit1().create(HttpRequestOa.class);
        Call ovservable = httpUtil.closeQtspdItem(list.get(position).getId());
        httpManager.request(ovservable, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(QtspdActivity.this,"提交失败，请重试, "+message,Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, QtspdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void remind(int position) {
        // Passes the row's id to the inherited remind overload that takes an id.
        remind(list.get(position).getId());
    }

    @Override
    public void back(int position) {
        //撤回操作
        Intent intent = new Intent(this, QtspdDetailActivity.class);
        intent.putExtra("id",list.get(position).getId());
        intent.putExtra("type","is_reback");
        intent.putExtra("status",false);//false表示当前是未撤销状态，允许撤销，true，表示当前状态是撤销这种情况不可以在评论里面撤销
        startActivity(intent);
    }

    @Override
    public void update(int position) {
        //驳回或撤回跳转一样，都跳转到编辑页面
        boolean isBack = false;
        // A rejected or withdrawn form opens the edit screen with isBack true. Any other status
        // passes false.
        if (list.get(position).getStatus().equals("APPLICATION_STATUS.REJECTED") || list.get(position).getStatus().equals("APPLICATION_STATUS.WITHDREW")) {
            isBack = true;
        }
        Intent intent = new Intent(this, AddQtspdActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("isModify", true);
        intent.putExtra("isBack", isBack);
        startActivity(intent);
    }

    @Override
    public void submit(int position) {
        //提交操作
        submitItem(position);
    }

    @Override
    public void close(int position) {
        //关闭操作
        closeItem(position);
    }

    @Override
    public void delete(int position) {
        //删除操作
        deleteItem(position);
    }

}
