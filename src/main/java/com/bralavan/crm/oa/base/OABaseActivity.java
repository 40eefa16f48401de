/*
 * Base screen for OA list pages. It shows a filter bar (date range, status and owning company), a
 * search box and a pull-to-refresh list. Each user choice is written into the shared query map,
 * and then the subclass loads rows through getChildData. The status and company option lists come
 * from two dictionary requests started in onCreate. Each picker list begins with a "全部" (all)
 * entry, so picker index i maps to dictionary item i-1. resetMap returns paging to page 1 with
 * size 10 before each fresh load, while onLoadMore reuses the current pageNum.
 */
package com.bralavan.crm.oa.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralavan.crm.R;
import com.bralavan.crm.base.ListActivity;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.utils.StatusBarUtils;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class OABaseActivity extends ListActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    protected TextView tvTime;
    protected TextView tvStatus;
    protected TextView tvBelong;
    /**
     * Picker labels for the status filter: index 0 is "全部", followed by the names in beans in the
     * same order; the list stays empty until the status dictionary request succeeds.
     */
    private List<String> status = new ArrayList<>();
    /**
     * Status dictionary items; when the user picks label i+1, the code of item i is sent.
     */
    private List<DictionarySubItemBean> beans = new ArrayList<>();
    private TextView tvTitle;
    private RelativeLayout layoutStatus;
    private RelativeLayout layoutTime;
    private RelativeLayout layoutBelong;
    private ImageView imgBack;
    private RelativeLayout layoutSearch;
    private TextView tvCancel;
    private TextView tvNoData;
    private EditText etSearch;

    protected ImageView imgAdd;
    private ImageView imgSearch;
    /**
     * Query parameters that getChildData reads. The keys written here are pageSize, pageNum,
     * searchKey, status, companyCode, startDate and endDate, all as strings.
     */
    protected Map<String, String> map = new HashMap<>();
    /**
     * Page counter sent with each load; resetMap sets it to 1, and it is protected so subclasses
     * can change it between loads.
     */
    protected int pageNum = 1;
    private String statusCode = "";

    protected RecyclerView recyList;
    protected SmartRefreshLayout smartRefreshLayout;
    public TimePickerView pvTime;

    /**
     * Millisecond timestamp for midnight at the start of the picked start day; endTime is the last
     * millisecond of the picked end day.
     */
    protected long beginTime;
    protected long endTime;
    private LinearLayout layoutFilter;
    private String beginTimeStr;
    private String endTimeStr;
    public String companyCode;
    /**
     * Company dictionary items and their picker labels, built the same way as beans and status,
     * with "全部" at index 0 of companyStatus.
     */
    public List<DictionarySubItemBean> companyBeans = new ArrayList<>();
    public List<String> companyStatus = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_base);
        // Keeps the soft keyboard hidden for the search field when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorTitle);
        // Views are bound before the requests start. The two dictionary requests only fill lists,
        // so a picker opened before they answer shows an empty list.
        initView();
        getApplicationStatus();
        getCompanyBeans();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1 and keeps whatever filter keys map already
        // holds.
        resetMap();
        getChildData(true);
    }

    private void initView() {
        imgBack = (ImageView) findViewById(R.id.back);
        imgBack.setOnClickListener(this);
        imgAdd = (ImageView) findViewById(R.id.add);
        imgSearch = (ImageView) findViewById(R.id.img_search);
        tvTitle = (TextView) findViewById(R.id.title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvBelong = (TextView) findViewById(R.id.tv_belong);
        recyList = (RecyclerView) findViewById(R.id.recy_list);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        etSearch = (EditText) findViewById(R.id.et_search_key);
        layoutSearch = (RelativeLayout) findViewById(R.id.layout_search);
        layoutFilter = (LinearLayout) findViewById(R.id.layout_filter);
        layoutStatus = (RelativeLayout) findViewById(R.id.layout_status);
        layoutTime = (RelativeLayout) findViewById(R.id.layout_time);
        layoutBelong = (RelativeLayout) findViewById(R.id.layout_belong);
        layoutStatus.setOnClickListener(this);
        layoutTime.setOnClickListener(this);
        layoutBelong.setOnClickListener(this);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);

        imgAdd.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        setEtSearch();
    }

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
                // Each text change drops every filter (status, company and date range) and queries
                // by the search text alone from page 1; the filter labels are not reset here.
                map.clear();
                resetMap();
                map.put("searchKey", s.toString());
                getChildData(true);
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public TextView getTvNoData() {
        return tvNoData;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                add();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.layout_time:
                // Opens the start-date picker; choosing a start date leads straight into the
                // end-date picker.
                initPickerTime("请选择起始时间", true);
                break;
            case R.id.layout_status:
                openPicker(status, tvStatus);
                break;
            case R.id.img_search:
                layoutFilter.setVisibility(View.GONE);
                layoutSearch.setVisibility(View.VISIBLE);
                break;
            // Cancelling the search clears every parameter, reloads page 1, restores the three
            // filter labels and swaps the search bar back for the filter bar.
            case R.id.tv_cancel:
                map.clear();
                resetMap();
                getChildData(true);
                tvTime.setText(R.string.apply_time_2);
                tvStatus.setText(R.string.status2);
                tvBelong.setText(getString(R.string.belong_company));
                layoutFilter.setVisibility(View.VISIBLE);
                layoutSearch.setVisibility(View.GONE);
                break;
            case R.id.layout_belong:
                openPicker(companyStatus, tvBelong);
                break;
        }
    }

    private void initPickerTime(String s, final boolean isBegin) {
        // The picker opens on the current date and shows only year, month and day.
        Calendar calendar = Calendar.getInstance();

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (isBegin) {
                    beginTimeStr = DateUtil.date2Str(date, "yyyy-MM-dd");
                    beginTime = DateUtil.dateToTimestamp(beginTimeStr, "yyyy-MM-dd");
                    // A new picker replaces pvTime for the end date; nothing is queried until the
                    // end date is chosen.
                    initPickerTime("请选择结束时间", false);

                } else {
                    endTimeStr = DateUtil.date2Str(date, "yyyy-MM-dd");
                    // end of the selected day
                    endTime = DateUtil.dateToTimestamp(endTimeStr, "yyyy-MM-dd") + 24 * 60 * 60 * 1000 - 1;
                    // endTime is midnight of the end day plus 86,399,999 ms. If the same day is
                    // picked twice, beginTime = D and endTime = D + 86,399,999, so only an end day
                    // earlier than the start day is rejected.
                    if (beginTime > endTime) {
                        // On a rejected range nothing is stored in map and nothing is reloaded;
                        // the user has to open the time filter again.
                        Toast.makeText(OABaseActivity.this, "结束时间不能小于开始时间，请重新选择", Toast.LENGTH_SHORT).show();
                    } else {
                        tvStatus.setText(R.string.status2);
                        tvBelong.setText(getString(R.string.belong_company));
                        tvTime.setText(beginTimeStr + "--" + endTimeStr);
                        // The paging is reset and the status and company keys are dropped along
                        // with their labels.
                        resetMap();
                        map.remove("status");
                        map.remove("companyCode");
                        // Both timestamps go into the map as decimal millisecond strings.
                        map.put("startDate", beginTime + "");
                        map.put("endDate", endTime + "");
                        getChildData(true);
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(calendar)
                .setTitleText(s)
                .build();
        pvTime.show();
    }

    private void getApplicationStatus() {
        HttpManager httpManager = HttpManager.getInstance();
        // Loads the APPLICATION_STATUS dictionary; onFail does nothing, so the status labels keep
        // their previous contents.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class)
                .getApplicationStatus("APPLICATION_STATUS", null), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                beans = (List<DictionarySubItemBean>) object;
                LogUtils.e(beans.toString());
                setStatus();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private void setStatus() {
        // The list is rebuilt from scratch so repeated responses do not duplicate labels. The "全部"
        // entry at index 0 is why each picker index is one greater than its bean index.
        status.clear();
        status.add("全部");
        for (int i = 0; i < beans.size(); i++) {
            status.add(beans.get(i).getName());
        }
    }

    private void openPicker(List<String> list, TextView textView) {
        // The current label is passed to the picker as its starting tag.
        String tag = textView.getText().toString();
        new SingleOptionsPicker<>(this, tag, list,
                new SingleOptionsPicker.OnPickerOptionsClickListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The chosen label is shown first; for index 0 the branches below replace
                        // it with the default resource label.
                        textView.setText(list.get(options1));
                        if (textView == tvBelong) {
                            // Choosing "全部" for company clears every parameter and resets all
                            // three labels. After resetMap, the map holds pageSize, pageNum and
                            // companyCode set to an empty string.
                            if (options1 == 0) {
                                companyCode = "";
                                map.clear();
                                tvBelong.setText(R.string.belong_company);
                                tvTime.setText(R.string.apply_time_2);
                                tvStatus.setText(R.string.status2);
                            } else {
                                // The index is shifted by one for the leading "全部" entry: options1
                                // = 2 reads companyBeans.get(1).
                                companyCode = companyBeans.get(options1 - 1).getCode();
                            }
                            // A specific company keeps any other filters already in map and only
                            // returns paging to page 1.
                            resetMap();
                            map.put("companyCode", companyCode);
                        } else {
                            // Status follows the same pattern: "全部" clears everything and leaves
                            // status as an empty string, while a specific status keeps the other
                            // filters.
                            if (options1 == 0) {
                                statusCode = "";
                                map.clear();
                                tvTime.setText(R.string.apply_time_2);
                                tvBelong.setText(getString(R.string.belong_company));
                            } else {
                                statusCode = beans.get(options1 - 1).getCode();
                            }
                            resetMap();
                            map.put("status", statusCode);
                        }
                        getChildData(true);
                    }
                }, textView).show();
    }

    protected abstract void add();

    protected abstract void getChildData(boolean isRefresh);

    /**
     * Starts paging over at page 1 with 10 rows per page; only these two keys are overwritten and
     * the filters stay.
     */
    private void resetMap() {
        pageNum = 1;
        map.put("pageSize", "10");
        map.put("pageNum", "" + pageNum);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Sends pageNum unchanged; within this class only resetMap writes it.
        map.put("pageNum", "" + pageNum);
        getChildData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh drops every filter and the search key, and restores the three labels
        // before it reloads page 1.
        map.clear();
        tvStatus.setText("状态");
        tvTime.setText("申请时间");
        tvBelong.setText("所属公司");
        resetMap();
        getChildData(true);
    }


    public void remind(String code) {
        HttpManager httpManager = HttpManager.getInstance();
        // Sends a remind request for the given code, then shows "催单成功" on success or the returned
        // message on failure.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).
                remind(code), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                Toast.makeText(OABaseActivity.this, "催单成功", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(OABaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getCompanyBeans() {
        HttpManager httpManager = HttpManager.getInstance();
        // Loads the BELONG_COMPANY dictionary through the same request as the status list;
        // companyStatus keeps its previous contents if the call fails.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class)
                .getApplicationStatus("BELONG_COMPANY", null), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                companyBeans = (List<DictionarySubItemBean>) object;
                setCompanyStatus();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private void setCompanyStatus() {
        // Cleared first so that a repeated load does not duplicate entries.
        companyStatus.clear();
        companyStatus.add("全部");
        for (int i = 0; i < companyBeans.size(); i++) {
            companyStatus.add(companyBeans.get(i).getName());
        }
    }
}
