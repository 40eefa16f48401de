/*
 * Base screen for a second group of OA list pages, with a status filter, a company filter, a
 * search box and a pull-to-refresh list. Each choice is written into the shared query map, and
 * then the subclass loads rows through getChildData. onCreate requests only the company
 * dictionary. Status options arrive when a subclass calls getApplicationStatus with a dictionary
 * type or setBeans with ready items, and setApply chooses whether the status code is sent as
 * applyStatus or as status. Both picker lists begin with "全部", so picker index i maps to
 * dictionary item i-1.
 */
package com.bralavan.crm.oa.base;

import android.content.Intent;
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;
import com.bralavan.crm.base.ListActivity;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;
import com.bralavan.crm.utils.StatusBarUtils;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class OABaseSecActivity extends ListActivity
        implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    protected TextView tvStatus;
    protected TextView tvBelong;
    /**
     * Status labels: "全部" followed by the names in beans; the list is empty until
     * getApplicationStatus succeeds or setBeans is called.
     */
    private List<String> status = new ArrayList<>();
    private List<DictionarySubItemBean> beans = new ArrayList<>();
    private TextView tvTitle;
    private RelativeLayout layoutStatus;
    private RelativeLayout layoutBelong;
    private ImageView imgBack;
    private RelativeLayout layoutSearch;
    private TextView tvCancel;
    private TextView tvNoData;
    private EditText etSearch;

    private ImageView imgSearch;
    /**
     * Query parameters that getChildData reads. The keys written here are pageSize, pageNum,
     * searchKey, status or applyStatus, and companyCode.
     */
    protected Map<String, String> map = new HashMap<>();
    protected int pageNum = 1;
    /**
     * When true, the chosen status code is stored under applyStatus instead of status.
     */
    private boolean isApply = false;
    private String statusCode = "";

    protected RecyclerView recyList;
    protected SmartRefreshLayout smartRefreshLayout;

    private LinearLayout layoutFilter;
    private TextView tvBegin;
    public String companyCode;
    public List<DictionarySubItemBean> companyBeans = new ArrayList<>();
    public List<String> companyStatus = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_base_sec);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorTitle);
        initView();
        // Only the company list is fetched here; the status list depends on the subclass.
        getCompanyBeans();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads page 1 and keeps the current filter keys.
        resetMap();
        getChildData(true);
    }

    private void initView() {
        imgBack = (ImageView) findViewById(R.id.back);
        imgBack.setOnClickListener(this);
        imgSearch = (ImageView) findViewById(R.id.img_search);
        tvBegin = (TextView) findViewById(R.id.tv_begin);
        tvBegin.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.title);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvBelong = (TextView) findViewById(R.id.tv_belong);
        recyList = (RecyclerView) findViewById(R.id.recy_list);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        etSearch = (EditText) findViewById(R.id.et_search_key);
        layoutSearch = (RelativeLayout) findViewById(R.id.layout_search);
        layoutFilter = (LinearLayout) findViewById(R.id.layout_filter);
        layoutStatus = (RelativeLayout) findViewById(R.id.layout_status);
        layoutBelong = (RelativeLayout) findViewById(R.id.layout_belong);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);

        tvCancel.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        layoutStatus.setOnClickListener(this);
        layoutBelong.setOnClickListener(this);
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
                // Typing drops every filter and queries by the search text alone from page 1.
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
            case R.id.tv_begin:
                // Leaves this screen: it opens MainActivity with the extra from = oa_sec and
                // finishes the current activity.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("from", "oa_sec");
                startActivity(intent);
                finish();
                break;
            case R.id.layout_status:
                openPicker(status, tvStatus);
                break;
            case R.id.img_search:
                layoutFilter.setVisibility(View.GONE);
                layoutSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                // Cancelling the search clears all parameters, reloads page 1, restores both
                // filter labels and shows the filter bar again.
                map.clear();
                resetMap();
                getChildData(true);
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

    public TextView getTvBegin() {
        return tvBegin;
    }

    public void getApplicationStatus(String type) {
        HttpManager httpManager = HttpManager.getInstance();
        // Loads the dictionary of the given type into beans and rebuilds the status labels; on
        // failure both keep their previous contents.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getApplicationStatus(type, null), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                beans = (List<DictionarySubItemBean>) object;
                setStatus();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Supplies status items directly, without a request, and rebuilds the labels from them.
     */
    public void setBeans(List<DictionarySubItemBean> beans) {
        this.beans = beans;
        setStatus();
    }

    public void setApply(boolean apply) {
        isApply = apply;
    }

    private void setStatus() {
        // Cleared first so that each call yields one "全部" plus one label per item.
        status.clear();
        status.add("全部");
        for (int i = 0; i < beans.size(); i++) {
            status.add(beans.get(i).getName());
        }
    }

    private void openPicker(List<String> list, TextView textView) {
        String tag = textView.getText().toString();
        new SingleOptionsPicker<>(this, tag, list,
                new SingleOptionsPicker.OnPickerOptionsClickListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The label is set first; choosing index 0 then replaces it with the
                        // default resource label.
                        textView.setText(list.get(options1));
                        if (textView == tvStatus) {
                            // Choosing "全部" for status clears all parameters and resets both
                            // labels. The map ends with the paging keys plus an empty status code
                            // under the key chosen by isApply.
                            if (options1 == 0) {
                                tvBelong.setText(getString(R.string.belong_company));
                                tvStatus.setText(R.string.status2);
                                statusCode = "";
                                map.clear();
                            } else {
                                // Shifted by one for the leading "全部": options1 = 1 reads
                                // beans.get(0).
                                statusCode = beans.get(options1 - 1).getCode();
                            }
                            resetMap();
                            if (isApply) {
                                map.put("applyStatus", statusCode);
                            } else {
                                map.put("status", statusCode);
                            }
                        } else {
                            // Company works the same way: "全部" wipes every filter and sends an
                            // empty companyCode, while a specific company keeps the status filter.
                            if (options1 == 0) {
                                companyCode = "";
                                map.clear();
                                tvBelong.setText(R.string.belong_company);
                                tvStatus.setText(R.string.status2);
                            } else {
                                companyCode = companyBeans.get(options1 - 1).getCode();
                            }
                            resetMap();
                            map.put("companyCode", companyCode);
                        }
                        getChildData(true);
                    }
                }, textView).show();
    }

    protected abstract void add();

    protected abstract void getChildData(boolean isRefresh);

    /**
     * Puts paging back to page 1 with 10 rows; other keys are kept.
     */
    private void resetMap() {
        pageNum = 1;
        map.put("pageSize", "10");
        map.put("pageNum", "" + pageNum);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Sends the current pageNum; this class writes it only in resetMap, and subclasses can
        // change it because it is protected.
        map.put("pageNum", "" + pageNum);
        getChildData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh keeps the status, company and search keys and only returns to page 1.
        resetMap();
        getChildData(true);
    }

    public void getCompanyBeans() {
        HttpManager httpManager = HttpManager.getInstance();
        // Requests the BELONG_COMPANY dictionary; companyStatus keeps its previous contents if the
        // call fails.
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
        // Cleared first so that repeated loads do not duplicate labels.
        companyStatus.clear();
        companyStatus.add("全部");
        for (int i = 0; i < companyBeans.size(); i++) {
            companyStatus.add(companyBeans.get(i).getName());
        }
    }
}
