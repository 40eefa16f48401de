/*
 * Shows the current user's resignation application state and routes to the create, edit, revoke or
 * view screens. The state is fetched in onResume rather than onCreate, so coming back from those
 * screens refreshes it. setData then switches between the create button and the status panel, and
 * sets the status text and the action button label from the status string. onClick reads the same
 * lzsqdBean, so its buttons act on the last fetched state.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.oa.bean.LzsqdBean;

public class LzsqdActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvLeave;
    private TextView tvSee;
    private TextView tvReback;
    private TextView tvStatus;
    private LinearLayout layoutAdd;
    /**
     * The last state returned by getLzsqdStatus; it is null until the first response arrives.
     */
    private LzsqdBean lzsqdBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_lzsqd);
        setTitle("离职申请单");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to this screen, so an application added, edited or revoked
        // elsewhere is reflected.
        getStatus();
    }

    private void initView() {
        tvLeave = findViewById(R.id.tv_leave);
        tvSee = findViewById(R.id.tv_see);
        tvReback = findViewById(R.id.tv_reback);
        tvStatus = findViewById(R.id.tv_status);
        layoutAdd = findViewById(R.id.layout_add);
        tvLeave.setOnClickListener(this);
        tvSee.setOnClickListener(this);
        tvReback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_leave:
                Intent intent=new Intent(this,AddLzsqdActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_see:
                Intent intent3 = new Intent(this, LzsqdDetailActivity.class);
                intent3.putExtra("id", lzsqdBean.getId());
                startActivity(intent3);
                break;
            case R.id.tv_reback:
                // The action depends on status: draft or withdrawn opens the add screen in modify
                // mode for this id. Approving opens the detail screen with type "is_reback" and
                // status false to revoke it, and any other status opens the plain detail view.
                if (lzsqdBean.getStatus().equals("APPLICATION_STATUS.DRAFT")
                        ||lzsqdBean.getStatus().equals("APPLICATION_STATUS.WITHDREW")) {
                    Intent intent1 = new Intent(this, AddLzsqdActivity.class);
                    intent1.putExtra("id", lzsqdBean.getId());
                    intent1.putExtra("isModify", true);
                    startActivity(intent1);
                }else if (lzsqdBean.getStatus().equals("APPLICATION_STATUS.APPROVING")) {
                    Intent intent2 = new Intent(this, LzsqdDetailActivity.class);
                    intent2.putExtra("id", lzsqdBean.getId());
                    intent2.putExtra("type", "is_reback");
                    intent2.putExtra("status", false);
                    startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(this, LzsqdDetailActivity.class);
                    intent2.putExtra("id", lzsqdBean.getId());
                    startActivity(intent2);
                }
                break;
            default:
        }
    }

    private void setData() {
        // If isAdd is false, only the create button shows. Otherwise the status panel shows, and
        // the status string picks both the message and the button text; for any status other than
        // the three named ones, the action button is hidden.
        if (lzsqdBean.isAdd()) {
            layoutAdd.setVisibility(View.VISIBLE);
            tvLeave.setVisibility(View.GONE);
            tvReback.setVisibility(View.VISIBLE);
            if (lzsqdBean.getStatus().equals("APPLICATION_STATUS.DRAFT")) {
                tvStatus.setText("你的离职申请单已提交草稿");
                tvReback.setText("编辑离职申请单");
            } else if (lzsqdBean.getStatus().equals("APPLICATION_STATUS.WITHDREW")) {
                tvStatus.setText("你的离职申请单已被撤回");
                tvReback.setText("编辑离职申请单");
            } else if (lzsqdBean.getStatus().equals("APPLICATION_STATUS.APPROVING")) {
                tvStatus.setText("你的离职申请单正在审批中");
                tvReback.setText("撤回离职申请单");
            } else {
                tvStatus.setText("审批完毕，请前往办理离职交接");
                tvReback.setVisibility(View.GONE);
            }
        } else {
            layoutAdd.setVisibility(View.GONE);
            tvLeave.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Failure is ignored, so the screen keeps whatever state it showed before.
     */
    private void getStatus() {
        HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequestOa.class).getLzsqdStatus()
                , new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object object) {
                        lzsqdBean = (LzsqdBean) object;
                        setData();
                    }

                    @Override
                    public void onFail(String errorMessage) {
                    }
                });
    }
}
