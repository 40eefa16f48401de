/*
 * Turns an approval process detail into up to two status lines. getInfo walks the node relations
 * into the static list, then getLastTwo filters that list and writes its last two entries into the
 * views. Every field is static and each getInfo call overwrites them, so one call's results are
 * replaced by the next.
 */
package com.bralavan.crm.oa.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavan.crm.oa.bean.FlowElementRelRsp;
import com.bralavan.crm.oa.bean.FlowElementRsp;
import com.bralavan.crm.oa.bean.ProcessDetailRsp;
import com.bralavan.crm.oa.bean.ProcessUserInfoRsp;
import com.bralavan.crm.utils.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 审批流程工具类
 */

public class ApprovalUtil {

    private static List<FlowElementRsp> rsps = new ArrayList<>();//返回审批流程
    private static List<FlowElementRelRsp> relRsps = new ArrayList<>();//返回审批流程节点关系
    /**
     * Nodes collected by the relation walk, in path order; cleared at the start of getInfo and
     * pruned in place by getLastTwo.
     */
    private static List<FlowElementRsp> list = new ArrayList<>();//显示流程人
    private static String targetId;

    public ApprovalUtil() {
    }

    public static void getInfo(ProcessDetailRsp bean, TextView tv_process1, TextView tv_process2, LinearLayout linearLayout){
        relRsps = bean.getNodeRels();
        rsps = bean.getNodes();
        // Needs at least one relation, since an empty list makes get(0) throw; the walk starts at
        // the first relation's target, so that relation's source node is never collected.
        targetId = relRsps.get(0).getTargetId();
        list.clear();
        // One pass in list order that follows a relation only when its source is the current
        // target. For example, A→B, B→C, C→D starts at B, adds B and moves to C, then adds C and
        // moves to D; D has no later outgoing relation, so the list is [B, C].
        for (int i = 0; i < relRsps.size(); i++) {
            if (targetId.equals(relRsps.get(i).getSourceId())) {
                getRsp(targetId);
                targetId = relRsps.get(i).getTargetId();
            }
        }
        //筛选最后两个流程人
        getLastTwo(tv_process1, tv_process2, linearLayout);
    }

    /**
     * Adds every node whose id matches, so a duplicated id adds more than one node.
     */
    private static void getRsp(String id) {
        for (int i = 0; i < rsps.size(); i++) {
            if (id.equals(rsps.get(i).getId())) {
                list.add(rsps.get(i));
            }
        }
    }

    private static void getLastTwo(TextView tv_process1, TextView tv_process2, LinearLayout linearLayout) {
        // Removes through the iterator, keeping only nodes with a non-empty operation other than
        // 提交成功 and a non-empty end date.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            FlowElementRsp rspBean = (FlowElementRsp) it.next();
            if (StringUtil.isEmpty(rspBean.getOperate())) {
                it.remove();
            } else if (rspBean.getOperate().equals("提交成功") || StringUtil.isEmpty(rspBean.getEndDate())) {
                it.remove();
            }
        }
        linearLayout.setVisibility(View.VISIBLE);
        int size = list.size();
        // With two or more nodes, tv_process1 shows the second-to-last and tv_process2 the last;
        // with one, tv_process1 is hidden; with none, the whole layout is hidden.
        if (size >= 2) {
            tv_process1.setVisibility(View.VISIBLE);
            List<ProcessUserInfoRsp> afterUserInfo = list.get(size - 2).getAssigneesInfos();
            if (afterUserInfo != null && afterUserInfo.size() > 0) {
                // The line is the first assignee's real name, a colon, the operation, a comma and
                // the description, as in "name:operate,desc"; without assignees the name and colon
                // are dropped.
                tv_process1.setText(isNil(afterUserInfo.get(0).getRealName()) + ":"
                        + isNil(list.get(size - 2).getOperate()) + "," + isNil(list.get(size - 2).getHandDesc()));
            } else {
                tv_process1.setText(isNil(list.get(size - 2).getOperate()) + "," + isNil(list.get(size - 2).getHandDesc()));
            }

            List<ProcessUserInfoRsp> afterUserInfo2 = list.get(size - 1).getAssigneesInfos();
            if (afterUserInfo2 != null && afterUserInfo2.size() > 0) {
                tv_process2.setText(isNil(afterUserInfo2.get(0).getRealName()) + ":"
                        + isNil(list.get(size - 1).getOperate()) + "," + isNil(list.get(size - 1).getHandDesc()));
            } else {
                tv_process2.setText(isNil(list.get(size - 1).getOperate()) + "," + isNil(list.get(size - 1).getHandDesc()));
            }

        } else if (size == 1) {
            tv_process1.setVisibility(View.GONE);
            List<ProcessUserInfoRsp> afterUserInfo2 = list.get(size - 1).getAssigneesInfos();
            if (afterUserInfo2 != null && afterUserInfo2.size() > 0) {
                tv_process2.setText(isNil(afterUserInfo2.get(0).getRealName()) + ":"
                        + isNil(list.get(size - 1).getOperate()) + "," + isNil(list.get(size - 1).getHandDesc()));
            } else {
                tv_process2.setText(isNil(list.get(size - 1).getOperate()) + "," + isNil(list.get(size - 1).getHandDesc()));
            }
        } else {
            linearLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces null or empty text with a single space so the joined line never shows "null" and
     * keeps its separators.
     */
    private static String isNil(String s) {
        if (TextUtils.isEmpty(s)) {
            s = " ";
        }
        return s;
    }

}
