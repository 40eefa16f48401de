/*
 * Describes one Serializable step of a company's workflow as returned to a caller: who or which
 * position it is assigned to, which operator handles it, its current and next status, a
 * description, and what the company may do after a pass or a refusal. Three booleans mark whether
 * the step is the last one, whether its operator has acted and whether it is selected. Status and
 * operation values are plain Strings, so nothing here limits them to the values listed in the
 * field comments or checks that nextProcStatus follows from currentProcStatus.
 */
package com.bralavan.crm.bean.companyManager;

import java.io.Serializable;

/**
 * 企业工作流元素 --工作流信息
 */
public class EntFlowElementRsp implements Serializable{

    /**
     *  当前流程指派给某个人
     */
    private String assign;

    /**
     * 当前流程指派给某个职位
     */
    private String assignPosition;

    /**  当前是否为流程 -最后一流程 */
    private boolean curFlowLastFlag;

    /**  当前流程经办人是否操作  */
    private boolean curFlowOpFlag;

    /**  当前流程经办人 ， VERIFY：审核人， APPROVE：CEO */
    private String  currentProcOpertion;

    /**
     * 当前流程状态
     * 注册：REGISTERED 自主经营：INDEPENT_MANAGEMENT 人驻：ENTERED 正常：COMMON  退驻：EXIT
     */
    private String currentProcStatus;

    /** 当前流程是否被选择 */
    private boolean      flowCheck;

    /**
     * 当前流程状态描述
     * 注册：注册 自主经营：自主经营 人驻：进驻  退驻：退驻
     */
    private String       handDesc;

    /** 流经办完成之后，下一流程状态 */
    private String       nextProcStatus;

    /**  通过之后，企业可以做的事 */
    private String       passCondition;

    /**  拒绝情况之后，企业可做的事 */
    private String       refuseCondition;

    public String getAssign() {
        return assign;
    }

    public void setAssign(String assign) {
        this.assign = assign;
    }

    public String getAssignPosition() {
        return assignPosition;
    }

    public void setAssignPosition(String assignPosition) {
        this.assignPosition = assignPosition;
    }

    /**
     * The three flags are primitive booleans, so a freshly built object reports not last, not
     * acted on and not selected until the setters say otherwise.
     */
    public boolean isCurFlowLastFlag() {
        return curFlowLastFlag;
    }

    public void setCurFlowLastFlag(boolean curFlowLastFlag) {
        this.curFlowLastFlag = curFlowLastFlag;
    }

    public boolean isCurFlowOpFlag() {
        return curFlowOpFlag;
    }

    public void setCurFlowOpFlag(boolean curFlowOpFlag) {
        this.curFlowOpFlag = curFlowOpFlag;
    }

    public String getCurrentProcOpertion() {
        return currentProcOpertion;
    }

    public void setCurrentProcOpertion(String currentProcOpertion) {
        this.currentProcOpertion = currentProcOpertion;
    }

    /**
     * Any text, null included, is accepted; nothing normalises case, so "entered" and "ENTERED"
     * are stored as different values.
     */
    public String getCurrentProcStatus() {
        return currentProcStatus;
    }

    public void setCurrentProcStatus(String currentProcStatus) {
        this.currentProcStatus = currentProcStatus;
    }

    public boolean isFlowCheck() {
        return flowCheck;
    }

    public void setFlowCheck(boolean flowCheck) {
        this.flowCheck = flowCheck;
    }

    public String getHandDesc() {
        return handDesc;
    }

    public void setHandDesc(String handDesc) {
        this.handDesc = handDesc;
    }

    /**
     * nextProcStatus is set on its own and is not updated when currentProcStatus changes, so the
     * caller keeps the two consistent.
     */
    public String getNextProcStatus() {
        return nextProcStatus;
    }

    public void setNextProcStatus(String nextProcStatus) {
        this.nextProcStatus = nextProcStatus;
    }

    public String getPassCondition() {
        return passCondition;
    }

    public void setPassCondition(String passCondition) {
        this.passCondition = passCondition;
    }

    public String getRefuseCondition() {
        return refuseCondition;
    }

    public void setRefuseCondition(String refuseCondition) {
        this.refuseCondition = refuseCondition;
    }

    @Override
    public String toString() {
        // Strings appear in single quotes and the three booleans bare, e.g. curFlowLastFlag=false,
        // flowCheck=true; a null String prints as 'null'.
        return "EntFlowElementRsp{" +
                "assign='" + assign + '\'' +
                ", assignPosition='" + assignPosition + '\'' +
                ", curFlowLastFlag=" + curFlowLastFlag +
                ", curFlowOpFlag=" + curFlowOpFlag +
                ", currentProcOpertion='" + currentProcOpertion + '\'' +
                ", currentProcStatus='" + currentProcStatus + '\'' +
                ", flowCheck=" + flowCheck +
                ", handDesc='" + handDesc + '\'' +
                ", nextProcStatus='" + nextProcStatus + '\'' +
                ", passCondition='" + passCondition + '\'' +
                ", refuseCondition='" + refuseCondition + '\'' +
                '}';
    }
}
