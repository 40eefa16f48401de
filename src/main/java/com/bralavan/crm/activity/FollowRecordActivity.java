/*
 * Shows a paged, filterable list of follow-up records fetched from the server, and lets the user
 * comment on each row. One shared parameter map holds the page number and every active filter.
 * Each filter handler writes its key, resets the page to 1 and calls getData with refresh set,
 * while pull-to-refresh and load-more reuse the same map. getData replaces or extends beans, which
 * the adapter displays, and advances PAGE_NUM only when a page comes back non-empty. The
 * consultant filter needs getDepartList to have filled departBeans first.
 */
package com.bralavan.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralavan.crm.R;
import com.bralavan.crm.activity.companyManager.CustomerDetailActivity;
import com.bralavan.crm.adapter.FollowRecordListAdapter;
import com.bralavan.crm.base.ListActivity;
import com.bralavan.crm.bean.CommentBean;
import com.bralavan.crm.bean.CommentRsp;
import com.bralavan.crm.bean.DepartListByCurPostLevelBean;
import com.bralavan.crm.bean.FollowRecordListBean;
import com.bralavan.crm.bean.FollowType;
import com.bralavan.crm.bean.ParkBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.listener.CommentsClickListener;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StatusBarUtils;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.CommentDialog;
import com.bralavan.crm.view.SecondaryPopupWindow;
import com.bralavan.crm.view.SingleOptionsPicker;
import com.bralavan.crm.view.SpinerPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 跟进记录
 */
public class FollowRecordActivity extends ListActivity implements View.OnClickListener{
    private TextView followTime, companyStatus, followType, belongConsultant,title;
    private FollowRecordListAdapter adapter;
    /**
     * Rows backing the adapter; cleared on every refresh and appended to on load-more.
     */
    private List<FollowRecordListBean.FollowRecordBeanRsp> beans = new ArrayList<>();
    private ListView followRecordList;
    private FollowRecordListBean bean;
    /**
     * Request parameters shared by every fetch: page number, page size, the comments flag and
     * whatever filters are active. Filters stay in the map until overwritten, so they combine
     * across handlers.
     */
    private Map<String, String> map = new HashMap<>();
    private List<String> timeInfos;
    /**
     * Index chosen in the first time picker; 0 selects the start/end date keys, any other index
     * the next-follow date keys.
     */
    private int choosePosition;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * PAGE_NUM is the next page to request, not the last one loaded. commentPosition is the row
     * whose comment button was tapped last, read when the dialog commits.
     */
    private int PAGE_NUM = 1, commentPosition;
    private ImageView back,addRecord;
    private FollowRecordActivity context;
    private LinearLayout layoutTitle;
    private TextView tvNoData;
    private List<String> followTypeInfos;
    private RelativeLayout layoutFollowTitle;
    private SpinerPopWindow mWindow;
    private SpinerPopWindow.Listener spinnerListener;
    /**
     * Tells the shared spinner listener which filter opened it: 1 time, 2 customer status, 3
     * follow type, 4 consultant, 5 park.
     */
    private  int  filterKeyword=0;
    /**
     * Holds whichever request getData or uploadComment started most recently, so onPause cancels
     * only that one.
     */
    private  Call   call;
    /**
     * Departments with their users, as indexed by SecondaryPopupWindow. It is replaced wholesale
     * on each successful getDepartList.
     */
    private  List<DepartListByCurPostLevelBean>   departBeans=new ArrayList<>();
    private CommentDialog commentDialog;
    /**
     * Built once, on the first consultant click, from departBeans as they were then, and reused
     * afterwards.
     */
    private  SecondaryPopupWindow mPopupWindow=null;
    private SecondaryPopupWindow.SelectCategory   selectCategory=new SecondaryPopupWindow.SelectCategory() {
        @Override
        public void selectCategory(int position, int childPosition) {
            // position indexes the department and childPosition the user within it. The synthetic
            // "全部"/"全部" pair prepended in getDepartList clears the consultant filter.
            String orgName=departBeans.get(position).getOrgName();
            String  realName=departBeans.get(position).getUserinforsps().get(childPosition).getRealName();
            if (orgName.equals("全部")&&realName.equals("全部"))
            {   filterMap("consultantId","");
                belongConsultant.setText("全部");
            }else
            {    filterMap("consultantId",departBeans.get(position).getUserinforsps().get(childPosition).getUserId());
                belongConsultant.setText(realName);
            }

            getData(map, true);
        }
    };

    /**
     * Entries of the first time picker; their order gives choosePosition, so "跟进" is 0.
     */
    private List<String> followStatus = new ArrayList<>();
    private LinearLayout layoutFilter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_record);
        context =this;
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorTitle);
        initView();
        map.put("pageNum", "" + PAGE_NUM);
        map.put("pageSize", "2");
        map.put("loadComments", "true");
        // The first fetch starts before the adapter is created. Its result lands in beans, which
        // the adapter is then given.
        getData(map, true);
        adapter = new FollowRecordListAdapter(context, beans);
        followRecordList.setAdapter(adapter);
        initTimeInfosData();
        getDepartList();
        initFollowStatus();
        followRecordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent   intent=new Intent(FollowRecordActivity.this,CustomerDetailActivity.class);
                // The detail screen receives the tapped row's objId under "entId".
                intent.putExtra("entId",beans.get(position).getObjId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initTimeInfosData() {
        timeInfos = StringUtil.getTimeStr();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pending list or comment request is dropped when the screen goes to the background. The
        // department request uses a local call and is not cancelled.
        if (call!=null){
            call.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the record writer started from the add button returns result 153, the list restarts
        // from page 1 with the current filters.
        if (requestCode==152&&resultCode==153){
            filterMap("","");
            getData(map,true);
        }
    }

    private void initView() {
        title=(TextView)findViewById(R.id.title);
        title.setText("跟进管理");
        layoutFollowTitle=(RelativeLayout)findViewById(R.id.layout_follow_record_title);
        followTime = (TextView) findViewById(R.id.follow_time);
        companyStatus = (TextView) findViewById(R.id.company_status);
        followType = (TextView) findViewById(R.id.follow_type);
        belongConsultant = (TextView) findViewById(R.id.belong_consultant);
        followTime.setOnClickListener(this);
        companyStatus.setOnClickListener(this);
        followType.setOnClickListener(this);
        belongConsultant.setOnClickListener(this);
        tvNoData=(TextView)findViewById(R.id.tv_no_data);
        back=(ImageView)findViewById(R.id.back);
        layoutTitle=(LinearLayout)findViewById(R.id.layout_title);
        back.setOnClickListener(this);
        layoutTitle.setOnClickListener(this);
        addRecord=(ImageView)findViewById(R.id.add);
        addRecord.setVisibility(View.VISIBLE);
        addRecord.setOnClickListener(this);
        layoutFilter=(LinearLayout)findViewById(R.id.layout_filter);
        followRecordList = (ListView) findViewById(R.id.follow_record_list);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        setRefreshListener();
        commentDialog=new CommentDialog(context);
        commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
            @Override
            public void onCommit(String content, View view) {
                CommentRsp  commentRsp=new CommentRsp();
                commentRsp.setContent(content);
                commentRsp.setCreatedBy((String) SharedPreferenceUtil.getInstance().getParam("realName",1,""));
                // The comment is shown at the top of the row before the upload runs. If the
                // upload fails, it is removed from the list again.
                beans.get(commentPosition).getCommentRsps().add(0,commentRsp);
                adapter.setCommentRefresh();
                uploadComment(content,beans.get(commentPosition).getId());
            }
        });
    }





    private void setRefreshListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 but keeps all filters in the map.
                PAGE_NUM = 1;
                map.put("pageNum", "" + PAGE_NUM);
                    getData(map, true);

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for PAGE_NUM as it stands: after the first page succeeds it is 2,
                // so the next request is page 2.
                map.put("pageNum", "" + PAGE_NUM);
                getData(map, false);
            }
        });
    }

    private  void  setCommentListener(){
        // Re-registered after every successful load. Only the position is recorded here; the
        // dialog's commit handler reads it later.
        adapter.setCommentClick(new CommentsClickListener() {
            @Override
            public void commentClick(View view,int position) {
                commentDialog.show();
                commentDialog.setCanceledOnTouchOutside(true);
                commentPosition=position;
            }
        });

    }

    private  void  getDepartList(){
        HttpManager    manager=HttpManager.getInstance(); HttpRequest  request=manager.getRetrofit1().create(HttpRequest.class);
        Call   call=request.getDepartList();
        manager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                // Three outcomes. A single department with a single user fixes the label to that
                // user and disables the dropdown. An empty list shows a placeholder and disables
                // it. Otherwise a synthetic "全部" entry is added at index 0.
                departBeans=(List<DepartListByCurPostLevelBean>) data;

                if (departBeans.size()==1&&departBeans.get(0).getUserinforsps().size()==1)
                {
                    // 设置只有一个子条目 取消下拉箭头显示并不可点击
                    belongConsultant.setText(departBeans.get(0).getUserinforsps().get(0).getRealName());
                    belongConsultant.setCompoundDrawables(null,null,null,null);
                    belongConsultant.setClickable(false);
                }else if (departBeans.size()==0)
                {
                    belongConsultant.setText("暂无顾问");
                    belongConsultant.setClickable(false);
                }else
                {
                    // 有顾问的情况下添加全部子条目
                    DepartListByCurPostLevelBean   bean=new DepartListByCurPostLevelBean();
                    bean.setOrgName("全部");
                    DepartListByCurPostLevelBean.userInfoRsps  info=new DepartListByCurPostLevelBean.userInfoRsps();
                    info.setRealName("全部");
                    List<   DepartListByCurPostLevelBean.userInfoRsps>    would=new ArrayList<>();
                    would.add(info);
                    bean.setUserinforsps(would);
                    // Index 0 must be the "全部" entry so that selectCategory's check for it matches
                    // the first row of the popup.
                    departBeans.add(0,bean);
                }

            }

            @Override
            public void onFail(String info) {

            }
        });
    }


    /**
     * isRefresh decides whether existing rows are discarded and which refresh-layout completion is
     * reported. Every filter change passes true; only load-more passes false.
     */
    private void getData(Map<String, String> map, final boolean isRefresh) {
        HttpManager manager = HttpManager.getInstance();
        HttpRequest request = manager.getRetrofit1().create(HttpRequest.class);
          call  = request.getFollowRecordList(map);
        manager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                if (isRefresh) {
                    // Cleared on success only, so a failed refresh leaves the old rows visible.
                    beans.clear();
                }
                // A non-empty page advances PAGE_NUM and, on refresh, re-enables load-more. An
                // empty page ends both animations and marks the list as having no more data, so
                // later load-more gestures stop.
                bean = (FollowRecordListBean) data; if (bean.getList().size() > 0) {
                    PAGE_NUM++;
                    if (isRefresh) {
                        // The finish is delayed by 2000 ms before the header closes.
                        smartRefreshLayout.finishRefresh(2000);
                        smartRefreshLayout.setNoMoreData(false);
                    } else {

                        smartRefreshLayout.finishLoadMore(2000);
                    }
                    beans.addAll(bean.getList());
                } else {
                    smartRefreshLayout.finishRefresh(2000);
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The empty-state text follows the total rows held, not the size of the last page.
                if (beans.size()>0) {
                    tvNoData.setVisibility(View.GONE);
                }else {
                    tvNoData.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                // Attaches the comment handler now that the adapter has rows to click.
                setCommentListener();
            }

            @Override
            public void onFail(String desc) {
                // Passing false reports the refresh or load-more as failed; PAGE_NUM is left
                // unchanged, so a retry asks for the same page.
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * Must run straight after the optimistic insert, because it takes index 0 of the row's
     * comments as the comment being sent.
     */
    private   void   uploadComment(String content,String  id){
        CommentBean  commentBean=new CommentBean();
        commentBean.setContent(content);
        commentBean.setObjId(id);
        // The list and the comment object are captured now, so a later tap that changes
        // commentPosition cannot make a failure remove the wrong entry.
        final List<CommentRsp> comments=beans.get(commentPosition).getCommentRsps();
        final CommentRsp added=comments.get(0);
        HttpManager   manager=HttpManager.getInstance();
        HttpRequest   request=manager.getRetrofit1().create(HttpRequest.class);
        call=request.uploadComment(commentBean);
        manager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFail(String info) {
                // Removed by identity, so the right comment goes even if others were inserted
                // above it meanwhile.
                comments.remove(added);
                adapter.setCommentRefresh();
                Toast.makeText(FollowRecordActivity.this,"评论失败！",Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                Intent  intent=new Intent(this, WriteFollowRecordActivity.class);
                intent.putExtra("from","followRecord");
                // Request code 152 is what onActivityResult checks for to reload the list.
                startActivityForResult(intent,152);
                break;
            case R.id.belong_consultant:
                filterKeyword=4;
                // Without department data the popup is not built. The user sees a failure toast
                // and the list is requested again, so a second tap can succeed.
                if (mPopupWindow==null)
                {    if (departBeans==null||departBeans.isEmpty())
                    {   Toast.makeText(this,"获取列表失败！",Toast.LENGTH_LONG).show();
                        getDepartList();
                        return;
                    }
                   mPopupWindow = new SecondaryPopupWindow(departBeans, this,selectCategory);
                }
                   mPopupWindow.showAsDropDown(belongConsultant,0,0);
                break;
            case R.id.company_status:
                filterKeyword = 2;
                // followTypeInfos is the list the spinner listener indexes, so it must be the list
                // just shown. "全部" is put at index 0, which shifts every real entry down by one.
                followTypeInfos = CommonUtil.getFollowType("customerStatus");
                followTypeInfos.add(0, "全部");
                initListItem(followTypeInfos, "", layoutFilter);
                break;
            case R.id.follow_time:
                filterKeyword = 1;
                // Opens a two-step picker: first follow vs. pending follow, then a time range.
                openPicker(followStatus, followTime);
                break;
            case R.id.follow_type:
                filterKeyword=3;
                followTypeInfos = CommonUtil.getFollowType("followType");
                followTypeInfos.add(0, "全部");
                initListItem(followTypeInfos, "", layoutFilter);
                break;
            case R.id.back:
                finish();
                break;
            case  R.id.layout_title:
                filterKeyword=5;
                // The park list is shown in the title bar's dropdown, and the choice replaces the
                // title text.
                initListItem(getPark(),"",layoutFollowTitle);
                break;
            default:
                break;
        }
    }

    private List<String> getPark() {
        // Park names come from the park JSON stored in preferences; getParkId later indexes that
        // same JSON.
        followTypeInfos = StringUtil.getNameList(GsonUtil.gsonToList((String) SharedPreferenceUtil.getInstance().getParam("park",1,""),ParkBean.class));
        followTypeInfos.add(0, "全部");
        return followTypeInfos;
    }

    /**
     * Builds a fresh spinner listener and popup on every call, so the listener always sees the
     * current filterKeyword.
     */
    private  void  initListItem(List<String>    list,String  selectedText,View  mView){

        setPopupWindowListener();
        // 弹出pop;
        mWindow = null;
        mWindow = new SpinerPopWindow(this, list, selectedText, spinnerListener, mView);
    }

    private  void  setPopupWindowListener(){
        spinnerListener=null;
        spinnerListener=new SpinerPopWindow.Listener() {
            @Override
            public void onItemClickListener(int position) {
                String    value;
                // filterKeyword is never 4 here; consultant choices arrive through selectCategory
                // instead.
                switch (filterKeyword) {
                    case 1:
                        PAGE_NUM = 1;
                        map.put("pageNum", "" + PAGE_NUM);
                        // Unlike openPicker, this branch does not remove the other kind of date
                        // keys first.
                        if (choosePosition == 0) {
                            map.putAll(StringUtil.getTimeMap(timeInfos.get(position)));
                        } else {
                            map.putAll(StringUtil.getNextTimeMap(timeInfos.get(position)));
                        }
                        getData(map, true);
                        break;
                    case 2:
                        // Real entries start at position 1 because "全部" sits at 0. The helpers
                        // below subtract one to index the stored JSON.
                        value = followTypeInfos.get(position);
                        if (value.equals("全部")) {
                            filterMap("statusValue", "");
                        } else {
                            filterMap("statusValue", getCustomerStatusValue(position));
                        }
                        getData(map,true);
                        companyStatus.setText(value);
                        break;
                    case 3:
                        value=followTypeInfos.get(position);
                        if (value.equals("全部")) {
                            filterMap("followTypeValue", "");
                        } else {
                            filterMap("followTypeValue", getFollowTypeValue(position));
                        }
                        getData(map,true);
                        followType.setText(value);
                        break;
                    case  5:
                        // followTypeInfos here is the park list that getPark just built.
                        value=followTypeInfos.get(position);
                        if (value.equals("全部")){
                            filterMap("indusparkId","");
                        }else
                        {filterMap("indusparkId",getParkId(position));
                        }
                        getData(map,true);
                        title.setText(followTypeInfos.get(position));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPopupWindowDismissListener() {

            }
        };
    }



    /**
     * Every filter change goes through here, so results always restart from page 1.
     */
    private   void  filterMap(String    key,String  value){
        PAGE_NUM = 1;
        map.put("pageNum", "" + PAGE_NUM);
        map.put(key, value);
    }



    private   String   getFollowTypeValue(int  position){
        String  json=(String) SharedPreferenceUtil.getInstance().getParam("followType",1,"");
        List<FollowType>  types=GsonUtil.gsonToList(json,FollowType.class);
        // position-1 undoes the "全部" offset: choosing position 3 in the shown list reads types[2].
        // This relies on the stored JSON being in the same order as the list that was shown.
        String    value=types.get(position-1).getValue();
        return    value;
    }

    private   String  getParkId(int     position){
        String  json=(String) SharedPreferenceUtil.getInstance().getParam("park",1,"");
        List<ParkBean>  parkBeans=GsonUtil.gsonToList(json,ParkBean.class);
        // Same offset as getFollowTypeValue; position 1 maps to the first park in the stored JSON.
        String    id=parkBeans.get(position-1).getId();
        return   id;
    }


    private String getCustomerStatusValue(int  position) {
        String  json=(String) SharedPreferenceUtil.getInstance().getParam("customerStatus",1,"");
        List<FollowType>  types=GsonUtil.gsonToList(json,FollowType.class);
        // Same offset rule; position 1 maps to the first stored status.
        String    value=types.get(position-1).getValue();
        return value;
    }

    private void initFollowStatus() {
        followStatus.add("跟进");
        followStatus.add("待跟进");
    }

    /**
     * Runs twice in sequence: the first pick, on followTime, records choosePosition and opens a
     * second picker over timeInfos. The second pick applies the date filter and refreshes.
     */
    private void openPicker(final List<String> list, final TextView textView) {
        String  selectedItem=textView.getText().toString();
        SingleOptionsPicker   optionpicker=new SingleOptionsPicker<>(this, selectedItem, list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect( int options1, int options2, int options3, View v) {
                // Distinguishes the first step from the second by the TextView passed in. The
                // second step passes companyStatus, whose current text seeds its selection.
                if (textView == followTime) {
                    textView.setText(list.get(options1));
                    choosePosition = options1;
                    openPicker(timeInfos,companyStatus);
                }else {
                    PAGE_NUM = 1;
                    map.put("pageNum", "" + PAGE_NUM);
                    // The keys of the other time kind are removed before the new range is added.
                    // Otherwise both date filters would stay in the map at once.
                    if (choosePosition == 0) {
                        StringUtil.deleteKeyOfMap(map,"nextFollowStartDate");
                        StringUtil.deleteKeyOfMap(map,"nextFollowEndDate");
                        map.putAll(StringUtil.getTimeMap(timeInfos.get(options1)));
                    } else {
                        StringUtil.deleteKeyOfMap(map,"startDate");
                        StringUtil.deleteKeyOfMap(map,"endDate");
                        map.putAll(StringUtil.getNextTimeMap(timeInfos.get(options1)));
                    }
                    getData(map, true);
                }
            }
        },textView);
        optionpicker.show();
    }
}
