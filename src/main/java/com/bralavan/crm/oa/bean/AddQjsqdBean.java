/*
 * Collects one 请假申请单 from the add screen into a request body through setters only. Nothing in the
 * class reads the fields back, so they leave by reflection, and any field never set remains null.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 请假申请单 (Qjsqd) posts (save or submit).
 */
public class AddQjsqdBean {
    /**
     * agentContent and agentUserId are independent Strings; setting one neither requires nor
     * clears the other.
     */
    private String agentContent;
    private String agentUserId;
    private String companyCode;
    private List<String> delFileIds;
    /**
     * The duration comes as two separate text fields, day and hour. The bean does not derive them
     * from startTime and endTime, and does not check that they agree.
     */
    private String durationDay;
    private String durationHour;
    private String leaveType;
    private String reason;
    private String startTime;
    private String endTime;
    private String remark;

    public void setAgentContent(String agentContent) {
        this.agentContent = agentContent;
    }

    public void setAgentUserId(String agentUserId) {
        this.agentUserId = agentUserId;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public void setDurationDay(String durationDay) {
        this.durationDay = durationDay;
    }

    public void setDurationHour(String durationHour) {
        this.durationHour = durationHour;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
