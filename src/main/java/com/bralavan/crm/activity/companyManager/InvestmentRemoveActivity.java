/*
 * Shows one step of a flow, taken from the `EntFlowElementRsp` in the "data" extra, and lets the
 * user pick a project manager from a two-level list of departments and their users. `onCreate`
 * fills the text views and requests that list at once. The response is stored in `beans` and
 * clears `mPopupWindow`, so the next opening of the popup builds it from the new data. The popup
 * callback sets `managerStr`, `userId` and `deptId`. The apply click requires a picked manager
 * before it sends those ids with the "id" extra, and a successful upload closes the screen.
 */
package com.bralavan.crm.activity.companyManager;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.DepartListByCurPostLevelBean;
import com.bralavan.crm.bean.companyManager.EntFlowElementRsp;
import com.bralavan.crm.bean.companyManager.FlowItemReq;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.SecondaryPopupWindow;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 招商进度
 */
public class InvestmentRemoveActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built lazily by showManagerDialog and reset to null whenever the list request ends, so a
     * popup built earlier is never reused after new data arrives.
     */
    private SecondaryPopupWindow mPopupWindow = null;
    private String managerStr;
    private String id;
    private TextView leaderOpinion,operater,manager,apply;
    private RelativeLayout appointManager;
    /**
     * Holds only the latest request: uploadResult overwrites the list request, and onPause cancels
     * whichever one is stored.
     */
    private Call call;
    private EntFlowElementRsp rsp;
    /**
     * Starts empty, so opening the popup before the response shows an empty list; set to null on a
     * failed request, which showManagerDialog treats as an error.
     */
    private List<DepartListByCurPostLevelBean> beans = new ArrayList<>();
    private String deptId, userId;
    private FlowItemReq req = new FlowItemReq();
    private SecondaryPopupWindow.SelectCategory selectCategory = new SecondaryPopupWindow.SelectCategory() {

        @Override
        public void selectCategory(int groupPosition, int childPosition) {
            // groupPosition picks the department in beans and childPosition a user inside that
            // department's list; deptId is the department's id, not the user's.
            managerStr = beans.get(groupPosition).getUserinforsps().get(childPosition).getRealName();
            userId = beans.get(groupPosition).getUserinforsps().get(childPosition).getUserId();
            deptId = beans.get(groupPosition).getId();
            manager.setText(managerStr);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_investment_remove);
        setTitle("招商进度");
        // "data" supplies the texts shown by setData; "id" identifies the record sent along with
        // the chosen manager.
        rsp = (EntFlowElementRsp) getIntent().getSerializableExtra("data");
        id = getIntent().getStringExtra("id");
        initView();
        // Requested right away so the list is usually ready before the user taps the manager row.
        getAppointManager();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // No request is restarted on resume, so a list request cancelled here leaves beans as it
        // was.
        if (null != call){
            call.cancel();
        }
    }

    private void initView() {
        appointManager = (RelativeLayout) findViewById(R.id.appoint_manager);
        appointManager.setOnClickListener(this);
        leaderOpinion = (TextView) findViewById(R.id.leader_opinion);
        operater = (TextView) findViewById(R.id.operator);
        apply = (TextView) findViewById(R.id.apply);
        apply.setOnClickListener(this);
        manager = (TextView) findViewById(R.id.manager);
        setData();
    }

    private void setData() {
        leaderOpinion.setText(rsp.getHandDesc());
        // Position and assignee are joined by four dashes, e.g. "A" and "B" show as "A----B".
        operater.setText(rsp.getAssignPosition()+"----"+rsp.getAssign());
        apply.setText(rsp.getCurrentProcOpertion());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.appoint_manager:
                showManagerDialog();
                break;
            case R.id.apply:
                // managerStr is set only by the popup callback, together with deptId and userId,
                // so this check also ensures both ids exist before uploading.
                if (StringUtil.isEmpty(managerStr)) {
                    Toast.makeText(InvestmentRemoveActivity.this, "请选择项目经理", Toast.LENGTH_LONG).show();
                    return;
                }
                uploadResult();
                break;
        }
    }

    private void getAppointManager() {
        HttpManager manager =  HttpManager.getInstance();
        call = manager.getRetrofit1().create(HttpRequest.class).getAppointManager();
        manager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                // Unchecked cast: the listener delivers the parsed body as Object.
                beans = (List<DepartListByCurPostLevelBean>)object;
                mPopupWindow = null;
            }

            @Override
            public void onFail(String str) {
                // null marks the failure so showManagerDialog shows a toast instead of building a
                // popup.
                beans = null;
                mPopupWindow = null;
            }
        });
    }

    /**
     * 指派项目经理
     */
    private void showManagerDialog(){
        // A new popup is made on first open and after each list response; otherwise the existing
        // one is reused.
        if (mPopupWindow == null) {
            if(null == beans){
                Toast.makeText(this, "获取列表失败！", Toast.LENGTH_LONG).show();
                return;
            }
            mPopupWindow = new SecondaryPopupWindow(beans,this,selectCategory);
        }
        mPopupWindow.showAsDropDown(appointManager, 0, 0);
    }

    private void uploadResult() {
        HttpManager manager =  HttpManager.getInstance();
        call = manager.getRetrofit1().create(HttpRequest.class).uploadAppointManager(id, deptId, userId);
        manager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                // The screen closes only after the server accepts; on failure it stays open so the
                // user can retry.
                finish();
            }

            @Override
            public void onFail(String str) {
                ToastUtils.showToast(InvestmentRemoveActivity.this,"",str);
            }
        });
    }
}
