/*
 * Paged list of enterprise pool entries, any of which the user can claim. Query parameters live in
 * map: pageNum, a pageSize of 8, and optionally levelCode or time-filter entries. num holds the
 * next page to request and grows after each non-empty page. Resume, pull-to-refresh, a filter
 * choice and a successful claim all restart from page 1 and replace the list, while load-more
 * appends. Level choices come from the cached "customerLevel" JSON with "全部" prepended, and time
 * choices from StringUtil.getTimeStr. A claim asks for confirmation, posts a QiangBean, then
 * reloads on success or shows an error dialog.
 */
package com.bralavan.crm.activity.highSea;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralavan.crm.R;
import com.bralavan.crm.adapter.highSea.HighSeaAdapter;
import com.bralavan.crm.base.ListActivity;
import com.bralavan.crm.bean.CustomerStatusBean;
import com.bralavan.crm.bean.highSea.HighSeaBean;
import com.bralavan.crm.bean.highSea.HighSeaPageBean;
import com.bralavan.crm.bean.highSea.QiangBean;
import com.bralavan.crm.http.GetConfiguration;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.listener.CommentsClickListener;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StatusBarUtils;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.CustomDialog;
import com.bralavan.crm.view.SpinerPopWindow;
import com.bralavan.crm.view.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;

public class HighSeaActivity extends ListActivity implements View.OnClickListener {
    private ImageView imgSearch, imgBack;
    private TextView tvNearInTime, tvLevel, tvTitle;
    private ListView listView;
    private SmartRefreshLayout smartRefreshLayout;
    private HighSeaAdapter highSeaAdapter;
    /**
     * The same list backs the adapter, so changing it and calling notifyDataSetChanged updates the
     * screen.
     */
    private List<HighSeaBean> seaBeans = new ArrayList<>();
    private HighSeaPageBean bean;
    /**
     * Query parameters for getHighSeaList; all values are strings, page numbers included.
     */
    private Map<String, String> map = new HashMap<>();
    CustomDialog errorDialog;
    private List<String> timeInfos;
    /**
     * Which popup was opened last; it decides how a popup position is read in onItemClickListener.
     */
    private boolean isLevel = false;
    /**
     * Level names for the popup. When loaded, index 0 is "全部", so popup position p maps to
     * beans.get(p - 1).
     */
    List<String> customerLevel;
    List<CustomerStatusBean> beans;
    /**
     * Next page to request; it starts at 1 and rises by one after each non-empty page.
     */
    private int num = 1;
    Call call;
    Call qiangCall;
    private CustomDialog dialog;
    private SpinerPopWindow.Listener spinnerListener;
    private SpinerPopWindow mWindow;
    private LinearLayout layoutTopBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_sea);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorTitle);

        initMap();
        initView();
        getTimeFilter();
        getLevel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so the first load happens here; returning from detail or
        // search reloads from the top.
        num = 1;
        map.put("pageNum", "" + num);
        getHighSeaList(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the list request is cancelled here.
        if (call != null) {
            call.cancel();
        }
    }

    private void initView() {
        layoutTopBtn = (LinearLayout) findViewById(R.id.layout_top_btn);
        tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setText("企业公海");
        imgSearch = (ImageView) findViewById(R.id.search);
        imgSearch.setVisibility(View.VISIBLE);
        imgBack = (ImageView) findViewById(R.id.back);
        imgSearch.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        tvNearInTime = (TextView) findViewById(R.id.tv_near_in_time);
        tvLevel = (TextView) findViewById(R.id.tv_level);
        tvNearInTime.setOnClickListener(this);
        tvLevel.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.list_high_sea);
        highSeaAdapter = new HighSeaAdapter(this, seaBeans);
        listView.setAdapter(highSeaAdapter);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        refreshListener();
        setItemQiangClick();
    }

    private void initMap() {
        // Clearing drops any levelCode or time-filter keys, so each call starts from an unfiltered
        // page 1.
        map.clear();
        num = 1;
        map.put("pageNum", "" + num);
        map.put("pageSize", "8");
    }

    private void getTimeFilter() {
        timeInfos = StringUtil.getTimeStr();
    }

    private void refreshListener() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // num already points past the last loaded page, e.g. after page 1 loads num is 2,
                // so load-more asks for page 2.
                map.put("pageNum", "" + num);
                getHighSeaList(false);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                num = 1;
                map.put("pageNum", "" + num);
                getHighSeaList(true);
            }
        });
    }

    private void setItemQiangClick() {
        highSeaAdapter.setItemClickListener(new CommentsClickListener() {
            @Override
            public void commentClick(View v, int i) {
                // i is the adapter position, which is also the index into seaBeans.
                showDialog2("请确认是否抢该客户", seaBeans.get(i));
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(HighSeaActivity.this, HighSeaDetailActivity.class);
                // The entry goes to the detail screen as a Serializable extra.
                intent.putExtra("data", (Serializable) seaBeans.get(i));
                startActivity(intent);
            }
        });

    }

    private void showDialog2(String msg, HighSeaBean bean) {
        dialog = new CustomDialog.Builder(this)
                .setMessage(msg)
                .setStyle(2)
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        HighSeaActivity.this.dialog.dismiss();
                    }
                })
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The claim request starts before the dialog is dismissed; its result
                        // arrives through the callbacks in qiang.
                        qiang(bean);
                        HighSeaActivity.this.dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    private void initListItem(List<String> infos, String mPrompt, View view) {
        setPopupWindowListener();
        mWindow = null;
        // A fresh popup and listener are built on each tap, bound to the list chosen by the
        // caller.
        mWindow = new SpinerPopWindow(this, infos, mPrompt, spinnerListener, view);
    }

    private void setPopupWindowListener() {
        spinnerListener = null;
        spinnerListener = new SpinerPopWindow.Listener() {
            @Override
            public void onPopupWindowDismissListener() {

            }

            @Override
            public void onItemClickListener(int mPosition) {
                // Resetting first means one filter is active at a time: choosing a level discards
                // a time filter and the other way round, and paging restarts at 1.
                initMap();
                if (isLevel) {
                    // "全部" adds no levelCode, which lists all levels; otherwise the inserted label
                    // shifts indexes by one, e.g. position 2 uses beans.get(1).
                    if (!customerLevel.get(mPosition).equals("全部")) {
                        map.put("levelCode", beans.get(mPosition - 1).getCode());
                    }
                } else {
                    // The time choice is turned into request entries by StringUtil.getTimeMap and
                    // merged into the reset map.
                    map.putAll(StringUtil.getTimeMap(timeInfos.get(mPosition)));
                }
                getHighSeaList(true);
            }
        };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                startActivity(new Intent(HighSeaActivity.this, HighSeaSearchActivity.class));
                break;
            case R.id.tv_near_in_time:
                isLevel = false;
                // The opened filter's label takes the title colour and the other turns grey.
                setTopBtnTextColor(isLevel);
                initListItem(timeInfos, "", layoutTopBtn);
                break;
            case R.id.tv_level:
                isLevel = true;
                setTopBtnTextColor(isLevel);
                initListItem(customerLevel, "", layoutTopBtn);
                break;
        }
    }

    private void setTopBtnTextColor(boolean isLevel) {
        if (!isLevel) {
            tvNearInTime.setTextColor(getResources().getColor(R.color.colorTitle));
            tvLevel.setTextColor(getResources().getColor(R.color.color_383838));
        } else {
            tvLevel.setTextColor(getResources().getColor(R.color.colorTitle));
            tvNearInTime.setTextColor(getResources().getColor(R.color.color_383838));
        }
    }

    private void getLevel() {
        customerLevel = new ArrayList<>();
        // Level beans are read from the cached JSON stored under "customerLevel", with "" as the
        // default.
        beans = GsonUtil.gsonToList((String) SharedPreferenceUtil.getInstance().getParam(
                "customerLevel", 1, ""), CustomerStatusBean.class);
        customerLevel = StringUtil.getNameList(beans);
        // With no cached names, GetConfiguration.getCustomerLevel is called and no "全部" is added;
        // this method does not refill the list afterwards.
        if (customerLevel.size() == 0) {
            GetConfiguration.getCustomerLevel();
        } else {
            customerLevel.add(0, "全部");
        }
    }

    /**
     * b true replaces the list from the page in map (refresh); b false appends the next page
     * (load-more).
     */
    private void getHighSeaList(boolean b) {
        HttpManager httpManager = HttpManager.getInstance();
        Retrofit retrofit = httpManager.getRetrofit1();
        HttpRequestSec halo = retrofit.create(HttpRequestSec.class);
        call = halo.getHighSeaList(map);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                bean = (HighSeaPageBean) data;
                if (b) {
                    // The list is cleared before the page size is checked, so an empty first page
                    // leaves the list empty.
                    seaBeans.clear();
                }
                if (bean.getList().size() > 0) {
                    // num advances only when rows arrived, so a failed or empty load-more asks for
                    // the same page next time.
                    num += 1;
                    if (b) {
                        smartRefreshLayout.finishRefresh(1000);
                        // A successful refresh clears any earlier no-more-data state so load-more
                        // works again.
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                    seaBeans.addAll(bean.getList());
                } else {
                    if (b) {
                        smartRefreshLayout.finishRefresh(1000);
                    } else {
                        // An empty load-more page marks the end, which stops further load-more
                        // requests.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                highSeaAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String e) {
                if (b) {
                    // On failure the spinner stops in its failed state, and the list and num stay
                    // as they were.
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    private void showDialog1(String msg) {
        errorDialog = new CustomDialog.Builder(HighSeaActivity.this)
                .setMessage(msg)
                .setOutSide(true)
                .create();
        errorDialog.show();
    }

    private void qiang(HighSeaBean bean) {
        HttpManager httpManager = HttpManager.getInstance();
        Retrofit retrofit = httpManager.getRetrofit1();
        HttpRequestSec halo = retrofit.create(HttpRequestSec.class);
        qiangCall = halo.qiang(getBean(bean));
        httpManager.request(qiangCall, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showToast(HighSeaActivity.this, "恭喜你，顺利抢到一个客户", 1);
                // After a claim the list reloads from page 1 so it reflects the claimed entry.
                num = 1;
                map.put("pageNum", "" + num);
                getHighSeaList(true);
            }

            @Override
            public void onFail(String e) {
                // An empty error text is replaced by a generic retry message before the dialog
                // shows.
                String msg = StringUtil.isEmpty(e) ? "未知错误，请重试" : e;
                showDialog1(msg);
            }
        });

    }

    private QiangBean getBean(HighSeaBean bean) {
        // Only the enterprise id, the entry id (sent as seasId) and the previous consultant id go
        // into the claim request.
        QiangBean qiangBean = new QiangBean();
        qiangBean.setEntId(bean.getEntId());
        qiangBean.setSeasId(bean.getId());
        qiangBean.setPreConsultantId(bean.getPreConsultantId());
        return qiangBean;
    }
}
