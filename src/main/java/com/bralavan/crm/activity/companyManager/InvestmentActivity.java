/*
 * Shows one enterprise's investment workflow step and lets the user act on it. onCreate reads the
 * enterprise id and requests the flow status. When the answer arrives, judgeNextView swaps the
 * content layout to one of three screens: manager appointment, apply or review. The matching init
 * method then binds that layout's views, so view fields are only set for the chosen screen. The
 * shared rsp, req and isApply fields carry the server answer, the outgoing request and the screen
 * mode into the single onClick handler. That handler checks the opinion text or the chosen manager
 * and posts the result, and a successful post closes the activity.
 */
package com.bralavan.crm.activity.companyManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseViewActivity;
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
public class InvestmentActivity extends BaseViewActivity implements View.OnClickListener {
    /**
     * Each init method looks up only the views in its own layout, so fields from the other layouts
     * stay null. operator and operater both bind R.id.operator: operator in the apply layout,
     * operater in the appointment layout.
     */
    private TextView agree, reject, nextProgress, currentProgress, leaderOpinion, manager, operator, operater,
            tvOpinionLast, applyProgress, apply;
    private LinearLayout layoutBtn, layoutEdit;
    private EditText opinion;
    private RelativeLayout appointManager;
    private String userId, deptId, managerStr, entId;
    /**
     * One request object is reused across clicks; each submit path overwrites flowResult, objId
     * and handleDesc before posting.
     */
    private FlowItemReq req = new FlowItemReq();
    /**
     * Null until getFlowStatus succeeds; every init and set method reads it, so they run only from
     * judgeNextView after that success.
     */
    private EntFlowElementRsp rsp;
    /**
     * Holds the most recent checkFlow, getAppointManager or uploadAppointManager call;
     * getFlowStatus passes its call straight to request without storing it.
     */
    private Call call;
    private SecondaryPopupWindow mPopupWindow = null;
    /**
     * Starts as an empty list, not null. getAppointManager replaces it with the server list, which
     * may be null, or with null when the request fails.
     */
    private List<DepartListByCurPostLevelBean> beans = new ArrayList<>();
    /**
     * groupPosition indexes a department in beans and childPosition a user inside it. For example,
     * (1, 0) takes the first user of the second department. It stores that user's name, user id
     * and department id: managerStr gates the apply button and uploadResult sends the two ids.
     */
    private SecondaryPopupWindow.SelectCategory selectCategory = new SecondaryPopupWindow.SelectCategory() {
        @Override
        public void selectCategory(int groupPosition, int childPosition) {
            String s = beans.get(groupPosition).getOrgName();
            managerStr = beans.get(groupPosition).getUserinforsps().get(childPosition).getRealName();
            userId = beans.get(groupPosition).getUserinforsps().get(childPosition).getUserId();
            deptId = beans.get(groupPosition).getId();
            manager.setText(managerStr);
        }
    };
    /**
     * True only while the apply layout is shown; onClick uses it to decide whether R.id.apply
     * submits an application or appoints a manager.
     */
    private boolean isApply = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placeholder content; judgeNextView replaces it once the flow status arrives.
        setChildView(R.layout.activity_investment);
        setTitle("招商进度");
        // Sent as the argument of getFlowStatus, as objId in checkFlow requests and with
        // uploadAppointManager.
        entId = getIntent().getStringExtra("entId");
        setRightTv("企业");
        // The right title button opens CustomerDetailActivity for the same enterprise id.
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvestmentActivity.this, CustomerDetailActivity.class);
                intent.putExtra("entId", entId);
                startActivity(intent);
            }
        });
        // If this request fails, onFail shows the error and the screen stays on the placeholder
        // layout.
        getFlowStatus();//获取状态,判断显示的界面
    }

    /**
     * 申请界面,准备下一级未开始界面
     */
    private void initApplyView() {
        apply = findViewById(R.id.apply);
        layoutEdit = findViewById(R.id.layout_edit);
        // Tapping the edit area goes through onClick, which focuses the opinion field and toggles
        // the keyboard.
        layoutEdit.setOnClickListener(this);
        //判断是否是自己申请的流程
        if (!rsp.isCurFlowOpFlag()) {
            // With both hidden, this layout offers no way to submit.
            apply.setVisibility(View.GONE);
            layoutEdit.setVisibility(View.GONE);
        } else {
            apply.setText(rsp.getCurrentProcOpertion());
        }
        currentProgress = findViewById(R.id.current_progress);
        nextProgress = findViewById(R.id.next_progress);
        leaderOpinion = findViewById(R.id.leader_opinion);
        operator = findViewById(R.id.operator);
        opinion = findViewById(R.id.opinion);
        // Must follow the four lookups above, because it writes into those views.
        setApplyData();
        apply.setOnClickListener(this);
    }

    /**
     * 准备审核界面,用于审核
     */
    private void initCheckView() {
        opinion = findViewById(R.id.opinion);//用户输入的审核意见
        agree = findViewById(R.id.agree);//同意
        reject = findViewById(R.id.reject);//拒绝
        agree.setOnClickListener(this);
        reject.setOnClickListener(this);
        tvOpinionLast = findViewById(R.id.tv_opinion_last);//上一次的审核意见
        currentProgress = findViewById(R.id.current_progress);//当前进展状态
        nextProgress = findViewById(R.id.next_progress);//下一级进展状态
        applyProgress = findViewById(R.id.apply_progress);//待审批的申请进展
        layoutBtn = findViewById(R.id.layout_btn);
        layoutEdit = findViewById(R.id.layout_edit);
        layoutEdit.setOnClickListener(this);
        //设置界面数据
        currentProgress.setText(rsp.getCurrentProcStatus());
        nextProgress.setText(rsp.getNextProcStatus());
        // The pending-application row and the next-step row both show the next step's status.
        applyProgress.setText(rsp.getNextProcStatus());
        tvOpinionLast.setText(rsp.getHandDesc());
        //判断能否流程
        if (!rsp.isCurFlowOpFlag()) {
            layoutBtn.setVisibility(View.GONE);//隐藏按钮
            layoutEdit.setVisibility(View.GONE);//隐藏编辑框
        } else {
            // Both are set to visible explicitly rather than relying on the layout's defaults.
            layoutEdit.setVisibility(View.VISIBLE);
            layoutBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 项目经理指派下一级 ,准备流程走完界面
     */
    private void initRemoveView() {
        appointManager = findViewById(R.id.appoint_manager);
        appointManager.setOnClickListener(this);
        leaderOpinion = findViewById(R.id.leader_opinion);
        operater = findViewById(R.id.operator);

        apply = findViewById(R.id.apply);
        apply.setOnClickListener(this);

        manager = findViewById(R.id.manager);
        // Runs after the lookups above because it fills leaderOpinion, operater and apply.
        setRemoveData();
        //获取指派的项目经理
        getAppointManager();
    }

    /**
     * 流程走完设置界面数据
     */
    private void setRemoveData() {
        leaderOpinion.setText(rsp.getHandDesc());
        // Joins position and name with four dashes, so position "A" and name "B" show as "A----B";
        // a null part prints as "null" under Java string concatenation.
        operater.setText(rsp.getAssignPosition() + "----" + rsp.getAssign());
        apply.setText(rsp.getCurrentProcOpertion());//获取当前按钮的名字
    }

    /**
     * 设置申请界面数据
     */
    private void setApplyData() {
        currentProgress.setText(rsp.getCurrentProcStatus());
        nextProgress.setText(rsp.getNextProcStatus());
        leaderOpinion.setText(rsp.getHandDesc());
        operator.setText(rsp.getAssignPosition() + "----" + rsp.getAssign());
    }

    /**
     * 判断由后台告知跳转到哪个界面
     */
    private void judgeNextView() {
        Intent intent = new Intent();
        boolean flowCheck = rsp.isFlowCheck();//判断能否审核
        boolean curFlowOpFlag = rsp.isCurFlowOpFlag();
        boolean curFlowLastFlag = rsp.isCurFlowLastFlag();
        intent.putExtra("id", entId);
        intent.putExtra("data", rsp);
        // Last step and operable leads to the manager appointment layout; last step but not
        // operable leads to apply. Otherwise flowCheck true leads to review, and false to apply.
        // isApply is set before each init so onClick routes the apply button correctly.
        if (curFlowLastFlag) {
            if (curFlowOpFlag) {
                //调转到流程走完界面
                isApply = false;
                setChildView(R.layout.activity_investment_remove);
                initRemoveView();
            } else {//表示下一级未开始界面,可以进行申请,跳转到新的申请界面
                //调转到申请界面
                isApply = true;
                setChildView(R.layout.activity_investment_apply);
                initApplyView();
            }
        } else {
            //判断能否审核
            if (flowCheck) {
                //跳转到审核意见界面
                isApply = false;
                setChildView(R.layout.activity_investment_check);
                initCheckView();
            } else {
                //跳转到申请界面
                isApply = true;
                setChildView(R.layout.activity_investment_apply);
                initApplyView();
            }
        }
    }

    /**
     * 获取招商进度详细情况
     */
    private void getFlowStatus() {
        // Runs once from onCreate; on success the cast result becomes rsp and judgeNextView builds
        // the screen.
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequest.class).getFlowStatus(entId),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object response) {
                        rsp = (EntFlowElementRsp) response;
                        judgeNextView();
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showToast(InvestmentActivity.this, "", msg);
                    }
                });
    }

    /**
     * 进行上传申请结果
     */
    private void uploadCheckResult() {
        // Shared by agree, reject and apply-mode submits; the caller must fill req first through
        // getCheckReq or getApplyReq. Success closes the activity, and failure shows the message
        // and leaves the screen as it is.
        HttpManager httpManager = HttpManager.getInstance();
        call = httpManager.getRetrofit1().create(HttpRequest.class).checkFlow(req);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(InvestmentActivity.this, "", msg);
            }
        });
    }

    /**
     * 获取项目经理列表
     */
    private void getAppointManager() {
        // Started from initRemoveView, so taps on the appointment row before it answers work with
        // the initial empty list.
        HttpManager httpManager = HttpManager.getInstance();
        call = httpManager.getRetrofit1().create(HttpRequest.class).getAppointManager();
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                // Unchecked cast; the response replaces the list wholesale. If the popup was
                // already built, it is dropped so the next tap rebuilds it with this list.
                beans = (List<DepartListByCurPostLevelBean>) response;
                mPopupWindow = null;
            }

            @Override
            public void onFail(String msg) {
                // A null list makes showManagerDialog show a failure toast instead of opening the
                // popup.
                beans = null;
                mPopupWindow = null;
            }
        });
    }

    /**
     * 展示项目经理列表
     */
    private void showManagerDialog() {
        // The popup is built once and reused until the manager list request completes.
        if (mPopupWindow == null) {
            // Only a null list (null response or failed request) is caught here. The initial
            // empty list passes and opens an empty popup.
            if (beans == null) {
                Toast.makeText(InvestmentActivity.this, "获取列表失败！", Toast.LENGTH_LONG).show();
                return;
            }
            // Built from the list as it is now, with selectCategory receiving the chosen
            // department and user.
            mPopupWindow = new SecondaryPopupWindow(beans, InvestmentActivity.this, selectCategory);
        }
        // Drops down under the appointment row with no offset.
        mPopupWindow.showAsDropDown(appointManager, 0, 0);
    }

    /**
     * 指定项目经理
     */
    private void uploadResult() {
        // Sends the department and user ids stored by selectCategory; onClick calls this only
        // after a manager name was picked.
        HttpManager httpManager = HttpManager.getInstance();
        call = httpManager.getRetrofit1().create(HttpRequest.class).uploadAppointManager(entId, deptId, userId);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(InvestmentActivity.this, "", msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.appoint_manager:
                showManagerDialog();
                break;
            case R.id.reject:
                // Reject posts -1 and agree posts 1. If the opinion check then fails, the value
                // stays in req unsent until the next click overwrites it.
                req.setFlowResult(-1);
                if (getCheckReq())
                    uploadCheckResult();
                break;
            case R.id.agree:
                req.setFlowResult(1);
                if (getCheckReq())
                    uploadCheckResult();

                break;
            case R.id.apply:
                // Not in apply mode means the appointment layout, where the button needs a
                // selected manager before uploadResult runs.
                if (!isApply) {
                    if (StringUtil.isEmpty(managerStr))
                        Toast.makeText(InvestmentActivity.this, "请选择项目经理", Toast.LENGTH_LONG).show();
                    else uploadResult();
                } else {
                    // Apply mode: getApplyReq fills req with approval 1 and the opinion, then the
                    // same checkFlow upload is used.
                    if (getApplyReq())
                        uploadCheckResult();
                }
                break;
            case R.id.layout_edit:
                opinion.requestFocus();
                //弹出软键盘
                InputMethodManager manager = ((InputMethodManager) opinion.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                // toggleSoftInput toggles, so a second tap while the keyboard is open can hide it.
                manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }

    /**
     * 获取申请界面是否可以提交的请求
     */
    private boolean getApplyReq() {
        // TextUtils.isEmpty is true only for null or zero length, so an opinion made of spaces
        // passes.
        if (TextUtils.isEmpty(opinion.getText().toString())) {

            ToastUtils.showToast(InvestmentActivity.this, "", "请输入描述意见");
            return false;
        }
        req.setObjId(entId);
        req.setFlowResult(1);
        req.setHandleDesc(opinion.getText().toString());
        return true;

    }

    /**
     * Fills objId and handleDesc but leaves flowResult as the agree or reject branch set it.
     */
    private boolean getCheckReq() {
        String s = opinion.getText().toString();
        if (StringUtil.isEmpty(s)) {
            ToastUtils.showToast(InvestmentActivity.this, "", "请输入描述意见");
            return false;
        }
        req.setHandleDesc(s);
        req.setObjId(entId);
        return true;
    }
}
