/*
 * Shows a workflow review step from data passed in by the caller and sends an agree or reject
 * decision. onCreate reads the enterprise id and serialized flow state from intent extras, and
 * initView fills the review layout from them. It hides the buttons and opinion area when the user
 * cannot act on this step. A click stores 1 or -1 in the shared request, and uploadCheckResult
 * adds the opinion and id, posts it and closes on success.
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
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.ToastUtils;

import retrofit2.Call;

/**
 * 准备审核界面,用于审核
 */
public class InvestmentCheckActivity extends BaseActivity implements View.OnClickListener {
    private TextView agree, reject, nextProgress, currentProgress, tvOpinionLast, applyProgress;
    private LinearLayout layoutBtn, layoutEdit;
    private EditText opinion;
    /**
     * Reused across clicks; each click overwrites flowResult before uploadCheckResult adds the
     * opinion and id.
     */
    private FlowItemReq req = new FlowItemReq();
    private EntFlowElementRsp rsp;
    private String id;
    private Call call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_investment_check);
        setTitle("招商进度");
        id = getIntent().getStringExtra("id");
        // Needs both extras; initView reads rsp without a null check.
        rsp = (EntFlowElementRsp) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        opinion = findViewById(R.id.opinion);//用户输入的审核意见
        agree =  findViewById(R.id.agree);//同意
        reject =  findViewById(R.id.reject);//拒绝
        agree.setOnClickListener(this);
        reject.setOnClickListener(this);
        tvOpinionLast = findViewById(R.id.tv_opinion_last);//上一次的审核意见
        currentProgress =  findViewById(R.id.current_progress);//当前进展状态
        nextProgress =  findViewById(R.id.next_progress);//下一级进展状态
        applyProgress = findViewById(R.id.apply_progress);//待审批的申请进展
        layoutBtn =  findViewById(R.id.layout_btn);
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
            // Both are shown explicitly rather than relying on the layout's defaults.
            layoutEdit.setVisibility(View.VISIBLE);
            layoutBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reject:
                // Reject sends -1 and agree sends 1. If the opinion is empty, that value stays in
                // req unsent until the next click overwrites it.
                req.setFlowResult(-1);
                uploadCheckResult();
                break;
            case R.id.agree:
                req.setFlowResult(1);
                //上传同意的意见
                uploadCheckResult();
                break;
            case R.id.layout_edit:
                opinion.requestFocus();
                //弹出软键盘
                InputMethodManager manager = ((InputMethodManager) opinion.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                // toggleSoftInput toggles, so a second tap with the keyboard open can hide it.
                manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }

    private void uploadCheckResult() {
        // An empty opinion stops here with a prompt and nothing is sent.
        String s = opinion.getText().toString();
        if (StringUtil.isEmpty(s)) {
            ToastUtils.showToast(InvestmentCheckActivity.this, "", "请输入描述意见");
            return;
        }
        req.setHandleDesc(s);
        req.setObjId(id);
        HttpManager httpManager = HttpManager.getInstance();
        call = httpManager.getRetrofit1().create(HttpRequest.class).checkFlow(req);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                // Closing on success returns to the previous screen; on failure the server message
                // is shown and the screen stays.
                finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(InvestmentCheckActivity.this, "", msg);
            }
        });
    }
}
