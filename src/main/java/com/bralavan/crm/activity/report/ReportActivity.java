/*
 * Shows a paged, pull-to-refresh list of work reports and lets the user narrow it by submitter and
 * by type, category and status filters. The shared map holds every query parameter; a refresh
 * resets only the paging keys, so submitter and filter choices persist across reloads and
 * load-more. onCreate loads departments, log types and the filter groups, and onResume refreshes
 * the list; each request is tracked in calls and cancelled in onPause. Tapping a row opens the
 * detail screen, and the right title button opens a menu of log types that leads to the writing
 * screen.
 */
package com.bralavan.crm.activity.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralavan.crm.R;
import com.bralavan.crm.adapter.WorkReportAdapter;
import com.bralavan.crm.base.BaseViewActivity;
import com.bralavan.crm.bean.BasePagingBean;
import com.bralavan.crm.bean.DepartListByCurPostLevelBean;
import com.bralavan.crm.bean.FollowType;
import com.bralavan.crm.bean.HttpRequestBean;
import com.bralavan.crm.bean.report.FilterBean;
import com.bralavan.crm.bean.waitDeal.WorkReportBean;
import com.bralavan.crm.http.GetConfiguration;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.SecondaryPopupWindow;
import com.bralavan.crm.view.SpinerPopWindow;
import com.bralavan.crm.view.ToastUtils;
import com.bralavan.crm.view.report.ReportFilterPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ReportActivity extends BaseViewActivity implements View.OnClickListener{

	private ListView listView;
	private SmartRefreshLayout smartRefreshLayout;
	private WorkReportAdapter workReportAdapter;
	
	/**
	 * Backing list shared with the adapter; it is changed in place so notifyDataSetChanged picks
	 * up every change.
	 */
	private List<WorkReportBean> reportBeans = new ArrayList<>();
	private HttpManager httpManager;
	private RelativeLayout layoutSubmit, layoutFilter,baseTitle;
	private TextView tvSubmit, tvFilter,tvNoData;
	/**
	 * Query parameters for the report list: pageNum and pageSize, plus userId, logTypeValue,
	 * logCategoryValue and logStatusValue once the user picks them.
	 */
	private Map<String, String> map = new HashMap();
	private List<DepartListByCurPostLevelBean> levelBeans;
	private List<Call> calls;
	private boolean isRefresh = false;
	/**
	 * Next page number to request; resetMap sets it to 1 and each non-empty page increments it.
	 */
	private int num ;

	private SecondaryPopupWindow mPopupWindow = null;
	private ReportFilterPopupWindow mfilterWindow = null;
	private boolean isChange = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildView(R.layout.activity_report);
		setTitle(getString(R.string.work_report));
		setRightTv(getString(R.string.add));
		httpManager = HttpManager.getInstance();
		getRightTv().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Uses the names built by getWorkLogType; if the cached log types were absent at
				// creation, this list is empty.
				initListItem(strings,"");
			}
		});

		// getListFilter must run after getWorkLogType, since it copies workLogTypeList into the
		// type filter group.
		initView();
		getDepart();
		getWorkLogType();
		getListFilter();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from page 1 each time the screen returns to the foreground, replacing the
		// current rows.
		getReportBean(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancels pending requests so their callbacks do not touch the views while paused;
		// onResume requests the list again.
		removeCall();
	}

	private void addCall(Call call) {
		if (calls == null) {
			calls = new ArrayList<>();
		}
		calls.add(call);
	}

	/**
	 * Cancels each tracked call not already cancelled, then empties the list so finished calls are
	 * not kept.
	 */
	private void removeCall() {
		if (calls != null && calls.size() > 0) {
			Call mCall;
			for (Iterator<Call> iterator = calls.iterator(); iterator.hasNext(); ) {
				mCall = iterator.next();
				if (!mCall.isCanceled()) {
					mCall.cancel();
				}
			}
			calls.clear();
		}
	}

	private void initView() {
		smartRefreshLayout = findViewById(R.id.smart_refresh);
		listView = findViewById(R.id.list);
		workReportAdapter = new WorkReportAdapter(reportBeans,this);
		listView.setAdapter(workReportAdapter);

		layoutSubmit = findViewById(R.id.layout_submit);
		layoutFilter = findViewById(R.id.layout_filter);
		layoutSubmit.setOnClickListener(this);
		layoutFilter.setOnClickListener(this);

		tvSubmit = findViewById(R.id.tv_report_submit);
		tvFilter = findViewById(R.id.tv_filter);
		tvNoData = findViewById(R.id.tv_no_data);
		initListener();
		baseTitle = findViewById(R.id.base_title);
	}

	private void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Intent intent = new Intent();
				intent.setClass(ReportActivity.this,ReportDetailActivity.class);
				// The clicked position indexes reportBeans directly, since the adapter reads the
				// same list.
				intent.putExtra("data", (Serializable) reportBeans.get(i));
				startActivity(intent);
			}
		});

		smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				getReportBean(true);
			}
		});

		smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// Example: after a refresh that returned rows, num is 2, so this requests pageNum
				// 2.
				map.put("pageNum",""+num);
				getReportBean(false);
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.layout_submit:
				if (mPopupWindow == null) {

					// The department list arrives asynchronously from getDepart; until it does, or
					// if that request failed or was cancelled, the popup cannot be built.
					if(levelBeans == null){
						Toast.makeText(this,"获取列表失败！",Toast.LENGTH_LONG).show();
						return;
					}
					// Built once and reused on later taps.
					mPopupWindow = new SecondaryPopupWindow(levelBeans, this, selectCategory);
				}
				mPopupWindow.showAsDropDown(layoutSubmit, 0, 0);
				break;
			case R.id.layout_filter:
				if (mfilterWindow == null) {

					mfilterWindow = new ReportFilterPopupWindow(filterBeans, this, filterCategory);
				}
				mfilterWindow.showAsDropDown(layoutSubmit, 0, 0);
				break;

		}
	}
	/**
	 * 获取日志信息
	 *
	 */
	private void getReportBean(final boolean isRefresh) {
		// A refresh restarts at page 1; load more relies on pageNum already set by its caller.
		if(isRefresh)
			resetMap();
		Call<HttpRequestBean<BasePagingBean<WorkReportBean>>> call = httpManager.getRetrofit1().create(HttpRequestSec.class).getReportList(map);
		addCall(call);
		httpManager.request(call,new HttpManager.ResponeListener(){
			@Override
			public void onSuccess(Object data) {
				// Cleared only on success, so a failed refresh keeps the old rows.
				if(isRefresh)
					reportBeans.clear();
				BasePagingBean<WorkReportBean> basePagingBean = (BasePagingBean<WorkReportBean>)data;
				if(basePagingBean.getList().size()>0){
					// The page advances only when rows arrived, so num keeps pointing at the first
					// page not yet received.
					num++;
					reportBeans.addAll(basePagingBean.getList());
					if(isRefresh){
						smartRefreshLayout.finishRefresh(1000);
						// A refresh that returned rows re-enables load more after an earlier
						// no-more-data state.
						smartRefreshLayout.setNoMoreData(false);
					}
					else
						smartRefreshLayout.finishLoadMore(1000);
				}
				else{
					if(isRefresh){
						smartRefreshLayout.finishRefresh(1000);
					}else {
						// An empty page during load more marks the end of the data.
						smartRefreshLayout.finishLoadMoreWithNoMoreData();
					}
				}
				// The empty-state text is shown whenever no rows remain after this response.
				if(reportBeans==null || reportBeans.size() ==0){
					tvNoData.setVisibility(View.VISIBLE);
				}else {
					tvNoData.setVisibility(View.GONE);
				}
				workReportAdapter.notifyDataSetChanged();
			}
			@Override
			public void onFail(String msg) {
				ToastUtils.showToast(ReportActivity.this,"",msg);
				if (isRefresh)
					smartRefreshLayout.finishRefresh(false);
				else
					smartRefreshLayout.finishLoadMore(false);
			}
		});
	}
	/**
	 * Receives a department group index and a user index within that group, sets the submitter
	 * filter to that user and reloads from page 1.
	 */
	private SecondaryPopupWindow.SelectCategory selectCategory = new SecondaryPopupWindow.SelectCategory() {
		@Override
		public void selectCategory(int groupPosition, int position) {
			String departName = levelBeans.get(groupPosition).getOrgName();
			String userName = levelBeans.get(groupPosition).getUserinforsps().get(position).getRealName();
			String userId = levelBeans.get(groupPosition).getUserinforsps().get(position).getUserId();
			tvSubmit.setText(userName);
			map.put("userId", userId);
			getReportBean(true);
		}
	};
	private ReportFilterPopupWindow.SelectCategory filterCategory = new ReportFilterPopupWindow.SelectCategory() {
		@Override
		public void selectCategory(int groupPosition, int position) {

			// The group value picks which query key to set: type goes to logTypeValue, cate to
			// logCategoryValue, anything else to logStatusValue; the leading all entry carries an
			// empty value.
			String key = filterBeans.get(groupPosition).getValue();
			String value = filterBeans.get(groupPosition).getChildName().get(position).getValue();
			if(key.equals("type"))
				map.put("logTypeValue",value);
			else if(key.equals("cate"))
				map.put("logCategoryValue",value);
			else
				map.put("logStatusValue",value);
			getReportBean(true);
		}
	};

	List<FollowType> workLogTypeList = new ArrayList();

	/**
	 * 获取日志类型
	 */
	private void getWorkLogType() {
		// Reads cached log types; when absent, asks GetConfiguration to fetch them and leaves
		// workLogTypeList and strings empty for this screen.
		String workLogType = (String) SharedPreferenceUtil.getInstance().getParam("workLogType", 1, "");
		if (StringUtil.isEmpty(workLogType)) {
			GetConfiguration.getWorkLogType();
		} else {
			workLogTypeList = GsonUtil.gsonToList(workLogType, FollowType.class);
			strings = StringUtil.getNameList(workLogTypeList);

			for(int i = 0 ;i < strings.size();i++){
				// Each display name gets a write prefix for the add menu.
				strings.set(i,"写"+strings.get(i));
			}
		}
	}

	private void initListItem(List<String> list, String curTypeName) {
		setPopupWindowListener();
		// A new popup and a fresh listener are built on every tap.
		mWindow = null;
		mWindow = new SpinerPopWindow(this, list, curTypeName, listener,baseTitle);
	}

	SpinerPopWindow.Listener listener;
	SpinerPopWindow mWindow;
	List<String> strings = new ArrayList<>();
	//设置下拉列表监听
	private void setPopupWindowListener() {
		listener = null;
		listener = new SpinerPopWindow.Listener() {
			@Override
			public void onItemClickListener(int position) {
				Intent intent = new Intent();
				intent.setClass(ReportActivity.this,WriteReportActivity.class);
				// position indexes workLogTypeList, so the menu entries must stay in that list's
				// order.
				intent.putExtra("followType",workLogTypeList.get(position));
				startActivity(intent);
			}
			@Override
			public void onPopupWindowDismissListener() {

			}
		};
	}

	private void getDepart() {
		Call<HttpRequestBean<List<DepartListByCurPostLevelBean>>> call = httpManager.getRetrofit1().create(HttpRequestSec.class).getDepartList();
		addCall(call);
		httpManager.request(call,new HttpManager.ResponeListener(){
			@Override
			public void onSuccess(Object data) {
				levelBeans = (List<DepartListByCurPostLevelBean>) data;
			}
			@Override
			public void onFail(String msg) {

			}
		});

	}

	/**
	 * Returns an empty list when the cache is missing (after starting a fetch) or holds malformed
	 * JSON.
	 */
	private List<FollowType> getListCate() {
		List<FollowType> typeList = new ArrayList<>();
		String workLogCategory = (String) SharedPreferenceUtil.getInstance().getParam("workLogCategory", 1, "");
		if (StringUtil.isEmpty(workLogCategory)) {
			GetConfiguration.getWorkLogCategory();

		} else {
			try {
				typeList = GsonUtil.gsonToList(workLogCategory, FollowType.class);
			}catch (JsonSyntaxException ex){
				ex.printStackTrace();
			}

		}
		return typeList;
	}

	/**
	 * Returns null rather than an empty list when the cache is missing; getListFilter replaces
	 * null with an empty list.
	 */
	private List<FollowType> getListStatus() {
		List<FollowType> typeList ;
		String workLogStatus = (String) SharedPreferenceUtil.getInstance().getParam("workLogStatus", 1, "");
		if (StringUtil.isEmpty(workLogStatus)) {
			GetConfiguration.getWorkLogStatus();
			return null;
		} else {
			typeList = GsonUtil.gsonToList(workLogStatus, FollowType.class);
		}
		return typeList;
	}

	/**
	 * Only paging keys are reset, with 8 rows per page; submitter and filter keys stay in map.
	 */
	private void resetMap(){
		num = 1;
		map.put("pageNum",""+num);
		map.put("pageSize","8");
	}

	private void getListFilter(){

		// One shared all entry with an empty value is put at the head of the type and status
		// groups.
		FollowType type = new FollowType();
		type.setValue("");
		type.setName("全部");
		List<FollowType> listType = new ArrayList<>();
		listType.addAll(workLogTypeList);
		listType.add(0,type);
		List<FollowType> listCate = getListCate();
		List<FollowType> listStatus = getListStatus();
		if (listStatus == null)
			listStatus = new ArrayList<>();
		listStatus.add(0,type);
		FilterBean filterBean = new FilterBean("类别","type",listType);
		FilterBean filterBean1 = new FilterBean("类型","cate",listCate);
		FilterBean filterBean2 = new FilterBean("状态","status",listStatus);

		// This order is the groupPosition order filterCategory uses to index filterBeans.
		filterBeans.add(filterBean);
		filterBeans.add(filterBean1);
		filterBeans.add(filterBean2);

	}
	List<FilterBean> filterBeans = new ArrayList<>();
}
