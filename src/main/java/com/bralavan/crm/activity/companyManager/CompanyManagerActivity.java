/*
 * An Android screen that shows the company list from the server and lets the user filter it
 * through a side drawer (level, status and park grids), a source dropdown in the title bar and a
 * consultant popup. The source dropdown and the consultant popup write their keys into the shared
 * requestMap and fetch the list again at once; drawer grid taps only toggle flags until Confirm
 * copies them into the map and reloads. Lookup lists for the filters load asynchronously and are
 * cached in fields, and some are saved to shared preferences. Every request is tracked so onPause
 * can cancel it, and onResume reloads the list and retries any lookup that has not arrived.
 */
package com.bralavan.crm.activity.companyManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralavan.crm.R;
import com.bralavan.crm.adapter.CompanyManagerAdapter;
import com.bralavan.crm.adapter.RecyclerCompanyFilterAdapter;
import com.bralavan.crm.bean.CompanyManagerListBean;
import com.bralavan.crm.bean.CustomerStatusBean;
import com.bralavan.crm.bean.DepartListByCurPostLevelBean;
import com.bralavan.crm.bean.HttpRequestBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.ActivityListManager;
import com.bralavan.crm.utils.FunctionManager;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StatusBarUtils;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.SecondaryPopupWindow;
import com.bralavan.crm.view.SpinerPopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CompanyManagerActivity extends Activity implements View.OnClickListener {

    private ImageView back, add,search;
    private LinearLayout layoutTitle,layoutFilter,layoutProjectStatus;
    private RelativeLayout layoutTitle1;
    private ListView listView;
    private TextView title,noData,confirm,belongConsultant;
    private SpinerPopWindow mWindow;
    private SpinerPopWindow.Listener listener;
    private DrawerLayout layoutDrawer;
    private RecyclerView recCustomerLevel, recCustomerStatus, recProjectStatus,recBelongPark;
    private List<CustomerStatusBean> customerLevelBeans,customerStatusBeans,belongParkBeans;
    private SmartRefreshLayout smartRefreshLayout;

    private RecyclerCompanyFilterAdapter customerLevelAdapter;

    private CompanyManagerListBean bean;
    private CompanyManagerAdapter adapter;

    private List<String> strings;
    private HttpManager httpManager;
    private Call call;
    private List<Call> calls;
    /**
     * Query parameters sent with every list request: consultantId, sourceCode, statusValue,
     * levelCode and indusparkId. Each control overwrites only its own key, so filters set through
     * different controls combine.
     */
    private Map<String,String> requestMap = new HashMap<>();
    private SecondaryPopupWindow mPopupWindow=null;
    /**
     * Set in onPause and never reset, so from the first pause on, every onResume retries the
     * lookups that are still missing.
     */
    private boolean paused;
    /**
     * A separate flag is needed because departBeans starts as an empty list and cannot show by
     * null whether the load succeeded.
     */
    private boolean departLoaded;

    /**
     * Group and child positions from the consultant popup index into this list, including the
     * synthetic "全部" group that getDepartList prepends.
     */
    private List<DepartListByCurPostLevelBean> departBeans = new ArrayList<>();
    private List<CompanyManagerListBean.CompanyList> companyLists = new ArrayList<>();
    /**
     * Resolves a popup pick against departBeans. The synthetic "全部" user sets an empty
     * consultantId, which leaves the list unfiltered by consultant, and the pick reloads the list
     * at once.
     */
    private SecondaryPopupWindow.SelectCategory selectCategory = new SecondaryPopupWindow.SelectCategory() {
        @Override
        public void selectCategory(int groupPosition, int childPoisition) {
            String departName = departBeans.get(groupPosition).getOrgName();
            String consultantName = departBeans.get(groupPosition).getUserinforsps().get(childPoisition).getRealName();
            String consultantCode = departBeans.get(groupPosition).getUserinforsps().get(childPoisition).getUserId();
            if (consultantName.equals("全部")) {
                requestMap.put("consultantId","");
            } else {
                requestMap.put("consultantId",consultantCode);
            }
            belongConsultant.setText(consultantName);
            getCompanyList(requestMap);


        }
    };

    /**
     * Raw source lookup. The title dropdown's strings list has an extra "全部" at index 0, so
     * dropdown position p maps to sourceBean[p-1].
     */
    List<CustomerStatusBean> sourceBean = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_manager);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorTitle);
        httpManager = HttpManager.getInstance();
        initView();
        initData();
        // Must run after initData, because initData is what fills belongParkBeans from
        // preferences. Called earlier, the grid would get a null list.
        initLevelView(recBelongPark, belongParkBeans,2);
        ActivityListManager.getInstance().addActivity(this);
    }

    private void initView() {
        smartRefreshLayout = findViewById(R.id.smart_refresh);
        noData = findViewById(R.id.no_data);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        listView = findViewById(R.id.list);
        layoutFilter = findViewById(R.id.layout_filter);
        layoutFilter.setOnClickListener(this);
        confirm = findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        layoutDrawer = findViewById(R.id.drawer_layout);
        recCustomerLevel = findViewById(R.id.recy_customer_level);
        recCustomerStatus = findViewById(R.id.recy_customer_status);
        recProjectStatus = findViewById(R.id.recy_project_status);
        recBelongPark = findViewById(R.id.recy_belong_park);
        belongConsultant = findViewById(R.id.tv_belong_consultant);
        belongConsultant.setOnClickListener(this);
        layoutTitle1 = findViewById(R.id.in_title);
        layoutTitle = findViewById(R.id.layout_title);
        layoutTitle.setOnClickListener(this);
        layoutProjectStatus = findViewById(R.id.layout_project_status);
        title = findViewById(R.id.title);
        title.setText("企业管理");
        search = findViewById(R.id.search);
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(this);
        add = findViewById(R.id.add);
        // The add button is shown only when the FN2104 function is granted, though its click
        // listener is attached either way.
        if (FunctionManager.isHaveFunction("FN2104")) {
            add.setVisibility(View.VISIBLE);
        } else {
            add.setVisibility(View.GONE);
        }
        add.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(CompanyManagerActivity.this, CustomerDetailActivity.class);
                // bean is the last successful list response and also backs the adapter, so
                // position i in the ListView is the same entry in bean.getList().
                intent.putExtra("data",(Serializable) bean.getList().get(i));
                startActivity(intent);
            }
        });
        initRefresh();

    }

    private void initRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                // Pull-to-refresh reuses the current requestMap, so all active filters stay
                // applied.
                getCompanyList(requestMap);
            }
        });
    }


    private void initData() {
        getCustomerLevel();
        getCustomerStatus();
        getDepartList();
        getCustomSource();
        // Unlike the other filters, the park list comes from shared preferences rather than the
        // network. When nothing is stored, the park grid is shown empty.
        String para = (String) SharedPreferenceUtil.getInstance().getParam("park",1,"");
        if(!StringUtil.isEmpty(para)) {
            belongParkBeans = GsonUtil.gsonToList(para, CustomerStatusBean.class);
        } else {
            belongParkBeans = new ArrayList<>();
        }

        // Issues the first list request. Any lookup list still null at this point is skipped, so
        // its key is simply left out of the map.
        getFilterText();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first. With initData's request, the first launch
        // requests the list twice.
        getCompanyList(requestMap);
        // Retrying only after a pause matters because onPause cancels in-flight calls, which may
        // include lookups whose callbacks never ran.
        if (paused) {
            if (customerLevelBeans == null) getCustomerLevel();
            if (customerStatusBeans == null) getCustomerStatus();
            if (!departLoaded) getDepartList();
            if (strings == null) getCustomSource();
        }
        layoutDrawer.addDrawerListener(mSimpleDrawerListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // Cancels every tracked call, so no callback touches the views while the screen is paused.
        removeCall();
        layoutDrawer.removeDrawerListener(mSimpleDrawerListener);
    }

    /**
     * Created lazily. Every request goes through here, because the call field only holds the most
     * recent one.
     */
    private void addCall(Call call) {
        if (calls == null) {
            calls = new ArrayList<>();
        }
        calls.add(call);
    }

    /**
     * Clearing after cancelling keeps the list from growing with stale calls across pause and
     * resume cycles.
     */
    private void removeCall() {
        if(calls != null && calls.size() > 0) {
            for (Call call:calls) {
                if(!call.isCanceled()) {
                    call.cancel();
                }
            }
            calls.clear();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.layout_title:
                // strings is only set after getCustomSource succeeds; until then the tap does nothing.
                if (strings == null) {
                    return;
                }
                initListItem(strings, "88888");
                break;
            case R.id.layout_filter:
                layoutDrawer.openDrawer(Gravity.LEFT);
                break;
            case R.id.confirm:
                layoutDrawer.closeDrawers();
                // Confirm is the only step that copies the drawer selections into requestMap and
                // reloads.
                getFilterText();
                //检索请求
                break;
            case R.id.add:
                Intent intentAdd = new Intent(this,AddCompanyActivity.class);
                startActivity(intentAdd);
                break;
            case R.id.tv_belong_consultant:
                // The popup is built once and cached. A successful getDepartList resets it to null
                // so the next tap rebuilds it from the fresh list.
                if (mPopupWindow == null) {
                    // departBeans becomes null when the server returns a null body, because the
                    // callback assigns the response straight into it.
                    if (departBeans == null) {
                        Toast.makeText(this,"获取列表失败！",Toast.LENGTH_LONG).show();
                        return;
                    }
                    mPopupWindow = new SecondaryPopupWindow(departBeans,CompanyManagerActivity.this,selectCategory);
                }
                mPopupWindow.showAsDropDown(belongConsultant,0, 0);
                break;
            case R.id.search:
                Intent intent = new Intent(CompanyManagerActivity.this,CustomerSearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityListManager.getInstance().removeActivity(this);
    }

    /**
     * Builds one filter grid with its own adapter. The customerLevelAdapter field is overwritten
     * by each call, but setItemClick receives the local adapter, so each grid's clicks reach its
     * own adapter.
     */
    private void initLevelView(RecyclerView recyclerView, final List<CustomerStatusBean> beans, int spansize) {
        customerLevelAdapter = new RecyclerCompanyFilterAdapter(this, beans);
        recyclerView.setAdapter(customerLevelAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this,spansize));
        setItemClick(beans, customerLevelAdapter);

    }

    private void setItemClick(final List<CustomerStatusBean> beans, final RecyclerCompanyFilterAdapter customerLevelAdapter) {
        customerLevelAdapter.setOnItemClickListener(new RecyclerCompanyFilterAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Toggles the item. Several items can be chosen at once, but getFilterText only
                // uses the first chosen item in list order.
                if (!beans.get(position).isChoosed()) {
                    beans.get(position).setChoosed(true);
                } else {
                    beans.get(position).setChoosed(false);
                }
                customerLevelAdapter.setNum(position);

                // 点击“公司注册”时切换项目状态筛选的显示
                if(beans.get(position).getName().equals("公司注册")) {
                    if (layoutProjectStatus.isShown()) {
                        layoutProjectStatus.setVisibility(View.GONE);
                    } else {
                        layoutProjectStatus.setVisibility(View.VISIBLE);
                    }
                }

            }


        });
    }

    private void initListItem(List<String> strings, String value) {
        setPopupWindowListener();
        mWindow = null;
        mWindow = new SpinerPopWindow(this, strings, value, listener, layoutTitle1);
    }

    private void setPopupWindowListener() {
        listener = null;
        listener = new SpinerPopWindow.Listener() {

            @Override
            public void onItemClickListener(int position) {

                // The title bar shows the chosen source name.
                title.setText(strings.get(position));
                if (strings.get(position).equals("全部")) {
                    requestMap.put("sourceCode","");
                } else {
                    // Example: strings = [全部, A, B] and sourceBean = [A, B]. Tapping position 2
                    // reads sourceBean.get(1), which is B, and sends its code.
                    requestMap.put("sourceCode",sourceBean.get(position-1).getCode());
                }

                getCompanyList(requestMap);
            }

            @Override
            public void onPopupWindowDismissListener() {

            }
        };
    }

    private void getCustomerStatus() {
        // The call is registered before the request starts, so a pause in between still cancels
        // it.
        call = httpManager.getRetrofit1().create(HttpRequest.class).getCustomerStatus();
        addCall(call);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // Unchecked cast, which relies on HttpManager delivering the parsed list for this
                // endpoint.
                customerStatusBeans = (List<CustomerStatusBean>) o;
                initLevelView(recCustomerStatus, customerStatusBeans,3);
            }

            @Override
            public void onFail(String error) {

            }
        });

    }

    private void getCustomerLevel() {
        call = httpManager.getRetrofit1().create(HttpRequest.class).getCustomerLevel();
        addCall(call);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                customerLevelBeans = (List<CustomerStatusBean>) o;
                initLevelView(recCustomerLevel, customerLevelBeans,3);
                // The level list is also saved to preferences under "customerLevel" as JSON.
                SharedPreferenceUtil.getInstance().putParam("customerLevel", GsonUtil.beanToGson(customerLevelBeans),1);
            }

            @Override
            public void onFail(String error) {

            }
        });

    }

    private void getCompanyList(final Map<String,String> map) {

        call = httpManager.getRetrofit1().create(HttpRequest.class).getCompanyList(map);
        addCall(call);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // companyLists is emptied here, but the adapter is fed from bean.getList().
                companyLists.clear();
                bean = (CompanyManagerListBean) o;

                if (bean.getList().size() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
                // On success the refresh indicator closes after a 1000 ms delay. onFail closes it
                // at once and marks the refresh as failed.
                smartRefreshLayout.finishRefresh(1000);


                adapter = null;
                // A new adapter is built for each response, replacing the old one instead of
                // updating it.
                adapter = new CompanyManagerAdapter(bean.getList(), CompanyManagerActivity.this);
                listView.setAdapter(adapter);

            }

            @Override
            public void onFail(String error) {
                smartRefreshLayout.finishRefresh(false);
            }
        });
    }

    private void getDepartList() {

        call = httpManager.getRetrofit1().create(HttpRequest.class).getDepartList();
        addCall(call);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // The loaded flag is set before the null and empty checks, so an empty or null
                // result is not retried on resume.
                departBeans = (List<DepartListByCurPostLevelBean>) o;
                departLoaded = true;
                mPopupWindow = null;

                // A null body leaves departBeans null. The label then shows that no consultants
                // exist and stops responding to taps.
                if (o == null || departBeans.size() == 0) {
                    belongConsultant.setText("暂无顾问");
                    belongConsultant.setClickable(false);
                    return;
                }

                // With exactly one department holding exactly one consultant there is nothing to
                // choose, so that name is shown and the label is locked. Otherwise a "全部" group
                // with a single "全部" user goes at index 0, which selectCategory turns into an
                // empty consultantId.
                if (departBeans.size()==1 && departBeans.get(0).getUserinforsps().size() == 1) {
                    belongConsultant.setText(departBeans.get(0).getUserinforsps().get(0).getRealName());
                    belongConsultant.setClickable(false);
                } else {
                    DepartListByCurPostLevelBean all = new DepartListByCurPostLevelBean();
                    all.setOrgName("全部");
                    DepartListByCurPostLevelBean.userInfoRsps user = new DepartListByCurPostLevelBean.userInfoRsps();
                    user.setRealName("全部");
                    List<DepartListByCurPostLevelBean.userInfoRsps> rspsList = new ArrayList<>();
                    rspsList.add(user);
                    all.setUserinforsps(rspsList);
                    departBeans.add(0,all);

                }

            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    private void getCustomSource() {

        call = httpManager.getRetrofit1().create(HttpRequest.class).getCustomerSource();
        addCall(call);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                sourceBean = (List<CustomerStatusBean>) o;
                // The source list is also saved to preferences under "customerSource".
                SharedPreferenceUtil.getInstance().putParam("customerSource",GsonUtil.beanToGson(sourceBean),1);

                strings = StringUtil.getNameList(sourceBean);
                // "全部" is added only to the display strings, not to sourceBean, which causes the
                // off-by-one in the dropdown listener.
                strings.add(0,"全部");

            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    /**
     * For each lookup list, the key gets the first chosen item's value; status uses getValue,
     * level uses getCode and park uses getId. Each unchosen item before it writes "" first.
     * Example: [a unchosen, b chosen] puts "" and then b's value. If nothing is chosen the key
     * ends as "". An empty list leaves the key untouched.
     */
    private void getFilterText() {
        if (customerStatusBeans != null) {
            for (CustomerStatusBean bean:customerStatusBeans) {
                if (bean.isChoosed()) {
                    requestMap.put("statusValue",bean.getValue());
                    break;
                } else {
                    requestMap.put("statusValue","");
                }
            }
        }
        if (customerLevelBeans != null) {
            for (CustomerStatusBean bean:customerLevelBeans) {
                if (bean.isChoosed()) {
                    requestMap.put("levelCode",bean.getCode());
                    break;
                } else {
                    requestMap.put("levelCode","");
                }
            }
        }
        if (belongParkBeans != null) {
            for (CustomerStatusBean bean:belongParkBeans) {
                if (bean.isChoosed()) {
                    requestMap.put("indusparkId",bean.getId());
                    break;
                } else {
                    requestMap.put("indusparkId","");
                }
            }
        }
        // The list is always requested again, even when no selection changed.
        getCompanyList(requestMap);
    }


    /**
     * 抽屉监听
     */
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            // A clickable drawer consumes touches, so taps on its empty areas do not fall through
            // to the company list underneath.
            drawerView.setClickable(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);

        }
    };
}
