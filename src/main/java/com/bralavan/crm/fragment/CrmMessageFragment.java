/*
 * Shows the CRM message list in pages of ten from the shared messageBeans list, which
 * MessageAdapter draws. Every load goes through getMessageList, which sends the map of paging
 * parameters to HttpRequestSec.getMessageList and then either replaces the list (refresh) or
 * appends to it (load more). pageNum and map together hold the paging state, and pageNum must be
 * written into map before each request. The list reloads from page 1 on every resume, on
 * pull-to-refresh and after a bulk action chosen in the edit dialog. Tapping a row marks that
 * message read on the server and opens a screen chosen by its assist type or enterprise id.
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
import com.bralavan.crm.activity.companyManager.InvestmentActivity;
import com.bralavan.crm.activity.waitDeal.OfficeWaitDealActivity;
import com.bralavan.crm.adapter.MessageAdapter;
import com.bralavan.crm.bean.BasePagingBean;
import com.bralavan.crm.bean.home.MessageBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.PictureChooseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrmMessageFragment extends Fragment {
    private TextView tvEdit;
    private TextView tvNoData;
    private ListView msgListView;
    private MessageAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Backing list shared with MessageAdapter; this class only clears and adds to it in place,
     * then notifies the adapter.
     */
    private List<MessageBean> messageBeans = new ArrayList<>();
    /**
     * Query parameters for getMessageList; pageSize is set once in onCreate, and pageNum is
     * rewritten as a string before each request.
     */
    private Map<String, String> map = new HashMap<>();
    private String pageSize = "10";
    /**
     * Next page to request. It starts at 1 and goes up by one only after a page comes back
     * non-empty, so after a refresh returns items on page 1 it is 2 and the next load-more asks
     * for page 2.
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
        // onResume runs after onCreateView, so the views used by getMessageList exist; resetting
        // to page 1 rebuilds the list each time the fragment comes back, such as after returning
        // from a message's screen.
        pageNum = 1;
        map.put("pageNum", pageNum + "");
        getMessageList(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_crm_message, container, false);
        initView(view);
        return view;
    }


    private void initView(View view) {
        tvEdit = (TextView) view.findViewById(R.id.tv_edit);
        tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        msgListView = (ListView) view.findViewById(R.id.list_message);
        adapter = new MessageAdapter(messageBeans, getActivity());
        msgListView.setAdapter(adapter);
        smartRefreshLayout = (SmartRefreshLayout)view.findViewById(R.id.smart_refresh);
        setRefreshListener();

        msgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into messageBeans, the same list the adapter shows.
                String assistType = messageBeans.get(position).getAssistType();
                // Sends the read state without waiting; the result is ignored, and the row only
                // changes once the list is reloaded, for example in onResume.
                updateById(messageBeans.get(position).getId());
                Intent intent = new Intent();
                // Messages with an assist type open the wait-deal screen, with "dutyStaff" giving
                // type myApply and any other value waitDeal; messages without one open the
                // investment screen for their enterprise id.
                if (!StringUtil.isEmpty(assistType)) {
                    intent.setClass(getActivity(), OfficeWaitDealActivity.class);
                    if (assistType.equals("dutyStaff")) {
                        intent.putExtra("type", "myApply");
                    } else {
                        intent.putExtra("type", "waitDeal");
                    }
                } else {
                    intent.setClass(getActivity(), InvestmentActivity.class);
                    intent.putExtra("entId", messageBeans.get(position).getEnterpriseId());
                }
                startActivity(intent);
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

    }


    /**
     * The dialog's chooseImg callback leads to dealWithMsg(true), which clears read messages, and
     * chooseCamera leads to dealWithMsg(false), which marks all as read.
     */
    public void showDialog(){
        final PictureChooseDialog dialog =  new PictureChooseDialog();
        dialog.showDialog(getActivity(),"全部标记为已读","清除已读消息");
        dialog.setListener(new PictureChooseDialog.ChooseListener() {
            @Override
            public void chooseImg() {
                dealWithMsg(true);
            }

            @Override
            public void chooseCamera() {
                dealWithMsg(false);
            }
        });
    }

    private void setRefreshListener() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum still holds the value advanced by the last non-empty page, so this
                // requests the following page and appends it.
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
     * 清除已读消息，或将全部消息标记为已读
     */
    private void dealWithMsg(boolean clearRead) {
        HttpManager instance = HttpManager.getInstance();
        // clearRead true sends clearAllSysMessage and false sends updateAllMessageIsRead; both
        // share the one callback.
        instance.request(clearRead
                ? instance.getRetrofit1().create(HttpRequestSec.class).clearAllSysMessage()
                : instance.getRetrofit1().create(HttpRequestSec.class).updateAllMessageIsRead(),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.e("data == " + data.toString());
                // Either action changes the server's list, so the list is reloaded from page 1 to
                // match it.
                pageNum = 1;
                map.put("pageNum", pageNum + "");
                getMessageList(true);
            }

            @Override
            public void onFail(String code) {

            }
        });
    }

    /**
     * isRefresh true replaces the list with page 1 and ends the refresh animation; false appends
     * the page and ends load-more.
     */
    private void getMessageList(final boolean isRefresh) {
        HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequestSec.class).getMessageList(map), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.v("data = " + data.toString());
                if (isRefresh) {
                    // The list is cleared in the callback rather than before the request, so the
                    // old rows stay on screen until the new page arrives.
                    messageBeans.clear();
                }
                BasePagingBean basePagingBean = (BasePagingBean) data;
                // An empty page leaves pageNum unchanged, so a later load-more asks for the same
                // page again.
                if (basePagingBean.getList().size() > 0) {
                    pageNum ++;
                    messageBeans.addAll(basePagingBean.getList());
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                        // A successful refresh turns load-more back on after an earlier empty page
                        // switched it off.
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                } else {
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(1000);
                    } else {
                        // An empty load-more page marks the end, and the footer stops offering
                        // more until a refresh with data clears the flag.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // The empty-state text follows the whole list, not only the last page.
                if (messageBeans.size() > 0) {
                    tvNoData.setVisibility(View.GONE);
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String code) {
                // On failure the list and pageNum stay as they were; only the running animation
                // ends, marked as failed.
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
        instance.request(instance.getRetrofit1().create(HttpRequestSec.class).updateIsReadById(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFail(String code) {

            }
        });
    }


}
