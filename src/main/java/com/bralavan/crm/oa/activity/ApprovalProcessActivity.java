/*
 * Shows an approval flow chart as a vertical list of nodes. getDetail fetches the process for the
 * "code" and "id" intent extras. getInfo puts the nodes in order by following the relation list
 * and collects them into list, which setAdapter binds to a RecyclerView that does not scroll
 * itself. Tapping a node opens ProcessDetailActivity with that node.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.listener.RecyItemOnclickListener;
import com.bralavan.crm.oa.adapter.ApprovalProcessAdapter;
import com.bralavan.crm.oa.bean.FlowElementRelRsp;
import com.bralavan.crm.oa.bean.FlowElementRsp;
import com.bralavan.crm.oa.bean.ProcessDetailRsp;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.utils.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description:审批流程页面
 */

public class ApprovalProcessActivity extends BaseActivity {
    private RecyclerView recyProcess;
    private LinearLayout.LayoutParams[] layoutParams = new LinearLayout.LayoutParams[100];
    private String entityCode;
    private String applicationId;
    private String targetId;
    private ApprovalProcessAdapter adapter;

    private ProcessDetailRsp detailRsp;

    /**
     * All nodes of the process as returned, in server order.
     */
    List<FlowElementRsp> rsps = new ArrayList<>();
    /**
     * Directed links between nodes, each holding a sourceId and a targetId.
     */
    List<FlowElementRelRsp> relRsps = new ArrayList<>();
    /**
     * Nodes in display order, filled by getRsp; the adapter is bound to this same list.
     */
    List<FlowElementRsp> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_approval_process);
        entityCode = getIntent().getStringExtra("code");
        applicationId = getIntent().getStringExtra("id");
        setTitle("审批流程图");
        initView();
        getDetail();

    }

    private void initView() {
        recyProcess = findViewById(R.id.recy_process);
    }

    private void getDetail() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class)
                .getApprovalProcess(entityCode, applicationId), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                detailRsp = (ProcessDetailRsp) object;
                getInfo();
                // The adapter is built only after getInfo has filled list; each successful
                // response creates a new adapter.
                setAdapter();
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(ApprovalProcessActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setAdapter(){
        adapter = new ApprovalProcessAdapter(this,list);
        LinearLayoutManager manager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyProcess.setAdapter(adapter);
        recyProcess.setLayoutManager(manager);
        recyProcess.setItemAnimator(new DefaultItemAnimator());
        adapter.setListener(new RecyItemOnclickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(ApprovalProcessActivity.this,ProcessDetailActivity.class);
                // The tapped node is passed whole as the "data" extra, so FlowElementRsp has to be
                // Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("data",list.get(position));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {

            }
        });
    }


    /**
     * 获取每个节点的内容和节点顺序
     */
    private void getInfo() {
        //获取“关系”数据
        relRsps = detailRsp.getNodeRels();
        //获取“节点”数据
        rsps = detailRsp.getNodes();
        //从第一条关系的targetId开始
        targetId = relRsps.get(0).getTargetId();
        //依次查找以当前targetId为起点的关系，获取当前节点并移到下一个目标节点
        for (int i = 0; i < relRsps.size(); i++) {
            // One forward pass follows a relation only when it comes after the relation that
            // produced the current targetId. With [A→B, B→C, C→D], it adds B, then C, and stops
            // holding D; A and D are not added, because A is only a source and no relation starts
            // at D. At least one relation is expected.
            if (targetId.equals(relRsps.get(i).getSourceId())) {
                //获取当前targetId节点的数据
                getRsp(targetId);
                //获取下一个targetId
                targetId = relRsps.get(i).getTargetId();
            }
        }
    }

    /**
     * 通过递归获取某节点之后的所有节点
     */
    private void travel(String targetId) {
        // Depth-first walk: for every relation leaving targetId, it adds that relation's target
        // node and then recurses from it, so each branch is listed in turn.
        for (int i = 0; i < relRsps.size(); i++) {
            if (targetId.equals(relRsps.get(i).getSourceId())) {
                getRsp(relRsps.get(i).getTargetId());
                travel(relRsps.get(i).getTargetId());
            }
        }
    }

    /**
     * 查找Id匹配的节点，把节点数据储存起来
     *
     */
    private void getRsp(String targetId) {
        // Linear scan that appends every node whose id matches; an id with no match adds nothing.
        for (int i = 0; i < rsps.size(); i++) {
            if (targetId.equals(rsps.get(i).getId())) {
                list.add(rsps.get(i));
                LogUtils.e(rsps.get(i).getNodeName());
            }
        }
    }

    /**
     * 去掉没有操作、“提交成功”以及没有办理时间的节点，并打印最后两个节点的办理信息
     */
    private void getLastTwo() {
        // Filters list in place, which is also the list bound to the adapter.
        Iterator<FlowElementRsp> iterator = list.iterator();
        while (iterator.hasNext()) {
            FlowElementRsp rsp = iterator.next();
            if (StringUtil.isEmpty(rsp.getOperate())) {
                iterator.remove();
            } else if (rsp.getOperate().equals("提交成功") || StringUtil.isEmpty(rsp.getEndDate())) {
                iterator.remove();
            }
        }
        int length = list.size();
        if (length >= 2) {
            // Each log line reads the first entry of getAssigneesInfos, so every node logged here
            // must have at least one assignee.
            LogUtils.e("倒数第二个：" + list.get(length - 2).getAssigneesInfos().get(0).getRealName() + ":"
                    + list.get(length - 2).getOperate() + "," + list.get(length - 2).getHandDesc());
            LogUtils.e("最后一个：" + list.get(length - 1).getAssigneesInfos().get(0).getRealName() + ":"
                    + list.get(length - 1).getOperate() + "," + list.get(length - 1).getHandDesc());
        } else if (length == 1) {
            LogUtils.e("最后一个：" + list.get(length - 1).getAssigneesInfos().get(0).getRealName() + ":"
                    + list.get(length - 1).getOperate() + "," + list.get(length - 1).getHandDesc());
        } else {
            LogUtils.e("只能隐藏咯");
        }
    }
}
