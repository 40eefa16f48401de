/*
 * Shows the OA message list in pages of ten: getMessageList sends the shared map to
 * HttpRequestOa.getOaMsgList, then replaces or appends results in messageBeans, which
 * OaMessageAdapter draws. pageNum and map hold the paging state, and pageNum is copied into map
 * before every request. The list reloads from page 1 on every resume and on pull-to-refresh.
 * Tapping a row marks it read and opens the screen that CommonUtil.getNextAct picks for the
 * message's object type.
 */
package com.bralavan.crm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralavan.crm.R;
import com.bralavan.crm.adapter.OaMessageAdapter;
import com.bralavan.crm.bean.BasePagingBean;
import com.bralavan.crm.bean.OaMessageBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OaMessageFragment extends Fragment {
    private TextView tvNoData;
    private ListView msgListView;
    private OaMessageAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    private List<OaMessageBean> messageBeans = new ArrayList<>();
    private Map<String, String> map = new HashMap<>();
    private String pageSize = "10";
    /**
     * Next page to request. It starts at 1 and rises by one only after a non-empty page, so once
     * page 1 returns items a load-more asks for page 2.
     */
    private int pageNum = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        map.put("pageSize", pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreateView, so the views exist here; the list is rebuilt from page 1
        // each time the fragment returns to the foreground.
        pageNum = 1;
        map.put("pageNum", pageNum + "");
        getMessageList(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_oa_message, container, false);
        initView(view);
        return view;
    }


    private void initView(View view) {
        tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        msgListView = (ListView) view.findViewById(R.id.list_message);
        adapter = new OaMessageAdapter(messageBeans, getActivity());
        msgListView.setAdapter(adapter);
        smartRefreshLayout = (SmartRefreshLayout)view.findViewById(R.id.smart_refresh);
        setRefreshListener();

        msgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // position indexes straight into messageBeans, the list the adapter shows.
                final OaMessageBean bean = messageBeans.get(position);
                // Read state is sent without waiting and its result is ignored; the row reflects
                // it only after the next reload.
                updateById(bean.getId());
                // The target activity comes from the message's object type, and the object id goes
                // along as the "id" extra.
                Intent intent = new Intent(getActivity(), CommonUtil.getNextAct(bean.getObjType()));
                intent.putExtra("id",bean.getObjId());
                // APPROVING and ARCHIVING messages add a type extra and status false; any other
                // operation opens the screen with only the id.
                if (bean.getObjOperate().equals("APPROVING")) {
                    intent.putExtra("type", "is_approval");
                    intent.putExtra("status", false);
                } else if (bean.getObjOperate().equals("ARCHIVING")) {
                    intent.putExtra("type", "is_archive");
                    intent.putExtra("status", false);
                }
                startActivity(intent);

            }
        });
    }

    private void setRefreshListener() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses pageNum as advanced by the last non-empty page, so the next page is
                // appended.
                map.put("pageNum", pageNum + "");
                getMessageList(false);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                map.put("pageNum", pageNum + "");
                getMessageList(true);

            }
        });

    }


    /**
     * isRefresh true replaces the list with page 1 and ends the refresh animation; false appends
     * the page and ends load-more.
     */
    private void getMessageList(final boolean isRefresh) {
        HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequestOa.class).getOaMsgList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                if (isRefresh) {
                    // The list is cleared only once the response arrives, so the old rows stay
                    // visible until then.
                    messageBeans.clear();
                }
                BasePagingBean basePagingBean = (BasePagingBean) data;
                // An empty page leaves pageNum unchanged. On load-more it also flags that no more
                // data exists, until a non-empty refresh resets that flag.
                if (basePagingBean.getList().size() > 0) {
                    pageNum ++;
                    messageBeans.addAll(basePagingBean.getList());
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
                // The empty-state text follows the whole list, not just the last page.
                if (messageBeans.size() > 0) {
                    tvNoData.setVisibility(View.GONE);
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String code) {
                // Failure keeps the list and pageNum; only the animation ends, marked as failed.
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }

            }
        });
    }

    /**
     * 更新单条消息的阅读状态
     *
     * @param id
     */
    private void updateById(String id) {
        HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequestOa.class).messageRead(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFail(String code) {

            }
        });
    }


}
