/*
 * Shows a paged, pull-to-refresh list of request records loaded from the OA service, and turns
 * each item action into either a new screen or a server call. onCreate binds the shared `list` to
 * a YcsqdAdapter. getChildData then fills or extends that list from the inherited `map` parameters
 * and `pageNum` counter. The adapter reports clicks back through the OaBaseMoreClickListener
 * methods below. Detail, revoke and edit open other screens, while delete, submit and close send
 * requests whose success path ends in onRefresh on the inherited smartRefreshLayout.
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
import com.bralavan.crm.oa.adapter.YcsqdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.YcsqdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用车申请单
 */
public class YcsqdActivity extends OABaseActivity implements OaBaseMoreClickListener {

    /**
     * Backing list shared by reference with the adapter, so changes here followed by
     * notifyDataSetChanged or removeData update the rows; every adapter callback position indexes
     * into it.
     */
    private List<YcsqdBean> list = new ArrayList<>();
    private YcsqdAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("用车申请单");
        setAdapter();
    }

    private void setAdapter() {
        adapter = new YcsqdAdapter(this, list);
        // The anonymous subclass keeps vertical scrolling on, unlike the detail screen's key-value
        // list, which disables it.
        LinearLayoutManager llm = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(llm);
        recyList.setItemAnimator(new DefaultItemAnimator());
        // Routes row clicks back to this activity's listener methods, which read the row at the
        // given position from `list`.
        adapter.setListener(this);
    }

    @Override
    protected void add() {
        startActivity(new Intent(this, AddYcsqdActivity.class));
    }

    @Override
    protected void getChildData(final boolean isRefresh) {
        HttpManager manager = HttpManager.getInstance();
        // `map` is an inherited field holding the request parameters, so paging state set by the
        // base class is sent as is.
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class)
                .getYcsqdList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                // On refresh the old rows are dropped before appending, so the first page replaces
                // the list instead of duplicating it.
                if(isRefresh){
                    list.clear();
                }
                List<YcsqdBean> temp = ((BasePagingBean) object).getList();
                // `pageNum` advances only when a page came back with items, so an empty load-more
                // asks for the same page again next time.
                if(temp.size() > 0){
                    pageNum++;
                    list.addAll(temp);
                    if(isRefresh){
                        smartRefreshLayout.finishRefresh(1000);
                        // A refresh with data clears the no-more-data flag that an earlier empty
                        // load-more set at the else branch, so paging can resume.
                        smartRefreshLayout.setNoMoreData(false);
                    }else {
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                }else {
                    if(isRefresh){
                        smartRefreshLayout.finishRefresh(1000);
                    }else {
                        // An empty load-more page marks the end of data, which stops further
                        // load-more requests until a refresh resets the flag.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // The empty-data label follows the merged list, e.g. a refresh that returns 0
                // items leaves the list cleared and shows the label.
                if(list == null || list.size() == 0){
                    getTvNoData().setVisibility(View.VISIBLE);
                }else {
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(YcsqdActivity.this, "", msg);
                if(isRefresh){
                    // On failure the list is left untouched, because clearing only happens in
                    // onSuccess; passing false reports the refresh as failed.
                    smartRefreshLayout.finishRefresh(false);
                }else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, YcsqdDetailActivity.class);
        // The detail screen reads this "id" extra in its onCreate.
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void remind(int position) {
        remind(list.get(position).getId());
    }

    @Override
    public void back(int position) {
        Intent intent = new Intent(this, YcsqdDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        // With type "is_reback" and status false, the detail screen builds its bottom panel as a
        // revoke form, because it needs a non-empty type and status false.
        intent.putExtra("type", "is_reback");
        intent.putExtra("status", false);
        startActivity(intent);
    }

    @Override
    public void update(int position) {
        Intent intent = new Intent(this, AddYcsqdActivity.class);
        intent.putExtra("id", list.get(position).getId());
        // Reuses the add screen, passing the record id and an isModify flag.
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

    /**
     * The item is captured when the request is sent, and its current index is removed when it
     * succeeds. The first page is then reloaded.
     */
    private void deleteItem(final int position){
        final YcsqdBean item = list.get(position);
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class)
                .deleteYcsqdItem(item.getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                // If a refresh replaced the list meanwhile, indexOf returns -1 and nothing is
                // removed here.
                int index = list.indexOf(item);
                if(index >= 0){
                    adapter.removeData(index);
                }
                if(list == null || list.size() == 0){
                    getTvNoData().setVisibility(View.VISIBLE);
                }else {
                    getTvNoData().setVisibility(View.GONE);
                }
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(YcsqdActivity.this, "删除失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void submitItem(int position) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class)
                .submitYcsqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(YcsqdActivity.this, "提交失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void closeItem(int position) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class)
                .closeYcsqdItem(list.get(position).getId()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(YcsqdActivity.this, "提交失败，请重试, " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
