/*
 * Shows a paged list of affairs: the user's own applications when type is "myApply", otherwise
 * items waiting to be dealt with. Every request sends the shared query map, which holds pageNum,
 * pageSize and any filters chosen from the three filter views (created time,
 * consultant/department, deal status). Each filter choice rewrites its map entries, resets paging
 * to page 1 and reloads the list, while pull-to-refresh, load-more and onResume go through the
 * same getData path. The department list is fetched once at creation and backs the consultant
 * popup.
 */
package com.bralavan.crm.activity.waitDeal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralavan.crm.R;
import com.bralavan.crm.adapter.ApplyThingsAdapter;
import com.bralavan.crm.base.BaseViewActivity;
import com.bralavan.crm.bean.BasePagingBean;
import com.bralavan.crm.bean.DepartListByCurPostLevelBean;
import com.bralavan.crm.bean.FollowType;
import com.bralavan.crm.bean.waitDeal.ApplyBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.SecondaryPopupWindow;
import com.bralavan.crm.view.SpinerPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class OfficeWaitDealActivity extends BaseViewActivity implements View.OnClickListener {
    private LinearLayout layoutTopBtn;
    /**
     * Query parameters for every list request; resetMap rewrites only pageNum and pageSize, so
     * filter entries put here stay in effect until another selection replaces them.
     */
    private Map<String, String> map = new HashMap<>();
    private BasePagingBean pagingBean;
    private List<ApplyBean> applyBeans = new ArrayList<>();
    private ApplyThingsAdapter thingsAdapter;
    private ListView listView;
    private TextView tvCreateTime,tvBelongConsultant,tvDealStatus;
    private boolean isRefresh = true;
    /**
     * Next page number to request: reset to 1 by resetMap or pull-down, and advanced only after a
     * page comes back non-empty.
     */
    private int num = 1;
    private TextView tvNoData;
    private List<String> timeInfos;
    private SmartRefreshLayout refreshLayout;
    private String type;
    /**
     * Tells the shared spinner listener which popup opened it: true for deal status, false for
     * created time.
     */
    private boolean isDealStatus = false;
    private List<DepartListByCurPostLevelBean> departBeans = new ArrayList<>();
    private SecondaryPopupWindow mPopupWindow = null;
    /**
     * Department/user picker callback. Only one of the user-id and department-id keys is kept in
     * the map, so the server gets a single owner filter. A child without a user id, such as the
     * "全部" entry added in getDepartList, filters by the whole department and shows its org name.
     */
    private SecondaryPopupWindow.SelectCategory selectCategory = new SecondaryPopupWindow.SelectCategory() {
        @Override
        public void selectCategory(int groupPosition, int childPosition) {
            String s = departBeans.get(groupPosition).getUserinforsps().get(childPosition).getRealName();
            String orgName = departBeans.get(groupPosition).getOrgName();
            // Paging goes back to page 1 so the newly filtered list starts from its first page.
            resetMap();
            // Applications filter by responsible staff (dutyStaff keys); pending items filter by
            // coordinator keys.
            if(type.equals("myApply")){
                String userId = departBeans.get(groupPosition).getUserinforsps().get(childPosition).getUserId();
                if(!StringUtil.isEmpty(userId)){
                    map.put("dutyStaffUserId",userId);
                    StringUtil.deleteKeyOfMap(map,"dutyStaffDeptId");
                    tvBelongConsultant.setText(s);
                }else{
                    map.put("dutyStaffDeptId",departBeans.get(groupPosition).getId());
                    StringUtil.deleteKeyOfMap(map,"dutyStaffUserId");
                    tvBelongConsultant.setText(orgName);
                }
            }else{
                String userId = departBeans.get(groupPosition).getUserinforsps().get(childPosition).getUserId();
                if(!StringUtil.isEmpty(userId)){
                    map.put("coordinatorUserId",userId);
                    StringUtil.deleteKeyOfMap(map,"coordinatorDeptId");
                    tvBelongConsultant.setText(s);
                }else{
                    map.put("coordinatorDeptId",departBeans.get(groupPosition).getId());
                    StringUtil.deleteKeyOfMap(map,"coordinatorUserId");
                    tvBelongConsultant.setText(orgName);
                }
            }
            // true replaces the current rows instead of appending to them.
            getData(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_office_wait_deal);
        // type must be present: it is dereferenced here and decides the title, the endpoint, the
        // filter keys and the adapter mode.
        type = getIntent().getStringExtra("type");
        if (type.equals("myApply")) {
            setTitle("申请事务");
            setRightTv(getString(R.string.add));
        } else {
            setTitle("待办事务");
        }
        initView();
        // Asynchronous; the consultant popup cannot be built until this returns a non-empty list.
        getDepartList();
        initTimeInfosData();
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OfficeWaitDealActivity.this,AddApplyThingsActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the screen returns, for example after adding an
        // application, keeping any filters already in the map.
        resetMap();

        getData(true);
    }

    private void initView() {
        listView = findViewById(R.id.list);
        refreshLayout = findViewById(R.id.smart_refresh);
        tvCreateTime = findViewById(R.id.tv_created_time);
        tvBelongConsultant = findViewById(R.id.tv_belong_consultant);
        tvDealStatus = findViewById(R.id.tv_deal_status);
        tvCreateTime.setOnClickListener(this);
        tvBelongConsultant.setOnClickListener(this);
        tvDealStatus.setOnClickListener(this);
        tvNoData = findViewById(R.id.tv_no_data);
        layoutTopBtn = findViewById(R.id.top_btn);
        thingsAdapter = new ApplyThingsAdapter(applyBeans, this,type);
        listView.setAdapter(thingsAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-down restarts paging, so the reply replaces the list.
                num = 1;
                map.put("pageNum",num+"");
                getData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // num already points past the last loaded page: after the first page of 8 rows,
                // num is 2 and page 2 is requested.
                map.put("pageNum",num+"");
                getData(false);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(OfficeWaitDealActivity.this, WaitDealWithDetailActivity.class);
                intent.putExtra("type",type);
                // position indexes applyBeans directly, which holds the same rows the adapter
                // shows.
                intent.putExtra("id",applyBeans.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void initTimeInfosData() {
        timeInfos = StringUtil.getTimeStr();
    }

    private void resetMap() {
        num = 1;
        map.put("pageNum",num+"");
        // Fixed page size of 8 rows per request.
        map.put("pageSize","8");
    }

    /**
     * Picks the endpoint by type and sends the current map; isRefresh true replaces applyBeans,
     * false appends the page to it.
     */
    private void getData(boolean isRefresh) {
        HttpManager manager = HttpManager.getInstance();
        Call call = null;
        if(type.equals("myApply")){
            call = manager.getRetrofit1().create(HttpRequestSec.class).getApplyList(map);
        }else {
            call = manager.getRetrofit1().create(HttpRequestSec.class).getWaitDealWithDetailList(map);
        }
        manager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                pagingBean = (BasePagingBean) response ;
                List<ApplyBean> list= pagingBean.getList();
                // A non-empty page advances num: a refresh with pageNum 1 that returns rows leaves
                // num at 2 for the next load-more.
                if(list.size()>0){
                    num++;
                    if(isRefresh){
                        applyBeans.clear();
                        refreshLayout.finishRefresh(1000);
                        // Re-enables load-more, since an earlier load-more may have marked the end
                        // of data.
                        refreshLayout.setNoMoreData(false);
                    }else{
                        refreshLayout.finishLoadMore(1000);
                    }
                    applyBeans.addAll(list);
                }else{
                    // Empty page: on refresh the filter matched nothing, so the list is cleared;
                    // on load-more the footer is told there is no more data.
                    if(isRefresh){
                        applyBeans.clear();
                        refreshLayout.finishRefresh(1000);
                    }else{
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // The empty-state label follows the list size after every successful reply.
                if(applyBeans.size() > 0){
                    tvNoData.setVisibility(View.GONE);
                }else{
                    tvNoData.setVisibility(View.VISIBLE);
                }
                thingsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                // On failure the rows and num stay as they were; only the refresh or load-more
                // indicator is closed as failed.
                if(isRefresh){
                    refreshLayout.finishRefresh(false);
                }else{
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    private void getDepartList() {
        HttpManager manager = HttpManager.getInstance();
        Call call = manager.getRetrofit1().create(HttpRequestSec.class).getDepartList();
        manager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                departBeans = (List<DepartListByCurPostLevelBean>) response;
                // One department with one user: the name is shown and the view is made
                // unclickable, so no picker can be opened; no filter is put into the map.
                if(departBeans.size() == 1 && departBeans.get(0).getUserinforsps().size() == 1){
                    tvBelongConsultant.setText(departBeans.get(0).getUserinforsps().get(0).getRealName());
                    tvBelongConsultant.setClickable(false);
                }else{
                    DepartListByCurPostLevelBean bean = new DepartListByCurPostLevelBean();
                    bean.setOrgName("全部");
                    // One shared "全部" entry with no user id is inserted at the head of every
                    // department's user list, so choosing it gives a department-wide filter in
                    // selectCategory.
                    DepartListByCurPostLevelBean.userInfoRsps rsps = new DepartListByCurPostLevelBean.userInfoRsps();
                    rsps.setRealName("全部");
                    for (int i = 0; i < departBeans.size(); i++) {
                        departBeans.get(i).getUserinforsps().add(0,rsps);
                    }
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_created_time:
                isDealStatus = false;
                initListItem(timeInfos, "", layoutTopBtn);
                break;
            case R.id.tv_belong_consultant:
                if (mPopupWindow == null) {
                   // With no departments loaded, the user is told and the list is requested again
                   // instead of opening the popup.
                   if(departBeans == null || departBeans.size() == 0){
                       Toast.makeText(OfficeWaitDealActivity.this,"获取列表失败！",Toast.LENGTH_LONG).show();
                       getDepartList();
                       return;
                   }
                    // Built once, from departBeans as they are on the first successful click, and
                    // reused on later clicks.
                    mPopupWindow = new SecondaryPopupWindow(departBeans, this, selectCategory);
                }
                mPopupWindow.showAsDropDown(tvBelongConsultant, 0, 0);
                break;
            case R.id.tv_deal_status:
                // Set before building the popup so the listener reads the chosen position against
                // the deal-status lists.
                isDealStatus = true;
                initListItem(getDealStatus(), "", layoutTopBtn);
                break;
        }
    }


    /**
     * 初始化所有的listItemText 及监听
     */
    private void initListItem(List<String> list, String defaultItem, View v) {
        // The listener is rebuilt first so the new SpinerPopWindow receives the current one.
        setPopupWindowListener();
        mWindow = null;
        mWindow = new SpinerPopWindow(this, list, defaultItem, spinnerListener, v);

    }

    private SpinerPopWindow mWindow;
    /** 弹出框数据的观察者 */
    private SpinerPopWindow.Listener spinnerListener;
    /**
     * 设置弹出框监听
     */
    private void setPopupWindowListener() {
        spinnerListener = null;
        spinnerListener = new SpinerPopWindow.Listener() {
            @Override
            public void onItemClickListener(int position) {
                // Every selection restarts paging at page 1 before its filter is applied.
                resetMap();
                if(isDealStatus){
                    // Position 0 is the "全部" entry, so the status filter is blanked; other
                    // positions are shifted by one: position 2 reads followTypes[1].
                    if(position == 0){
                        map.put("solveStatusValue","");
                    }else{
                        map.put("solveStatusValue", followTypes.get(position - 1).getValue());
                    }
                    tvDealStatus.setText(types.get(position));
                    getData(true);
                }else{
                    // Merges the entries getTimeMap derives from the chosen time label into the
                    // query map.
                    map.putAll(StringUtil.getTimeMap(timeInfos.get(position)));
                    getData(true);
                    tvCreateTime.setText(timeInfos.get(position));
                }
            }

            @Override
            public void onPopupWindowDismissListener() {

            }
        };
    }

    /**
     * Both lists are filled by getDealStatus, so the deal-status popup must be opened through it
     * before the listener indexes them.
     */
    private List<FollowType> followTypes = new ArrayList<>();
    List<String> types = new ArrayList<>();

    private List<String> getDealStatus() {
        // Status values are read as JSON from shared preferences under the "dealStatus" key.
        followTypes = GsonUtil
                .gsonToList((String) SharedPreferenceUtil.getInstance().getParam("dealStatus", 1, ""),FollowType.class);
        types = CommonUtil.getFollowType("dealStatus");
        // Adding "全部" at index 0 puts every label one place after its matching followTypes entry.
        types.add(0,"全部");
        return types;
    }
}
