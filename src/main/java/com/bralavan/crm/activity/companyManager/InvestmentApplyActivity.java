/*
 * Shows the apply step of an enterprise workflow from data passed in by the caller, without
 * fetching it. onCreate reads the flow state and enterprise id from intent extras, and initView
 * fills the apply layout from them. The apply button posts an approval with the typed opinion, and
 * the activity closes once the server accepts it.
 */
package com.bralavan.crm.activity.companyManager;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.EntFlowElementRsp;
import com.bralavan.crm.bean.companyManager.FlowItemReq;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.view.ToastUtils;

import retrofit2.Call;

/**
 * 申请界面,准备下一级未开始界面
 */
public class InvestmentApplyActivity extends BaseActivity {
    private TextView nextProgess, currentProgress, leaderOpinion, operator, apply;
    private LinearLayout layoutEdit;
    private String id;
    private EditText opinion;
    private FlowItemReq req = new FlowItemReq();
    private EntFlowElementRsp rsp;
    private Call call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_investment_apply);
        setTitle("招商进度");
        // Needs the serialized flow state under "data" and the enterprise id under "id"; initView
        // reads rsp directly.
        rsp = (EntFlowElementRsp) getIntent().getSerializableExtra("data");
        id = getIntent().getStringExtra("id");
        initView();
    }

    private void initView() {
        apply =  findViewById(R.id.apply);
        layoutEdit = findViewById(R.id.layout_edit);
        //判断是否是自己申请的流程
        if (!rsp.isCurFlowOpFlag()) {
            apply.setVisibility(View.GONE);
            // When the user cannot act on this step, both the button and the opinion area are
            // hidden.
            layoutEdit.setVisibility(View.GONE);
        } else {
            apply.setText(rsp.getCurrentProcOpertion());
        }
        currentProgress = findViewById(R.id.current_progress);
        nextProgess = findViewById(R.id.next_progress);
        leaderOpinion =  findViewById(R.id.leader_opinion);
        operator = findViewById(R.id.operator);
        opinion = findViewById(R.id.opinion);
        // Must run after the lookups above, which it writes into.
        setData();
        // Posts right away; the opinion text is not checked before sending.
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //执行申请
                uploadCheckResult();
            }
        });
        layoutEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opinion.requestFocus();
                //弹出软键盘
                InputMethodManager manager = ((InputMethodManager) opinion.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                // toggleSoftInput toggles, so tapping again with the keyboard open can hide it.
                manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * 设置界面数据
     */
    private void setData() {
        currentProgress.setText(rsp.getCurrentProcStatus());
        nextProgess.setText(rsp.getNextProcStatus());
        leaderOpinion.setText(rsp.getHandDesc());
        operator.setText(rsp.getAssignPosition() + "----" + rsp.getAssign());
    }

    /**
     * 进行上传申请结果
     */
    private void uploadCheckResult() {
        // This screen only submits approvals, so flowResult is always 1.
        req.setObjId(id);
        req.setFlowResult(1);
        req.setHandleDesc(opinion.getText().toString());
        HttpManager httpManager = HttpManager.getInstance();
        call = httpManager.getRetrofit1().create(HttpRequest.class).checkFlow(req);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                // Closing on success returns to the previous screen; failure shows the message and
                // keeps this one open.
                finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(InvestmentApplyActivity.this, "", msg);
            }
        });
    }
}
