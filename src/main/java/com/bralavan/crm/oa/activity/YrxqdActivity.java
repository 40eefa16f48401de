/*
 * Shows the paged list of staff requisition forms (用人需求单) and runs per-row actions on it. The base
 * class calls getChildData with isRefresh; it loads one page into list, advances pageNum only when
 * rows come back, and tells smartRefreshLayout whether more pages remain. Row callbacks from
 * YrxqdAdapter either open another screen with the row's id or ask the server to delete, submit or
 * close the row. Each of those server actions reloads the list through onRefresh on success. The
 * withdraw action opens YrxqdDetailActivity with type "is_reback" and status false, the
 * combination that makes the detail screen show its action bar.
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
import com.bralavan.crm.oa.adapter.YrxqdAdapter;
import com.bralavan.crm.oa.base.OABaseActivity;
import com.bralavan.crm.oa.bean.YrxqdBean;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用人需求单列表
 */
public class YrxqdActivity extends OABaseActivity implements OaBaseMoreClickListener {

    /**
     * setAdapter registers this activity as the adapter's listener, so row buttons call back into
     * the interface methods below.
     */
    private YrxqdAdapter adapter;
    /**
     * Rows behind the adapter; cleared on a refresh and appended to on each further page, and
     * every position passed to the callbacks indexes into it.
     */
    private List<YrxqdBean> list=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("用人需求单");
        setAdapter();
    }

    private void setAdapter() {
        adapter=new YrxqdAdapter(this,list);
        // Vertical layout whose canScrollVertically always returns true, so the list scrolls.
        LinearLayoutManager layoutCompanyManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };

        recyList.setAdapter(adapter);
        recyList.setLayoutManager(layoutCompanyManager);
        recyList.setItemAnimator(new DefaultItemAnimator());
        adapter.setListener(this);
    }

    @Override
    protected void add() {
        startActivity(new Intent(this,AddYrxqdActivity.class));
    }

    /**
     * 获取网络数据
     */
    @Override
    protected void getChildData(boolean isRefresh) {
        HttpManager httpManager=HttpManager.getInstance();
        // The inherited map is passed to getYrxqdList; isRefresh decides whether the reply
        // replaces list or extends it.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getYrxqdList(map), new HttpManager.ResponeListener<BasePagingBean<YrxqdBean>>() {
            @Override
            public void onSuccess(BasePagingBean<YrxqdBean> bean) {
                // Clearing happens inside the callback rather than before the request, so old rows
                // stay on screen while the page loads.
                if (isRefresh) {
                    list.clear();
                }
                List<YrxqdBean> result1 = bean.getList();
                // Example: a page of 10 rows moves pageNum from 2 to 3 and appends the rows; an
                // empty page leaves pageNum as it is.
                if (result1.size() > 0) {
                    pageNum++;
                    list.addAll(result1);
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                        // Resets the no-more-data state left by an earlier empty load-more, so
                        // paging works again after a refresh.
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                } else {
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                    } else {
                        // An empty load-more page marks the end of the data, which stops further
                        // load-more requests.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                // The empty-state text depends on the whole list, so an empty load-more after
                // earlier pages keeps it hidden.
                if (list==null||list.size()==0){
                    getTvNoData().setVisibility(View.VISIBLE);
                }else {
                    getTvNoData().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                // On failure list is left unchanged; only the refresh or load-more indicator is
                // closed as failed.
                ToastUtils.showToast(YrxqdActivity.this, "", error);
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * 删除
     */
    private void deleteItem(int delPosition) {
        HttpManager httpManager=HttpManager.getInstance();
        // Only the id goes to the server; on success the row is removed locally and the first page
        // is reloaded.
        final YrxqdBean item = list.get(delPosition);
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).deleteYrxqdItem(item.getId()), new HttpManager.ResponeListener<Object>() {
            @Override
            public void onSuccess(Object bean) {
                // Looks the row up again instead of reusing delPosition, so a row whose position
                // has shifted is still found; when indexOf gives -1, nothing is removed locally.
                int index = list.indexOf(item);
                if (index >= 0) {
                    adapter.removeData(index);
                }
                if (list==null||list.size()==0){
                    getTvNoData().setVisibility(View.VISIBLE);
                }else {
                    getTvNoData().setVisibility(View.GONE);
                }
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(YrxqdActivity.this,"删除失败，请重试, "+error,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 提交
     */
    private void submitItem(int delPosition) {
        HttpManager httpManager=HttpManager.getInstance();
        // Success here reloads the list through onRefresh instead of patching the row.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).submitYrxqdItem(list.get(delPosition).getId()), new HttpManager.ResponeListener<Object>() {
            @Override
            public void onSuccess(Object bean) {
                //刷新
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(YrxqdActivity.this,"提交失败，请重试, "+error,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 关闭
     */
    private void closeItem(int delPosition) {
        HttpManager httpManager=HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).closeYrxqdItem(list.get(delPosition).getId()), new HttpManager.ResponeListener<Object>() {
            @Override
            public void onSuccess(Object bean) {
                //刷新
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(YrxqdActivity.this,"提交失败，请重试, "+error,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        // Opens the detail with only the id; without type, and with status defaulting to true, the
        // detail screen shows no action bar.
        Intent intent = new Intent(this, YrxqdDetailActivity.class);
        intent.putExtra("id",list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void remind(int position) {
        // Forwards the row's id to the base class's remind(String).
        remind(list.get(position).getId());
    }

    @Override
    public void back(int position) {
        // Type "is_reback" with status false makes the detail screen show the withdraw-reason form
        // with submit and cancel buttons.
        Intent intent=new Intent(this,YrxqdDetailActivity.class);
        intent.putExtra("id",list.get(position).getId());
        intent.putExtra("type","is_reback");
        intent.putExtra("status",false);
        startActivity(intent);
    }

    @Override
    public void update(int position) {
        // With isModify set to true, the add screen opens to edit the row with this id.
        Intent intent = new Intent(this, AddYrxqdActivity.class);
        intent.putExtra("id",list.get(position).getId());
        intent.putExtra("isModify",true);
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
