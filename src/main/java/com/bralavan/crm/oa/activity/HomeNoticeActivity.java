/*
 * Shows a paged list of notices that can be narrowed by a keyword, a start date or a notice type,
 * and opens a notice's detail screen when a row is tapped. Every filter and the paging position
 * live in the shared map and pageNum. Each search, picker choice, pull-to-refresh and load-more
 * edits them and then calls getChildData, which posts the map to the notice endpoint and merges
 * the returned page into list for the adapter. The type choices come from a dictionary request
 * made once in onCreate, while the list is loaded, and reloaded, in onResume. requestSeq lets a
 * newer refresh make older in-flight responses drop their data.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.BasePagingBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.listener.RecyItemOnclickListener;
import com.bralavan.crm.oa.adapter.NoticeAdapter;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;
import com.bralavan.crm.oa.bean.MessageNoticeBean;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.view.SingleOptionsPicker;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 通知公告页面
 */
public class HomeNoticeActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private ImageView imgBack, imgSearch;
    protected TextView tvTime, tvStatus;
    protected RecyclerView recyList;
    protected SmartRefreshLayout smartRefreshLayout;
    private TextView tvCancel, tvNoData;
    private EditText etSearch;
    private RelativeLayout layoutSearch;
    private LinearLayout layoutFilter;
    public TimePickerView pvTime;

    /**
     * Labels for the type picker. Index 0 is the "全部" entry added by setStatus, so label i matches
     * beans[i - 1].
     */
    private List<String> status = new ArrayList<>();
    /**
     * Notice-type dictionary entries from the server, replaced wholesale when the dictionary
     * request succeeds.
     */
    private List<DictionarySubItemBean> beans = new ArrayList<>();
    /**
     * Query parameters sent with every list request, keyed pageSize, pageNum, searchKey, startDate
     * and type. A filter stays in place until some path clears the map.
     */
    protected Map<String, String> map = new HashMap<>();
    /**
     * Next page to request. resetMap sets it back to 1, and it advances only when a page comes
     * back non-empty.
     */
    protected int pageNum = 1;
    /**
     * Generation counter that each refresh bumps; a response whose captured value no longer
     * matches is discarded.
     */
    private int requestSeq = 0;
    /**
     * Code of the last picked type, or empty when "全部" is picked.
     */
    private String statusCode = "";
    private NoticeAdapter adapter;
    /**
     * Rows the adapter shows. A successful refresh clears it, and load-more appends to it.
     */
    private List<MessageNoticeBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_home_notice);
        setTitle("通知公告");

        // Views are bound first because setAdapter and every callback use them.
        initView();
        getApplicationStatus();
        setAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first load happens here rather than in onCreate, so returning from the detail screen
        // also reloads page 1 with whatever filters are still in the map.
        resetMap();
        getChildData(true);
    }

    private void initView() {
        imgBack = (ImageView) findViewById(R.id.back);
        imgBack.setOnClickListener(this);
        imgSearch = (ImageView) findViewById(R.id.img_search);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        recyList = (RecyclerView) findViewById(R.id.recy_list);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        etSearch = (EditText) findViewById(R.id.et_search_key);
        layoutSearch = (RelativeLayout) findViewById(R.id.layout_search);
        layoutFilter = (LinearLayout) findViewById(R.id.layout_filter);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);

        tvTime.setOnClickListener(this);
        tvStatus.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        imgSearch.setOnClickListener(this);

        setEtSearch();
    }

    private void setAdapter() {
        adapter = new NoticeAdapter(this, list);
        // The override returns true unconditionally, so vertical scrolling stays enabled.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyList.setAdapter(adapter);
        recyList.setLayoutManager(layoutManager);
        recyList.setItemAnimator(new DefaultItemAnimator());

        adapter.setListener(new RecyItemOnclickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(HomeNoticeActivity.this, NoticeDetailActivity.class);
                // The tapped position is used directly as an index into list to pass the row's
                // objId, id and read flag to the detail screen.
                intent.putExtra("objId", list.get(position).getObjId());
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("isRead", list.get(position).isReadStatus());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {
            }
        });
    }

    /**
     * 模糊搜索
     */
    private void setEtSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change drops any date and type filters, then restarts from page 1 with
                // only the new keyword.
                map.clear();
                resetMap();
                map.put("searchKey", s.toString());
                getChildData(true);
            }
        });
    }

    /**
     * Puts page 1 and a page size of 10 into the map without removing other keys, so callers that
     * want an empty filter set clear the map first.
     */
    private void resetMap() {
        pageNum = 1;
        map.put("pageSize", "10");
        map.put("pageNum", pageNum + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_search:
                // Only swaps the filter bar for the search bar; no request is made until the text
                // changes.
                layoutFilter.setVisibility(View.GONE);
                layoutSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                // Leaving search mode clears every filter, reloads page 1 and restores the default
                // labels.
                map.clear();
                resetMap();
                getChildData(true);

                tvTime.setText("发布时间");
                tvStatus.setText(R.string.status2);
                layoutFilter.setVisibility(View.VISIBLE);
                layoutSearch.setVisibility(View.GONE);
                break;
            case R.id.tv_status:
                openPicker(status, tvStatus);
                break;
            case R.id.tv_time:
                initPickerTime();
                break;
        }
    }

    private void initPickerTime() {
        // The picker opens on the current date, and the type flags show only year, month and day.
        Calendar calendar = Calendar.getInstance();

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvTime.setText(DateUtil.date2Str(date, "yyyy-MM-dd"));

                // startDate is built from the label's yyyy-MM-dd text, so it depends on the chosen
                // day alone; keyword and type filters are kept.
                resetMap();
                map.put("startDate", DateUtil.dateStrToTimestamp(tvTime.getText().toString(), "yyyy-MM-dd"));
                getChildData(true);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(calendar)
                .build();

        pvTime.show();
    }

    //开启单项选择器
    private void openPicker(final List<String> list, final TextView textView) {
        // The current label is handed to the picker along with the options.
        String str = textView.getText().toString();
        SingleOptionsPicker pickerView = new SingleOptionsPicker(HomeNoticeActivity.this, str, list,
                new SingleOptionsPicker.OnPickerOptionsClickListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        textView.setText(list.get(options1));

                        // Choosing index 0 ("全部") clears every filter, including keyword and date,
                        // and resets the time label; type is then sent as an empty string.
                        if (options1 == 0){
                            statusCode = "";

                            map.clear();
                            tvTime.setText(R.string.apply_time_2);
                        }else {
                            // The index is offset by one because status has "全部" prepended: with
                            // status ["全部", A, B], picking index 2 reads beans[1], which is B's
                            // code.
                            statusCode = beans.get(options1 - 1).getCode();
                        }

                        resetMap();
                        map.put("type", statusCode);
                        getChildData(true);
                    }
                }, textView);
        pickerView.show();
    }

    //下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Pull-to-refresh discards all filters and restores the default labels before reloading
        // page 1.
        map.clear();
        tvStatus.setText("状态");
        tvTime.setText("发布时间");

        resetMap();
        getChildData(true);
    }

    //上拉加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // pageNum already points past the last non-empty page. For example, after pages 1 and 2
        // have loaded it is 3, so page 3 is requested while the other filters stay.
        map.put("pageNum", pageNum + "");
        getChildData(false);
    }

    /**
     * 获取状态筛选标题栏
     */
    private void getApplicationStatus() {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class)
                        .getApplicationStatus("NOTICE_TYPE", null),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // The response is cast to the dictionary list, and setStatus rebuilds the
                        // picker labels from it.
                        beans = (List<DictionarySubItemBean>) o;
                        LogUtils.e(beans.toString());
                        setStatus();
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showToast(HomeNoticeActivity.this, "", msg);
                    }
                });
    }

    private void setStatus() {
        // Cleared first so a repeated call does not duplicate labels.
        status.clear();
        status.add("全部");
        for (int i = 0; i < beans.size(); i++) {
            status.add(beans.get(i).getName());
        }
    }

    private void getChildData(final boolean isRefresh) {
        // A refresh takes a new generation, while load-more joins the current one, so any later
        // refresh makes it stale too.
        final int seq = isRefresh ? ++requestSeq : requestSeq;
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class)
                        .getHomeNotice(map),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // A newer refresh has started, so this call only stops its own indicator
                        // and leaves list untouched.
                        if (seq != requestSeq) {
                            if (isRefresh) {
                                smartRefreshLayout.finishRefresh();
                            } else {
                                smartRefreshLayout.finishLoadMore();
                            }
                            return;
                        }
                        // Rows are cleared only once the response arrives, so the old rows stay
                        // visible while a refresh is in flight.
                        if (isRefresh) {
                            list.clear();
                        }

                        BasePagingBean<MessageNoticeBean> basePagBean = (BasePagingBean<MessageNoticeBean>) o;
                        List<MessageNoticeBean> subList = basePagBean.getList();

                        // A non-empty page advances pageNum and is appended. On refresh it also
                        // turns load-more back on, which an earlier empty load-more may have
                        // switched off.
                        if (subList.size() > 0) {
                            pageNum++;
                            list.addAll(subList);

                            if (isRefresh) {
                                smartRefreshLayout.finishRefresh(1000);
                                smartRefreshLayout.setNoMoreData(false);

                            } else {
                                smartRefreshLayout.finishLoadMore(1000);
                            }

                        } else {
                            // For an empty page, a refresh just ends with list now empty, while
                            // load-more ends and marks that there is no more data.
                            if (isRefresh) {
                                smartRefreshLayout.finishRefresh(1000);

                            } else {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }

                        // The empty-state text shows whenever no rows remain.
                        if (list == null || list.size() == 0) {
                            tvNoData.setVisibility(View.VISIBLE);

                        } else {
                            tvNoData.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showToast(HomeNoticeActivity.this, "", msg);
                        // On failure list and pageNum are unchanged, so the next load-more asks
                        // for the same page again.
                        if (isRefresh) {
                            smartRefreshLayout.finishRefresh(false);

                        } else {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }
}
