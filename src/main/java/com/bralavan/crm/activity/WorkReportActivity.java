/*
 * Lists work reports fetched from the server, filtered by a report type picked from a popup and by
 * two tabs that switch between the approve view and the submit view. onCreate creates the backing
 * list and starts the type request before the views and adapter are built. onResume then loads the
 * list, so it reloads each time the screen comes back to the front, for example after returning
 * from a report's detail screen. The type request fills filterBeans and pullString in the same
 * order, and the popup's chosen index reads both. Every reload clears and refills the one list the
 * adapter holds, then refreshes the adapter.
 */
package com.bralavan.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.activity.report.ReportDetailActivity;
import com.bralavan.crm.adapter.WorkReportAdapter;
import com.bralavan.crm.base.ListActivity;
import com.bralavan.crm.bean.FollowType;
import com.bralavan.crm.bean.waitDeal.WorkReportBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StatusBarUtils;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.SpinerPopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkReportActivity extends ListActivity implements View.OnClickListener {
    private ImageView back;
    private TextView title;
    private LinearLayout layoutTitle;
    private TextView tvMyApprove;
    private TextView tvMySubmit;
    private TextView tvNoData;
    private ListView reportListView;
    private WorkReportAdapter adapter;
    /**
     * Report types from the type request, in the same order as pullString; an index chosen in the
     * popup is read from both lists.
     */
    private List<FollowType> filterBeans = new ArrayList<>();
    private RelativeLayout reportTitle;
    SpinerPopWindow mWindow;
    SpinerPopWindow.Listener listener;
    private List<WorkReportBean> workReportBeans;
    /**
     * Filter value sent with each list request; it stays empty until an item is picked in the
     * popup.
     */
    private String type = "";
    /**
     * False means the approve tab is active, true the submit tab; it goes with type in every list
     * request.
     */
    private boolean isSubmit = false;
    private List<String> pullString = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_report);
        setTitle("工作报告");
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorTitle);
        // initData must run first: it creates workReportBeans, which initView hands to the
        // adapter, so the opposite order would give the adapter a null list.
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well, so this is also the first load, using the starting empty
        // type and the approve tab.
        getWorkReportList(type, isSubmit);
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.work_report);

        layoutTitle = (LinearLayout) findViewById(R.id.layout_title);
        layoutTitle.setOnClickListener(this);

        tvMySubmit = (TextView) findViewById(R.id.tv_my_submit);
        tvMyApprove = (TextView) findViewById(R.id.tv_my_approve);
        tvMySubmit.setOnClickListener(this);
        tvMyApprove.setOnClickListener(this);
        // Marks the approve tab as active, which matches the starting value of isSubmit.
        tvMyApprove.setTextColor(getResources().getColor(R.color.colorTitle));

        tvNoData = (TextView) findViewById(R.id.tv_no_data);

        reportTitle = (RelativeLayout) findViewById(R.id.report_title);
        reportListView = (ListView) findViewById(R.id.list_report);

        adapter = new WorkReportAdapter(workReportBeans, this);
        reportListView.setAdapter(adapter);

        reportListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(WorkReportActivity.this, ReportDetailActivity.class);
                // Passes the tapped report to the detail screen; the cast needs the bean to be
                // Serializable at run time or it throws.
                intent.putExtra("data", (Serializable) workReportBeans.get(position));
                startActivity(intent);
            }
        });
    }

    private void initData() {
        workReportBeans = new ArrayList<>();
        getWorkLogType();
    }

    /**
     * Builds a new popup on each tap; the listener is rebuilt first because the window is created
     * with it.
     */
    private void initListItem(List<String> strings, String title) {
        setPopupWindowListener();
        mWindow = null;
        mWindow = new SpinerPopWindow(this, strings, title, listener, reportTitle);
    }

    private void setPopupWindowListener() {
        listener = null;
        listener = new SpinerPopWindow.Listener() {

            @Override
            public void onPopupWindowDismissListener() {

            }

            @Override
            public void onItemClickListener(int i) {
                // Index i reads both lists, which lines up because both come from the same
                // response; picking item 1 sends filterBeans[1]'s value and shows pullString[1] as
                // the title.
                type = filterBeans.get(i).getValue();
                title.setText(pullString.get(i));
                // Reloads with the new type and keeps the current tab.
                getWorkReportList(type, isSubmit);
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.layout_title:
                // pullString holds the type names once the type request succeeds and is empty until then.
                initListItem(pullString, "???");
                break;

            case R.id.tv_my_approve:
                // Each tab sets isSubmit, swaps the two text colours and reloads, keeping the
                // current type.
                isSubmit = false;
                tvMyApprove.setTextColor(getResources().getColor(R.color.colorTitle));
                tvMySubmit.setTextColor(getResources().getColor(R.color.color_383838));
                getWorkReportList(type, isSubmit);
                break;

            case R.id.tv_my_submit:
                isSubmit = true;
                tvMySubmit.setTextColor(getResources().getColor(R.color.colorTitle));
                tvMyApprove.setTextColor(getResources().getColor(R.color.color_383838));
                getWorkReportList(type, isSubmit);
                break;
        }
    }

    private void getWorkLogType() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestSec.class).getWorkLogType(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                // The response is stored as JSON under "workLogType" in shared preferences, and
                // its names are taken in the same order for the popup.
                filterBeans = (List<FollowType>) t;
                SharedPreferenceUtil.getInstance().putParam("workLogType", GsonUtil.beanToGson(t));
                pullString = StringUtil.getNameList(filterBeans);
            }

            // On failure both lists keep their earlier contents, so the popup keeps showing the
            // empty list.
            @Override
            public void onFail(String msg) {

            }
        });
    }


    private void getWorkReportList(String type, boolean isSubmit) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestSec.class).getWorkReportList(type, isSubmit), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                // The list is cleared and refilled in place rather than replaced, because the
                // adapter keeps a reference to this same list object.
                workReportBeans.clear();
                List<WorkReportBean> beans = (List<WorkReportBean>) t;
                workReportBeans.addAll(beans);
                adapter.notifyDataSetChanged();
                // A non-empty result shows the list and hides the no-data text; an empty result
                // shows the no-data text.
                if (workReportBeans.size() > 0) {
                    reportListView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }

            // On failure the list keeps its last contents and nothing is shown to the user.
            @Override
            public void onFail(String msg) {

            }

        });
    }

}
