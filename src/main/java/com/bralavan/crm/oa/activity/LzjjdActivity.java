/*
 * Shows the state of the user's resignation handover form and routes to creating, editing, viewing
 * or withdrawing it. The status is fetched again on every onResume, so returning from those
 * screens refreshes it. setData then decides between two gating messages (resignation not yet
 * submitted, or not yet archived), the status block for an existing handover, and the default
 * create entry. The click handlers read the last fetched LzjjdBean to choose the target screen and
 * its extras.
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
import com.bralavan.crm.oa.bean.LzjjdBean;

//离职交接单
public class LzjjdActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout layoutAdd;
    private TextView tvLeave,tvSee,tvReback,tvStatus;
    /**
     * These keep the layout's original label and colour for tvLeave, so setData can restore them
     * after showing a gating message.
     */
    private CharSequence leaveText;
    private int leaveColor;
    /**
     * This stays null until the first successful status response.
     */
    private LzjjdBean lzjjdBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_lzjjd);
        setTitle("离职交接单");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate picks up changes made on the add, edit or detail
        // screens.
        getStatus();
    }

    private void initView() {
        tvLeave= (TextView) findViewById(R.id.tv_leave);
        tvSee= (TextView) findViewById(R.id.tv_see);
        tvReback= (TextView) findViewById(R.id.tv_reback);
        tvStatus= (TextView) findViewById(R.id.tv_status);
        layoutAdd= (LinearLayout) findViewById(R.id.layout_add);
        leaveText=tvLeave.getText();
        leaveColor=tvLeave.getCurrentTextColor();

        tvLeave.setOnClickListener(this);
        tvSee.setOnClickListener(this);
        tvReback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_leave:
                // Creation is blocked once a status is known and the resignation is either missing
                // or not yet archived. When no status has arrived yet, the tap still opens
                // AddLzjjdActivity.
                if(lzjjdBean!=null&&(!lzjjdBean.isDimission()||!lzjjdBean.isDimissionArchived())) {
                    break;
                }
                startActivity(new Intent(LzjjdActivity.this,AddLzjjdActivity.class));
                break;
            case R.id.tv_see:
                Intent intent=new Intent(LzjjdActivity.this,LzjjdDetailActivity.class);
                intent.putExtra("id",lzjjdBean.getId());
                startActivity(intent);
                break;
            case R.id.tv_reback:
                // Draft and withdrawn forms open the add screen in edit mode with isModify true.
                if(lzjjdBean.getDimissionHandoverStatus().equals("APPLICATION_STATUS.DRAFT")||
                        lzjjdBean.getDimissionHandoverStatus().equals("APPLICATION_STATUS.WITHDREW")) {
                    Intent intent1=new Intent(LzjjdActivity.this,AddLzjjdActivity.class);
                    intent1.putExtra("id",lzjjdBean.getId());
                    intent1.putExtra("isModify",true);
                    startActivity(intent1);
                }else {
                    // A form under approval opens the detail screen with type "is_reback" and
                    // status false, the extras for withdraw mode. Any other status opens the plain
                    // detail view.
                    if(lzjjdBean.getDimissionHandoverStatus().equals("APPLICATION_STATUS.APPROVING")) {
                        Intent intent2=new Intent(LzjjdActivity.this,LzjjdDetailActivity.class);
                        intent2.putExtra("id",lzjjdBean.getId());
                        intent2.putExtra("type","is_reback");
                        intent2.putExtra("status",false);
                        startActivity(intent2);
                    }else {
                        Intent intent2=new Intent(LzjjdActivity.this,LzjjdDetailActivity.class);
                        intent2.putExtra("id",lzjjdBean.getId());
                        startActivity(intent2);
                    }
                }
                break;
        }

    }

    private void setData() {
        // The checks run in order: no resignation, then not archived, then the handover state.
        // Only an archived resignation reaches the handover branch.
        if(!lzjjdBean.isDimission()) {
            tvLeave.setVisibility(View.VISIBLE);
            tvLeave.setText("请先提交离职申请单");
            tvLeave.setTextColor(getResources().getColor(R.color.color_383838));
        }else if(!lzjjdBean.isDimissionArchived()){
            tvLeave.setVisibility(View.VISIBLE);
            tvLeave.setText("请先等待离职申请单归档");
            tvLeave.setTextColor(getResources().getColor(R.color.color_383838));
        }else {
            // An existing handover replaces the create entry with the status block. tvReback
            // offers edit for draft or withdrawn, withdraw for approving, and is hidden for every
            // other status.
            if(lzjjdBean.isDimissionHandover()) {
                layoutAdd.setVisibility(View.VISIBLE);
                tvLeave.setVisibility(View.GONE);

                tvReback.setVisibility(View.VISIBLE);

                if(lzjjdBean.getDimissionHandoverStatus().equals("APPLICATION_STATUS.DRAFT")) {
                    tvStatus.setText("你的离职交接单已提交草稿");
                    tvReback.setText("编辑离职交接单");
                }else if(lzjjdBean.getDimissionHandoverStatus().equals("APPLICATION_STATUS.WITHDREW")) {
                    tvStatus.setText("你的离职交接单已被撤回");
                    tvReback.setText("编辑离职交接单");
                }else if(lzjjdBean.getDimissionHandoverStatus().equals("APPLICATION_STATUS.APPROVING")) {
                    tvStatus.setText("你的离职交接单正在审批中");
                    tvReback.setText("撤回离职交接单");
                }else {
                    tvStatus.setText("审批完毕，请前往办理离职交接");
                    tvReback.setVisibility(View.GONE);
                }
            }else {
                // With no handover yet, the create entry is shown again with the text and colour
                // saved in initView, undoing any earlier gating message.
                layoutAdd.setVisibility(View.GONE);
                tvLeave.setVisibility(View.VISIBLE);
                tvLeave.setText(leaveText);
                tvLeave.setTextColor(leaveColor);
            }
        }

    }

    private void getStatus() {
        HttpManager manager=HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getLzjjdStatus(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                lzjjdBean= (LzjjdBean) result;
                setData();
            }

            @Override
            public void onFail(String error) {

            }
        });
    }
}
