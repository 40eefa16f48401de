/*
 * Builds a home screen: a pull-to-refresh page with a two-page pie-chart pager, two shortcut lists
 * carrying badge counts, today's follow-ups, schedule reminders, notices and a grid of common
 * forms. onResume resets the performance filter and posts a message to MyHanlder, whose
 * handleMessage creates the calendar and notice adapters and then fires all the network requests;
 * pull-to-refresh fires the same requests again. Each request is recorded in callList, and its
 * success callback writes into a list or bean field that an adapter already holds, then notifies
 * that adapter. The department popup and the date-range picker set departId, userId, beginTime and
 * endTime, which getPieChartData sends to the server. onPause cancels the recorded calls and drops
 * queued handler messages.
 */
package com.bralavan.crm.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralavan.crm.R;
import com.bralavan.crm.activity.FollowRecordActivity;
import com.bralavan.crm.activity.OaMessageActivity;
import com.bralavan.crm.activity.WorkReportActivity;
import com.bralavan.crm.activity.companyManager.CustomerDetailActivity;
import com.bralavan.crm.activity.schedule.ScheduleActivity;
import com.bralavan.crm.activity.signIn.SignMapActivity;
import com.bralavan.crm.activity.waitDeal.WaitDealWithActivity;
import com.bralavan.crm.adapter.CalendarAdapter;
import com.bralavan.crm.adapter.FollowUpAdapter;
import com.bralavan.crm.adapter.HomeNoticeAdapter;
import com.bralavan.crm.adapter.HomeWorkAdapter;
import com.bralavan.crm.adapter.PageAdapter;
import com.bralavan.crm.adapter.office.FunctionItemAdapter;
import com.bralavan.crm.bean.BasePagingBean;
import com.bralavan.crm.bean.DepartListByCurPostLevelBean;
import com.bralavan.crm.bean.HomeWorkBean;
import com.bralavan.crm.bean.HttpRequestBean;
import com.bralavan.crm.bean.UserInfoBean;
import com.bralavan.crm.bean.home.FunctionItemBean;
import com.bralavan.crm.bean.home.PieChartBean;
import com.bralavan.crm.bean.home.RemindBean;
import com.bralavan.crm.bean.home.TodayFollowBean;
import com.bralavan.crm.bean.home.TransactionCountBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.oa.activity.CcsqdActivity;
import com.bralavan.crm.oa.activity.CgsqdActivity;
import com.bralavan.crm.oa.activity.CopyForMeActivity;
import com.bralavan.crm.oa.activity.FybxdActivity;
import com.bralavan.crm.oa.activity.HomeNoticeActivity;
import com.bralavan.crm.oa.activity.MyApplyActivity;
import com.bralavan.crm.oa.activity.MyApprovalActivity;
import com.bralavan.crm.oa.activity.MyArchivedActivity;
import com.bralavan.crm.oa.activity.NoticeDetailActivity;
import com.bralavan.crm.oa.activity.YssqdActivity;
import com.bralavan.crm.oa.bean.MessageNoticeBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FunctionManager;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.Utils;
import com.bralavan.crm.view.FlyBanner;
import com.bralavan.crm.view.MyListView;
import com.bralavan.crm.view.PieChart;
import com.bralavan.crm.view.SecondaryPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Registered in initView as the click listener for the header links, sign-in button and the four
 * form shortcuts; onClick dispatches on the clicked view's id.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    private TextView title, tvHomeMsg, tvMoreFollowRecord;
    private ListView workListView, officeListView;
    private MyListView noticeListView, calendarListView, followUpListView;
    private ImageView imgFirstRemind, imgSecondRemind, imgThirdRemind, imgForthRemind;
    private TextView tvFirstRemind, tvSecondRemind, tvThirdRemind, tvForthRemind;
    private TextView tvAllNotice, tvCompanyCount, tvMerchanting, tvNotFollow, tvRegister, tvDecorate, tvTestProd, tvMaintenance;
    private TextView tvBelongConsulant;//归属顾问
    private TextView tvTodayFollowNum;//今日跟进的数量
    private TextView tvScheduleMore;//日程详情
    /**
     * Lives inside the first ViewPager page and is found in initPieChatView, not in the fragment
     * layout.
     */
    PieChart pieChart;
    private ImageView clockIn;//签到按钮
    private LinearLayout layoutNotice, layoutMyPerformance, layoutCustomShip, layoutPie;

    private ViewPager viewPager;
    private ViewGroup group;
    private ImageView imageView;
    /**
     * One indicator dot per ViewPager page, created in initPointer and recoloured by
     * GuidePageChangeListener.
     */
    private ImageView[] imageViews;
    private PageAdapter adapter;


    /**
     * Replaced by a new picker on every call to initPickerTime.
     */
    public TimePickerView pvTime;
    /**
     * Shows "begin--end" once both dates are picked; onResume puts the prompt text back.
     */
    private TextView chooseTime;

    private HomeWorkAdapter homeWorkAdapter;
    private HomeWorkAdapter officeAdapter;
    FollowUpAdapter followUpAdapter;
    private CalendarAdapter calendarAdapter;
    private HomeNoticeAdapter noticeAdapter;

    //normal form
    private RecyclerView recyNormal;
    FunctionItemAdapter serviceSystemItemAdapter;

    private FlyBanner flyBanner;


    /**
     * Kept as fields so the count callbacks can update them in place; each bean's id equals its
     * list position plus one.
     */
    HomeWorkBean waitDealBean;
    HomeWorkBean applyBean;
    HomeWorkBean workReportBean;
    HomeWorkBean followBean;

    /**
     * Same scheme as the work beans: ids 1 to 4 sit at positions 0 to 3 of officeBeans.
     */
    HomeWorkBean myApplyBean;
    HomeWorkBean myArchiveBean;
    HomeWorkBean copyMeBean;
    HomeWorkBean myApprovalBean;


    /**
     * Four colours; the array is passed with the status list to PieChart.setDataList, and index i
     * also colours legend swatch i in setPieChartView, so the legend uses exactly four statuses.
     */
    private int[] mColors = new int[]{0xff3398db, 0xffbde4ff, 0xff13c2c2, 0xfff5222d};

    private List<HomeWorkBean> workBeans;
    private List<HomeWorkBean> officeBeans;
    /**
     * Pages of the pie ViewPager; its size, two after initPageAdapter, sets how many dots
     * initPointer creates.
     */
    private List<View> viewPages = new ArrayList<>();

    /**
     * Posted to from onResume; handleMessage runs the full load for any message it receives.
     */
    private MyHanlder myHanlder;

    private SmartRefreshLayout smartRefreshLayout;

    //下拉popupwindow
    private SecondaryPopupWindow mPopupWindow = null;
    /**
     * Replaced by each successful getDepartList response after "全部" entries are inserted; the
     * popup and selectCategory both index it with the same group and child positions.
     */
    private List<DepartListByCurPostLevelBean> departBeans = new ArrayList<>();
    /**
     * Filled from the stored user info in onResume and never left null, so the equals() calls in
     * setShipView and setFuncation cannot throw.
     */
    private String label = "";
    /**
     * beginTime and endTime hold epoch milliseconds as decimal strings for the request; the Str
     * fields hold yyyy-MM-dd text for display.
     */
    private String beginTime, beginTimeStr;//选择的时间段
    private String endTime, endTimeStr;

    /**
     * Each getX method adds its Retrofit call here so onPause can cancel all of them; onPause also
     * empties it, so it does not grow across resumes.
     */
    private List<Call> callList = new ArrayList<>();
    /**
     * The same list instance is handed to FunctionItemAdapter, so getHomeNormalForm clears and
     * refills it rather than replacing it.
     */
    private List<FunctionItemBean> itemModels = new ArrayList<>();

    /**
     * Holds at most three follow-ups, or a single placeholder row when there are none; the adapter
     * keeps a reference to this instance.
     */
    private List<TodayFollowBean.WaitFollowsRsps> todayFollowBeans = new ArrayList<>();
    private List<RemindBean> remindBeans = new ArrayList<>();
    /**
     * Called by the department popup with the chosen group and child positions in departBeans.
     */
    private SecondaryPopupWindow.SelectCategory selectCategory = new SecondaryPopupWindow.SelectCategory() {
        @Override
        public void selectCategory(int groupPosition, int childPosition) {

            //选中父亲姓名
            String parentName = departBeans.get(groupPosition).getOrgName();
            //选中子条目姓名
            String childName = departBeans.get(groupPosition).getUserinforsps().get(childPosition).getRealName();

            // The chosen department's and person's ids become the pie-chart filter; getTodayFollow
            // also sends userId on the next load.
            departId = departBeans.get(groupPosition).getId();
            userId = departBeans.get(groupPosition).getUserinforsps().get(childPosition).getUserId();
            // getDepartList puts a "全部" row first in every group, so picking child 0 labels the
            // filter with the group's name, which is "全部" for the inserted top group.
            if (childPosition == 0) {
                tvBelongConsulant.setText(parentName);
            } else {
                tvBelongConsulant.setText(childName);
            }
            // The user info is parsed again here; when the chosen person's name equals the
            // logged-in user's real name the label reads "我的业绩" instead of the name.
            UserInfoBean userinfo = GsonUtil.gsonToBean((String) SharedPreferenceUtil.getInstance().getParam("userInfo", 1, ""), UserInfoBean.class);
            if (userinfo.getRealName().equals(childName)) {
                tvBelongConsulant.setText("我的业绩");
            }
            // Reloads the chart with the new department and user; the chosen date range is kept.
            getPieChartData();

        }
    };

    /**
     * Empty after each onResume until a popup choice sets them; getPieChartData and getTodayFollow
     * send whatever value they hold.
     */
    private String departId = "";//部门ID
    private String userId = "";//员工ID


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The handler is created here on the main thread, so handleMessage runs there and may
        // touch views; it must exist before onResume posts to it.
        super.onCreate(savedInstanceState);
        myHanlder = new MyHanlder();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // initView must run before initData, because initData attaches adapters to workListView
        // and officeListView, which initView looks up.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        chooseTime = view.findViewById(R.id.time);
        chooseTime.setOnClickListener(this);
        layoutMyPerformance = view.findViewById(R.id.layout_my_performance);
        layoutPie = view.findViewById(R.id.layout_pie);
        flyBanner = view.findViewById(R.id.home_banner);

        tvHomeMsg = view.findViewById(R.id.tv_home_message);
        tvHomeMsg.setOnClickListener(this);

        tvTodayFollowNum = view.findViewById(R.id.tv_today_follow_num);
        tvBelongConsulant = view.findViewById(R.id.tv_belong_consultant);
        tvBelongConsulant.setOnClickListener(this);
        tvScheduleMore = view.findViewById(R.id.tv_schedule_more);
        tvScheduleMore.setOnClickListener(this);

        viewPager = view.findViewById(R.id.viewPager);
        group = view.findViewById(R.id.viewGroup);
        workListView = view.findViewById(R.id.list_home_work);
        officeListView = view.findViewById(R.id.list_office_work);
        followUpListView = view.findViewById(R.id.list_today_follow_up);
        calendarListView = view.findViewById(R.id.list_schedule);
        noticeListView = view.findViewById(R.id.list_notice);

        clockIn = view.findViewById(R.id.clock_in);
        clockIn.setOnClickListener(this);

        layoutNotice = view.findViewById(R.id.layout_notice);

        tvAllNotice = view.findViewById(R.id.tv_all_notice);
        tvAllNotice.setOnClickListener(this);

        layoutCustomShip = view.findViewById(R.id.layout_custom_ship);

        tvMoreFollowRecord = view.findViewById(R.id.tv_more_follow_record);
        tvMoreFollowRecord.setOnClickListener(this);
        smartRefreshLayout = view.findViewById(R.id.smart_refresh);

        recyNormal = view.findViewById(R.id.recy_normal);
        // The adapter is built over itemModels while that list is still empty; getHomeNormalForm
        // fills it later.
        setNormalAdapter(recyNormal);

        LinearLayout layoutYssqd = view.findViewById(R.id.layout_yssqd);
        LinearLayout layoutCcsqd = view.findViewById(R.id.layout_ccsqd);
        LinearLayout layoutFybxd = view.findViewById(R.id.layout_fybxd);
        LinearLayout layoutCgsqd = view.findViewById(R.id.layout_cgsqd);
        layoutYssqd.setOnClickListener(this);
        layoutCcsqd.setOnClickListener(this);
        layoutFybxd.setOnClickListener(this);
        layoutCgsqd.setOnClickListener(this);

        // Order matters: initPageAdapter fills viewPages and creates adapter, initPointer sizes
        // the dots from viewPages, and initEvent hands adapter to the ViewPager.
        initPageAdapter();
        initPointer();
        initEvent();
        initFollowAdapter();
        // Only registers the refresh listener; nothing is loaded until onResume posts its message.
        smartRefresh();
    }

    private void smartRefresh() {
        // Pull-to-refresh reruns the requests from handleMessage but not the adapter creation,
        // which already happened on resume; only getTodayFollow ends the refresh animation.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPieChartData();
                getRemind();
                getTodayFollow();
                getDepartList();
                setFuncation();
                getCount();
                getNotice();
                getMyApprovalNum();
                getMyArchiveNum();
                getMyApplicationNum();
                getMyCopyRecordNum();
                getHomeNormalForm();
                setShipView();
            }
        });
    }

    private void initData() {
        // Builds the fixed four-item shortcut lists; their badge numbers are filled in later by
        // the count callbacks.
        initHomeWorkData();
        initOfficeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user info is stored as a JSON string under "userInfo" and parsed on every resume.
        UserInfoBean userInfoBean = GsonUtil.gsonToBean((String) SharedPreferenceUtil.getInstance().getParam("userInfo", 1, ""), UserInfoBean.class);
        label = userInfoBean.getLabel();
        // TextUtils.isEmpty also covers null, so a missing label becomes "".
        if (TextUtils.isEmpty(label)) {
            label = "";
        }
        // Every resume resets the filter to all departments and clears the date range, so
        // returning from another screen shows the unfiltered chart.
        departId = "";//部门ID
        userId = "";//员工ID
        tvBelongConsulant.setText("全部");
        chooseTime.setText("请选择时间段");
        beginTime = "";
        endTime = "";
        Message message = new Message();
        message.what = 1;
        // Posting this empty message is what starts the load; handleMessage reads nothing from the
        // message.
        myHanlder.sendEmptyMessage(1000);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels each recorded call that is not null, then empties the list.
        for (int i = 0; i < callList.size(); i++) {
            if (callList.get(i) != null) {
                callList.get(i).cancel();
            }
        }
        callList.clear();
        // Removes a queued load message that has not run yet, for example when the fragment pauses
        // right after resuming.
        if (myHanlder != null) {
            myHanlder.removeCallbacksAndMessages(null);
        }
    }

    private void setShipView() {
        // The two OA labels get the banner in place of both the pie chart and the customer
        // section; every other label gets the reverse.
        if (label.equals("USER_LABEL.OaLeadership") || label.equals("USER_LABEL.OaGeneralStaff"))//这两个身份显示banner条
        {
            layoutPie.setVisibility(View.GONE);
            layoutCustomShip.setVisibility(View.GONE);
            flyBanner.setVisibility(View.VISIBLE);
            flyBanner.setBackgroundResource(R.mipmap.banner);
        } else {
            flyBanner.setVisibility(View.GONE);
            layoutPie.setVisibility(View.VISIBLE);
            layoutCustomShip.setVisibility(View.VISIBLE);
        }
    }

    private void initPie(PieChartBean bean) {
        // Without a status list the chart is left as it was.
        if (bean.getReportCountEntStatus() == null)
            return;

        pieChart.setDataList(bean.getReportCountEntStatus(), mColors);
        pieChart.startAnimation(1000);
    }

    private void initOfficeData() {
        // The count callbacks write back at fixed indices 0 to 3, so the order of these adds must
        // not change.
        officeBeans = new ArrayList<>();
        myApplyBean = new HomeWorkBean("我的申请", false, 1);
        myArchiveBean = new HomeWorkBean("我的归档", false, 2);
        copyMeBean = new HomeWorkBean("抄送我的", false, 3);
        myApprovalBean = new HomeWorkBean("我的审批", false, 4);

        officeBeans.add(myApplyBean);
        officeBeans.add(myArchiveBean);
        officeBeans.add(copyMeBean);
        officeBeans.add(myApprovalBean);

        officeAdapter = new HomeWorkAdapter(officeBeans, getActivity());
        // The first row starts as the chosen one; a click moves the mark to the clicked row.
        officeAdapter.setIsChoosed(true, 0);
        officeListView.setAdapter(officeAdapter);
        Utils.setListViewHeightBasedOnChildren(officeListView);

        officeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                officeAdapter.setIsChoosed(true, position);
                Intent intent = new Intent();
                // Dispatches on the bean id rather than the row position; with the fixed order the
                // two coincide.
                switch (officeBeans.get(position).getId()) {
                    case 1://我的申请
                        intent.setClass(getActivity(), MyApplyActivity.class);
                        break;
                    case 2://我的归档
                        intent.setClass(getActivity(), MyArchivedActivity.class);
                        break;
                    case 3://抄送我的
                        intent.setClass(getActivity(), CopyForMeActivity.class);
                        break;
                    case 4:
                        intent.setClass(getActivity(), MyApprovalActivity.class);
                        break;
                }
                startActivity(intent);
            }
        });


    }

    private void setNormalAdapter(RecyclerView recyclerView) {
        // The adapter keeps itemModels itself, and the click listener reads from the same list by
        // position.
        serviceSystemItemAdapter = new FunctionItemAdapter(getActivity(), itemModels);

        // Four columns with vertical scrolling switched off, so the grid does not scroll by itself
        // inside the page.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setAdapter(serviceSystemItemAdapter);
        recyclerView.setLayoutManager(layoutManager);

        serviceSystemItemAdapter.setListener(new FunctionItemAdapter.OnSystemItemClickListener() {
            @Override
            public void onSystemItemClick(int position) {

                // The target screen is chosen from the clicked item's code by
                // CommonUtil.toNextAct.
                CommonUtil.toNextAct(getActivity(), itemModels.get(position).getCode());

            }
        });
    }

    private void initHomeWorkData() {
        workBeans = new ArrayList<>();
        // The ids below are what the click switch and the count callbacks rely on: 1 to 3 are
        // updated by getCount, 4 by getTodayFollow.
        waitDealBean = new HomeWorkBean("待办事务", false, 1);
        applyBean = new HomeWorkBean("申请事务", false, 2);
        workReportBean = new HomeWorkBean("工作报告", false, 3);
        followBean = new HomeWorkBean("跟进管理", false, 4);

        workBeans.add(waitDealBean);
        workBeans.add(applyBean);
        workBeans.add(workReportBean);
        workBeans.add(followBean);

        homeWorkAdapter = new HomeWorkAdapter(workBeans, getActivity());
        // The first row starts as the chosen one; a click moves the mark to the clicked row.
        homeWorkAdapter.setIsChoosed(true, 0);
        workListView.setAdapter(homeWorkAdapter);
        Utils.setListViewHeightBasedOnChildren(workListView);

        workListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                homeWorkAdapter.setIsChoosed(true, position);
                Intent intent = new Intent();
                // Ids 1 and 2 both open WaitDealWithActivity and are told apart only by the "type"
                // extra.
                switch (workBeans.get(position).getId()) {
                    case 1://待办
                        intent.setClass(getActivity(), WaitDealWithActivity.class);
                        intent.putExtra("type", "waitDeal");
                        break;
                    case 2://申请
                        intent.setClass(getActivity(), WaitDealWithActivity.class);
                        intent.putExtra("type", "myApply");
                        break;
                    case 3://报告
                        intent.setClass(getActivity(), WorkReportActivity.class);
                        break;
                    case 4://follow
                        intent.setClass(getActivity(), FollowRecordActivity.class);
                        break;
                }
                startActivity(intent);
            }
        });
    }

    private void initFollowAdapter() {
        followUpAdapter = new FollowUpAdapter(todayFollowBeans, getActivity());
        followUpListView.setAdapter(followUpAdapter);
        followUpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The "no_follow" row is the placeholder getTodayFollow adds when there are no
                // follow-ups; tapping it does nothing.
                if (todayFollowBeans.get(position).getFollowType().equals("no_follow")) {
                    return;
                }
                Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
                // The customer screen receives the follow-up's company id, status and name.
                intent.putExtra("entId", todayFollowBeans.get(position).getEntId());
                intent.putExtra("status", todayFollowBeans.get(position).getEntStatus());
                intent.putExtra("name", todayFollowBeans.get(position).getEntName());
                startActivity(intent);
            }
        });
    }

    private void initCalendarData() {
        // Built on each handler message, before getRemind runs, because the reminder callback
        // notifies this adapter.
        calendarAdapter = new CalendarAdapter(remindBeans, getActivity());
        calendarListView.setAdapter(calendarAdapter);
    }

    private void initNotice() {
        // Built before getNotice runs for the same reason; the click handler reads noticeBeans by
        // position, matching the adapter's rows.
        noticeAdapter = new HomeNoticeAdapter(noticeBeans, getActivity());
        noticeListView.setAdapter(noticeAdapter);
        noticeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
                intent.putExtra("objId", noticeBeans.get(position).getObjId());
                intent.putExtra("id", noticeBeans.get(position).getId());
                intent.putExtra("isRead", noticeBeans.get(position).isReadStatus());
                startActivity(intent);
            }
        });
    }

    private void initEvent() {
        // adapter was created by initPageAdapter, which initView calls just before this.
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new GuidePageChangeListener());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clock_in:
                startActivity(new Intent(getActivity(), SignMapActivity.class));
                break;
            case R.id.tv_belong_consultant:
                // The list stays empty until getDepartList succeeds; a click then shows an error
                // toast and retries the fetch, and the user must click again once it arrives.
                if (departBeans == null || departBeans.size() == 0) {
                    Toast.makeText(getActivity(), "获取列表失败！", Toast.LENGTH_LONG).show();
                    getDepartList();
                    break;
                }
                mPopupWindow = null;
                // A new popup is built on each click from the current departBeans, since each
                // getDepartList response replaces that list.
                mPopupWindow = new SecondaryPopupWindow(departBeans, getActivity(), selectCategory);
                mPopupWindow.showAsDropDown(tvBelongConsulant, 0, 0);
                break;

            case R.id.tv_schedule_more:
                startActivity(new Intent(getActivity(), ScheduleActivity.class));
                break;
            case R.id.tv_home_message:
                startActivity(new Intent(getActivity(), OaMessageActivity.class));
                break;
            case R.id.tv_all_notice:
                startActivity(new Intent(getActivity(), HomeNoticeActivity.class));
                break;
            case R.id.time:

                // Opens the start-date picker; its callback chains to the end-date picker.
                initPickerTime("请选择起始时间", true);
                break;
            case R.id.tv_more_follow_record:
                startActivity(new Intent(getActivity(), FollowRecordActivity.class));
                break;
            case R.id.layout_yssqd:
                startActivity(new Intent(getActivity(), YssqdActivity.class));
                break;
            case R.id.layout_ccsqd:
                startActivity(new Intent(getActivity(), CcsqdActivity.class));
                break;
            case R.id.layout_fybxd:
                startActivity(new Intent(getActivity(), FybxdActivity.class));
                break;
            case R.id.layout_cgsqd:
                startActivity(new Intent(getActivity(), CgsqdActivity.class));
                break;
            default:
                break;
        }
    }

    private void initPageAdapter() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Clearing first keeps the pager and the dot count at exactly the two pages added below.
        viewPages.clear();
        View view = inflater.inflate(R.layout.layout_pie_chart, null);
        View view1 = inflater.inflate(R.layout.layout_pie_chart_detail, null);

        // The page views are looked up here, so fields such as pieChart and the legend texts exist
        // before any request callback uses them.
        initPieChatView(view);
        initPieChatDetailView(view1);

        viewPages.add(view);
        viewPages.add(view1);
        adapter = new PageAdapter(viewPages);
    }

    private void initPieChatView(View view) {
        pieChart = view.findViewById(R.id.pie_chart);
        tvFirstRemind = view.findViewById(R.id.tv_first_remind);
        tvSecondRemind = view.findViewById(R.id.tv_second_remind);
        tvThirdRemind = view.findViewById(R.id.tv_third_remind);
        tvForthRemind = view.findViewById(R.id.tv_fourth_remind);
        imgFirstRemind = view.findViewById(R.id.img_first_remind_cl);
        imgSecondRemind = view.findViewById(R.id.img_second_remind_cl);
        imgThirdRemind = view.findViewById(R.id.img_third_remind_cl);
        imgForthRemind = view.findViewById(R.id.img_fourth_remind_cl);

        tvCompanyCount = view.findViewById(R.id.tv_company_count);
        tvMerchanting = view.findViewById(R.id.tv_merchanting);
    }

    private void initPieChatDetailView(View view1) {
        tvNotFollow = view1.findViewById(R.id.tv_not_follow);
        tvRegister = view1.findViewById(R.id.tv_register);
        tvDecorate = view1.findViewById(R.id.tv_decorate);
        tvTestProd = view1.findViewById(R.id.tv_test_prod);
        tvMaintenance = view1.findViewById(R.id.tv_maintenance);
    }

    private void setPieChartDetail(PieChartBean pieChartBean) {
        // Each of the five overview counters is shown with "家" appended, for example 12 becomes
        // "12家".
        tvNotFollow.setText(pieChartBean.getOverviewRsp().getWarningNum() + "家");
        tvRegister.setText(pieChartBean.getOverviewRsp().getRegisterNum() + "家");
        tvDecorate.setText(pieChartBean.getOverviewRsp().getDecorateNum() + "家");
        tvTestProd.setText(pieChartBean.getOverviewRsp().getTestProdNum() + "家");
        tvMaintenance.setText(pieChartBean.getOverviewRsp().getMaintenanceNum() + "家");
    }

    private void setPieChartView(PieChartBean pieChartBean) {
        // Legend slot i shows status i's name beside swatch mColors[i]; getPieChartData only calls
        // this when at least four statuses exist.
        tvFirstRemind.setText(pieChartBean.getReportCountEntStatus().get(0).getStatusName());
        imgFirstRemind.setBackgroundColor(mColors[0]);

        tvSecondRemind.setText(pieChartBean.getReportCountEntStatus().get(1).getStatusName());
        imgSecondRemind.setBackgroundColor(mColors[1]);

        tvThirdRemind.setText(pieChartBean.getReportCountEntStatus().get(2).getStatusName());
        imgThirdRemind.setBackgroundColor(mColors[2]);

        tvForthRemind.setText(pieChartBean.getReportCountEntStatus().get(3).getStatusName());
        imgForthRemind.setBackgroundColor(mColors[3]);


        // The header line shows the overall customer total and the count still in the unsigned
        // stage.
        tvCompanyCount.setText("客户总数 : " + pieChartBean.getOverviewRsp().getCurrentTotalNum() + "家");
        tvMerchanting.setText("招商中 : " + pieChartBean.getOverviewRsp().getNotSignedNum() + "家");
    }

    private void setFuncation() {
        // The pie section needs function FN2110 and a non-OA label; FN2111 alone controls the
        // performance section.
        if (FunctionManager.isHaveFunction("FN2110") && !label.equals("USER_LABEL.OaLeadership") && !label.equals("USER_LABEL.OaGeneralStaff"))//饼状图
            layoutPie.setVisibility(View.VISIBLE);
        else
            layoutPie.setVisibility(View.GONE);

        if (!FunctionManager.isHaveFunction("FN2111")) {
            layoutMyPerformance.setVisibility(View.GONE);
        } else {
            layoutMyPerformance.setVisibility(View.VISIBLE);
        }
    }

    private void initPointer() {
        // Sized from viewPages, so initPageAdapter must run first; with two pages this makes two
        // dots.
        imageViews = new ImageView[viewPages.size()];
        for (int i = 0; i < imageViews.length; i++) {
            imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 10 on the left and right of each dot.
            params.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(params);
            imageViews[i] = imageView;
            // The first dot starts highlighted, matching the ViewPager's starting page 0.
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.circle_shape3);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.circle_shape1);
            }
            group.addView(imageViews[i]);
        }

    }

    @SuppressLint("HandlerLeak")
    private class MyHanlder extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The adapters are created first because the request callbacks below notify them;
            // setShipView runs after setFuncation and both set layoutPie's visibility, so
            // setShipView's choice is the one that remains.
            initCalendarData();
            initNotice();
            getPieChartData();
            getTodayFollow();
            getDepartList();
            getRemind();
            getCount();
            getNotice();
            setFuncation();
            getMyApprovalNum();
            getMyArchiveNum();
            getMyApplicationNum();
            getMyCopyRecordNum();
            getHomeNormalForm();
            setShipView();
        }
    }

    /**
     * Keeps the indicator dots in step with the visible pie page.
     */
    public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // The selected page's dot gets circle_shape3 and every other dot gets circle_shape1;
            // for example selecting page 1 of 2 highlights dot 1 and resets dot 0.
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[arg0]
                        .setBackgroundResource(R.drawable.circle_shape3);
                if (arg0 != i) {
                    imageViews[i]
                            .setBackgroundResource(R.drawable.circle_shape1);
                }
            }

        }

    }

    /**
     * Two-step range picker: with isBegin true the callback stores the start date and opens a
     * second picker for the end; with false it stores the end, shows the range and reloads the
     * chart.
     */
    private void initPickerTime(String title, boolean isBegin) {
        Calendar calendar = Calendar.getInstance();
        // The builder's setType flags show only the year, month and day columns, and the picker
        // opens on the current date.
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (isBegin) {
                    beginTimeStr = DateUtil.date2Str(date, "yyyy-MM-dd");
                    // The picked date's epoch milliseconds as a decimal string, as the chart
                    // request expects.
                    beginTime = date.getTime() + "";
                    initPickerTime("请选择结束时间", false);
                } else {
                    endTimeStr = DateUtil.date2Str(date, "yyyy-MM-dd");
                    endTime = date.getTime() + "";
                    // The display text joins the two yyyy-MM-dd strings with "--".
                    chooseTime.setText(beginTimeStr + "--" + endTimeStr);
                    getPieChartData();
                }

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(calendar)
                .setTitleText(title)
                .build();
        // Each call shows a fresh picker held in pvTime.
        pvTime.show();
    }

//getData

    private void getPieChartData() {
        // Sends the current date range and department/user filter; after onResume all four are
        // empty strings until the user chooses them.
        HttpManager manager = HttpManager.getInstance();
        Call<HttpRequestBean<PieChartBean>> pieChart = manager.getRetrofit1().create(HttpRequestSec.class).getPieChart(beginTime, endTime, departId, userId);
        callList.add(pieChart);
        manager.request(pieChart, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                PieChartBean pieChartBean = (PieChartBean) o;
                initPie(pieChartBean);
                // The pie itself is drawn whenever the status list is non-null, but the legend
                // needs four entries, so it is skipped for shorter lists.
                if (pieChartBean.getReportCountEntStatus() != null && pieChartBean.getReportCountEntStatus().size() >= 4)
                    setPieChartView(pieChartBean);
                setPieChartDetail(pieChartBean);
            }

            @Override
            public void onFail(String failMessage) {

            }
        });

    }

    //跟进记录
    private void getTodayFollow() {
        HttpManager manager = HttpManager.getInstance();
        Call<HttpRequestBean<TodayFollowBean>> toadyFollow = manager.getRetrofit1().
                create(HttpRequestSec.class).getToadyFollow(userId);
        callList.add(toadyFollow);
        manager.request(toadyFollow, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                TodayFollowBean todayFollowBean = (TodayFollowBean) o;
                List<TodayFollowBean.WaitFollowsRsps> waitFollowsRsps = todayFollowBean.getWaitFollowsRsps();
                todayFollowBeans.clear();
                // Shows at most the first three follow-ups; for example five returned items
                // display items 0 to 2, while the header still shows the server's full count.
                if (waitFollowsRsps.size() > 3) {
                    todayFollowBeans.addAll(waitFollowsRsps.subList(0, 3));
                } else if (waitFollowsRsps.size() == 0) {
                    // An empty result gets one placeholder row with follow type "no_follow", which
                    // the list click handler ignores.
                    TodayFollowBean.WaitFollowsRsps waitFollowsRsps1 = new TodayFollowBean.WaitFollowsRsps();
                    waitFollowsRsps1.setEntName("暂无跟进记录");
                    waitFollowsRsps1.setFollowType("no_follow");
                    todayFollowBeans.add(waitFollowsRsps1);
                } else {
                    todayFollowBeans.addAll(waitFollowsRsps);
                }

                // The count appears both in the section header and as the badge of the follow
                // shortcut at index 3 of workBeans.
                tvTodayFollowNum.setText("(" + todayFollowBean.getCount() + ")");
                followBean.setNum(todayFollowBean.getCount() + "");
                workBeans.set(3, followBean);
                homeWorkAdapter.notifyDataSetChanged();
                followUpAdapter.notifyDataSetChanged();
                // Only this request ends the pull-to-refresh: success finishes it after a 2000 ms
                // delay, failure finishes it marked unsuccessful.
                smartRefreshLayout.finishRefresh(2000);
            }

            @Override
            public void onFail(String failMessage) {
                smartRefreshLayout.finishRefresh(false);
            }
        });
    }

    private void getRemind() {
        // The window runs from DateUtil.getCurrentmorning() to DateUtil.getTimesmorning() plus
        // 24*60*60*1000 = 86,400,000 ms; the L suffix makes the addition long arithmetic.
        String second = DateUtil.getCurrentmorning();

        long timetomorrow = DateUtil.getTimesmorning().getTime() + 24 * 60 * 60 * 1000L;//获取明天凌晨
        final String tomorrowmorningFinal = timetomorrow + "";


        HttpManager manager = HttpManager.getInstance();
        Call<HttpRequestBean<List<RemindBean>>> remind = manager.getRetrofit1().create(HttpRequestSec.class).getRemind(second, tomorrowmorningFinal);
        callList.add(remind);
        manager.request(remind, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                remindBeans.clear();
                List<RemindBean> remindBean = (List<RemindBean>) o;
                // An empty result gets one placeholder reminder dated with the current time, so
                // the schedule list is never blank.
                if (remindBean.size() == 0) {
                    RemindBean remindBean1 = new RemindBean();
                    remindBean1.setRemindContent("暂无日程提醒记录");
                    remindBean1.setRemindDate(System.currentTimeMillis() + "");
                    remindBeans.add(remindBean1);
                } else {
                    remindBeans.addAll(remindBean);
                }

                calendarAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFail(String failMessage) {

            }
        });
    }

    private void getDepartList() {
        HttpManager manager = HttpManager.getInstance();
        Call<HttpRequestBean<List<DepartListByCurPostLevelBean>>> departList = manager.getRetrofit1().create(HttpRequest.class).getDepartList();
        callList.add(departList);
        manager.request(departList, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // Example: a response [A(a1, a2), B(b1)] becomes [全部(全部), A(全部, a1, a2), B(全部,
                // b1)], so every group's child 0 is a "全部" row.
                departBeans = (List<DepartListByCurPostLevelBean>) o;
                DepartListByCurPostLevelBean departListByCurPostLevelBean = new DepartListByCurPostLevelBean();
                departListByCurPostLevelBean.setOrgName("全部");
                DepartListByCurPostLevelBean.userInfoRsps userInfoRsps = new DepartListByCurPostLevelBean.userInfoRsps();
                userInfoRsps.setRealName("全部");
                List<DepartListByCurPostLevelBean.userInfoRsps> userInfoRsps1 = new ArrayList<>();
                userInfoRsps1.add(userInfoRsps);
                departListByCurPostLevelBean.setUserinforsps(userInfoRsps1);
                // A single department with a single person gets no top group; only the "全部" row is
                // put in front of its user, giving [A(全部, a1)].
                if (departBeans.size() == 1 && departBeans.get(0).getUserinforsps().size() == 1) {
                    departBeans.get(0).getUserinforsps().add(0, userInfoRsps);
                } else {
                    departBeans.add(0, departListByCurPostLevelBean);
                }
                // Starts at 1 because group 0 already holds its "全部" row in both branches; one
                // userInfoRsps instance is shared by all groups.
                for (int i = 1; i < departBeans.size(); i++) {

                    departBeans.get(i).getUserinforsps().add(0, userInfoRsps);
                }
            }

            @Override
            public void onFail(String failMessage) {
            }
        });

    }

    private void getCount() {
        HttpManager manager = HttpManager.getInstance();
        Call<HttpRequestBean<TransactionCountBean>> transactionCount = manager.getRetrofit1().create(HttpRequest.class).getTransactionCount();
        callList.add(transactionCount);
        manager.request(transactionCount, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                TransactionCountBean countBean = (TransactionCountBean) o;
                // The three transaction counts fill the badges at indices 0 to 2; set() puts back
                // the same beans, and the notify redraws them.
                waitDealBean.setNum(countBean.getMyHanderCount());
                applyBean.setNum(countBean.getMyApplyCount());
                workReportBean.setNum(countBean.getWorkLogCount());
                workBeans.set(0, waitDealBean);
                workBeans.set(1, applyBean);
                workBeans.set(2, workReportBean);
                homeWorkAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String failMessage) {

            }
        });

    }

    private List<MessageNoticeBean> noticeBeans = new ArrayList<>();

    private void getNotice() {
        HttpManager manager = HttpManager.getInstance();
        Call<HttpRequestBean<BasePagingBean<MessageNoticeBean>>> homeNotice = manager.getRetrofit1().create(HttpRequestOa.class).getHomeNotice(new HashMap<>());
        callList.add(homeNotice);
        manager.request(homeNotice, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                BasePagingBean<MessageNoticeBean> basePagingBean = (BasePagingBean<MessageNoticeBean>) o;
                List<MessageNoticeBean> messageNoticeBeans = basePagingBean.getList();
                noticeBeans.clear();
                // At most three notices are shown; an empty result hides the whole notice section
                // instead of adding a placeholder.
                if (messageNoticeBeans.size() > 3) {
                    layoutNotice.setVisibility(View.VISIBLE);
                    noticeBeans.addAll(messageNoticeBeans.subList(0, 3));
                } else if (messageNoticeBeans.size() == 0) {
                    layoutNotice.setVisibility(View.GONE);
                } else {
                    layoutNotice.setVisibility(View.VISIBLE);
                    noticeBeans.addAll(messageNoticeBeans);
                }
                // noticeBeans is the instance the adapter holds, so it is cleared and refilled
                // rather than replaced.
                noticeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String failMessage) {

            }
        });
    }

    private void getMyApprovalNum() {
        HttpManager manager = HttpManager.getInstance();
        Call<HttpRequestBean<String>> myApprovalNum = manager.getRetrofit1().create(HttpRequestOa.class).getMyApprovalNum();
        callList.add(myApprovalNum);
        manager.request(myApprovalNum, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // The approval count is the badge of the last office item, index 3.
                myApprovalBean.setNum((String) o);
                officeBeans.set(3, myApprovalBean);
                officeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String failMessage) {

            }
        });
    }

    private void getMyArchiveNum() {
        HttpManager manager = HttpManager.getInstance();
        Call<HttpRequestBean<String>> myArchiveNum = manager.getRetrofit1().create(HttpRequestOa.class).getMyArchiveNum();
        callList.add(myArchiveNum);
        manager.request(myArchiveNum, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // The archive count is the badge at index 1.
                myArchiveBean.setNum((String) o);
                officeBeans.set(1, myArchiveBean);
                officeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String failMessage) {

            }
        });
    }

    private void getMyApplicationNum() {
        HttpManager manager = HttpManager.getInstance();
        Call<HttpRequestBean<String>> myApplicationNum = manager.getRetrofit1().create(HttpRequestOa.class).getMyApplicationNum();
        callList.add(myApplicationNum);
        manager.request(myApplicationNum, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // The application count is the badge at index 0.
                myApplyBean.setNum((String) o);
                officeBeans.set(0, myApplyBean);
                officeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String failMessage) {

            }
        });
    }

    private void getMyCopyRecordNum() {
        HttpManager manager = HttpManager.getInstance();
        Call<HttpRequestBean<String>> myCopyRecordNum = manager.getRetrofit1().create(HttpRequestOa.class).getMyCopyRecordNum();
        callList.add(myCopyRecordNum);
        manager.request(myCopyRecordNum, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // The copy-to-me count is the badge at index 2.
                copyMeBean.setNum((String) o);
                officeBeans.set(2, copyMeBean);
                officeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String failMessage) {

            }
        });
    }

    private void getHomeNormalForm() {
        HttpManager manager = HttpManager.getInstance();
        Call<HttpRequestBean<List<FunctionItemBean>>> homeNormalForm = manager.getRetrofit1().create(HttpRequestOa.class).getHomeNormalForm();
        callList.add(homeNormalForm);
        manager.request(homeNormalForm, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                List<FunctionItemBean> functionItemBeans = (List<FunctionItemBean>) o;
                // Refilled in place because FunctionItemAdapter and the grid's click listener both
                // read this same list instance.
                itemModels.clear();
                itemModels.addAll(functionItemBeans);
                serviceSystemItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String failMessage) {

            }
        });
    }
}
