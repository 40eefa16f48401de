/*
 * Lists the user's sign-in records page by page, with a type filter, a time-range filter,
 * pull-to-refresh and load-more, and opens a record's detail or the sign-in map. All network work
 * is posted as messages to HttpHandler: 0 loads the filter options, 1 reloads from page 1, and 2
 * loads the next page. onCreate queues 0 and onResume queues 1, so filter options are requested
 * before the first list load and the list reloads each time the screen returns. The shared query
 * map carries filters and paging, and listCall marks the only list request whose response is
 * accepted.
 */
package com.bralavan.crm.activity.signIn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.bralavan.crm.adapter.signIn.SignInAdapter;
import com.bralavan.crm.base.BaseViewActivity;
import com.bralavan.crm.bean.companyManager.SupplementItemBean;
import com.bralavan.crm.bean.signIn.SignInRecordBean;
import com.bralavan.crm.bean.signIn.SignInRecordRsp;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StatusBarUtils;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.SpinerPopWindow;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SignInRecordActivity extends BaseViewActivity implements View.OnClickListener{

    private SmartRefreshLayout smartRefreshLayout;
    private ImageView back;
    private TextView title;
    private TextView signBtn;
    private TextView allSignInRecord;
    private TextView rankByTime;
    private LinearLayout layoutTopBtn;
    private ListView listSignRecord;
    /**
     * Type options from the server; a popup position is used directly as an index into this list.
     */
    private List<SupplementItemBean> infos = new ArrayList<>();
    private List<String> stringsType = new ArrayList<>();
    private List<String> stringsTime = new ArrayList<>();
    private SignInAdapter signInAdapter;
    /**
     * True when the open popup is the type filter and false for the time filter; read when an item
     * is picked.
     */
    private boolean isType;
    private SpinerPopWindow.Listener spinnerListener;
    private SpinerPopWindow mWindow;
    /**
     * Query sent with each list request. type starts as MY, startDate and endDate come from the
     * time filter, and pageNum and pageSize come from resetMap and load-more.
     */
    private Map<String, String> map = new HashMap<>();
    private List<SignInRecordRsp> rspList = new ArrayList<>();
    /**
     * Next page to request; reset to 1 on refresh and advanced for each non-empty page.
     */
    private int pageNum = 1;
    private SignInRecordBean recordBean;
    private HttpHandler handler;
    /**
     * Last request started by either getSearhType or getSignInList; onPause cancels only this one.
     */
    private Call call;
    /**
     * Current list request; responses from any other list call are ignored.
     */
    private Call listCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_sign_in_record);
        setTitle("拜访打卡");
        initView();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorTitle);
        map.put("type", "MY");
        handler = new HttpHandler(this);
        sendHttpMsg(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the rows before queuing a refresh, so returning to the screen, e.g. after signing
        // in, shows the list reloaded from page 1.
        rspList.clear();
        signInAdapter.notifyDataSetChanged();
        sendHttpMsg(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the last started request and removes queued handler messages so nothing runs
        // while paused; onResume queues a fresh reload.
        if (call != null){
            call.cancel();
            call = null;
        }
        if (spinnerListener != null){
            spinnerListener = null;
        }
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void sendHttpMsg(int what){
        Message message = Message.obtain();
        message.what = what;
        handler.sendMessage(message);
    }

    /**
     * Static with a weak reference so queued messages don't keep the activity alive; a message
     * handled after the activity is gone does nothing.
     */
    private static class HttpHandler extends Handler{
        WeakReference<SignInRecordActivity> weakReference;
        public HttpHandler(SignInRecordActivity activity){
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SignInRecordActivity activity = weakReference.get();
            super.handleMessage(msg);
            if (activity != null){
                switch (msg.what){
                    case 0:
                        activity.getSearhType();
                        activity.getSearchTime();
                        break;
                    // 1 starts over from page 1, while 2 fetches the page number that load-more
                    // already put in the map.
                    case 1:
                        activity.getSignInList(true);
                        break;
                    case 2:
                        activity.getSignInList(false);
                        break;
                }
            }
        }
    }

    private void initView(){
        title = findViewById(R.id.title);
        title.setText("拜访打卡");
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        signBtn = findViewById(R.id.sign);
        signBtn.setOnClickListener(this);

        allSignInRecord = findViewById(R.id.all_sign_in_record);
        rankByTime = findViewById(R.id.rank_by_time);
        allSignInRecord.setOnClickListener(this);
        rankByTime.setOnClickListener(this);

        layoutTopBtn = findViewById(R.id.layout_top_btn);

        listSignRecord = findViewById(R.id.list_sign_record);
        signInAdapter = new SignInAdapter(getApplicationContext(), rspList);
        listSignRecord.setAdapter(signInAdapter);


        smartRefreshLayout = findViewById(R.id.smart_refresh);
        setSmartRefresh();

        listSignRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SignInRecordActivity.this, SignDetailActivity.class);
                // Passed under the data key, which SignDetailActivity reads the record from.
                intent.putExtra("data", (Serializable) rspList.get(position));
                startActivity(intent);
            }
        });
    }

    private void setSmartRefresh(){
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // pageNum already points past the last loaded page: after page 1 succeeds it is 2,
                // so this requests page 2.
                map.put("pageNum", pageNum+"");
                sendHttpMsg(2);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                rspList.clear();
                signInAdapter.notifyDataSetChanged();
                sendHttpMsg(1);
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.all_sign_in_record:
                // Opens the popup below the top buttons; isType is set right after and is read
                // later when an item is chosen.
                initListItem(stringsType, "", layoutTopBtn);
                isType = true;
                break;

            case R.id.rank_by_time:
                initListItem(stringsTime, "", layoutTopBtn);
                isType = false;
                break;
            case R.id.sign:
                startActivity(new Intent(this, SignMapActivity.class));
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void initListItem(List<String> list, String name, final View view) {
        setPopupWindowListener();
        mWindow = null;
        mWindow = new SpinerPopWindow(this, list, name, spinnerListener, view);
    }

    private void setPopupWindowListener(){
        spinnerListener = null;
        spinnerListener = new SpinerPopWindow.Listener() {
            @Override
            public void onItemClickListener(int id) {
                rspList.clear();
                signInAdapter.notifyDataSetChanged();
                // A type choice stores the option's value as the type parameter and shows its
                // name; a time choice sets the date range through setSearchTime.
                if (isType){
                    map.put("type", infos.get(id).getValue());
                    allSignInRecord.setText(infos.get(id).getName());
                }else {
                    setSearchTime(id);
                    rankByTime.setText(stringsTime.get(id));
                }
                // Any new filter clears the rows and reloads from page 1.
                sendHttpMsg(1);
            }

            @Override
            public void onPopupWindowDismissListener() {

            }
        };
    }

    private void getSearhType(){
        HttpManager httpManager = HttpManager.getInstance();
        HttpRequest httpRequest = httpManager.getRetrofit1().create(HttpRequest.class);
        call = httpRequest.getSignRecordSearchType();
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                // Replaces both lists, so the type popup offers nothing until this response
                // arrives.
                infos = (List<SupplementItemBean>)object;
                stringsType = StringUtil.getNameList(infos);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    private void getSignInList(final boolean isRefresh){
        // A refresh resets paging to page 1 with 5 rows per page before the request is built from
        // the map.
        if (isRefresh){
            resetMap();
        }
        HttpManager httpManager = HttpManager.getInstance();
        HttpRequest httpRequest = httpManager.getRetrofit1().create(HttpRequest.class);
        call = httpRequest.getSignRecordList(map);
        // Cancels the previous list request and records this one as current; thisCall lets each
        // callback check that it is still current.
        if (listCall != null){
            listCall.cancel();
        }
        listCall = call;
        final Call thisCall = call;
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                // A response for a superseded request is dropped so it can't append rows or close
                // animations belonging to the newer one.
                if (thisCall != listCall){
                    return;
                }
                recordBean = (SignInRecordBean) object;
                // On a null or empty page, both the refresh and load-more animations are closed,
                // the end of data is marked, and pageNum stays unchanged.
                if (recordBean.getList() == null || recordBean.getList().size() == 0){
                    smartRefreshLayout.finishRefresh(1000);
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    rspList.addAll(recordBean.getList());
                    // setNoMoreData(false) on refresh re-enables load-more after an earlier page
                    // marked the end.
                    if (isRefresh){
                        smartRefreshLayout.setNoMoreData(false);
                        smartRefreshLayout.finishRefresh(1000);
                    }else {
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                    // Advances only on a non-empty page, e.g. after page 2 loads, pageNum becomes
                    // 3.
                    pageNum ++;
                }
                signInAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                if (thisCall != listCall){
                    return;
                }
                if (isRefresh){
                    smartRefreshLayout.finishRefresh(false);
                }else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    private void getSearchTime(){
        // Positions 0, 1 and 2 here match the cases in setSearchTime.
        stringsTime.add("最新时间");
        stringsTime.add("本周时间");
        stringsTime.add("本月时间");
    }

    /**
     * 0 clears the range; 1 and 2 run from the start of the week or month, as given by DateUtil,
     * to now in milliseconds.
     */
    private void setSearchTime(int id){
        switch (id){
            case 0:
                map.put("startDate", "");
                map.put("endDate", "");
                break;
            case 1:
                map.put("startDate", DateUtil.getTimesWeekmorning());
                map.put("endDate", String.valueOf(System.currentTimeMillis()));
                break;
            case 2:
                map.put("startDate", DateUtil.getTimesMonthmorning());
                map.put("endDate", String.valueOf(System.currentTimeMillis()));
                break;
        }
    }

    private void resetMap(){
        pageNum = 1;
        map.put("pageNum", pageNum+"");
        map.put("pageSize", "5");
    }


}
