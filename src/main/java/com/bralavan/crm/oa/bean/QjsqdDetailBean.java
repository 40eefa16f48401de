/*
 * Read-only holder for one detail response. Its fields are private and have only getters, so every
 * value comes from outside the class. Numbers and times all stay text that callers parse
 * themselves. Both FilesType lists are returned as the very list objects the bean holds, so a
 * caller that changes a returned list changes the bean too.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 请假申请单 (Qjsqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class QjsqdDetailBean {
    private String agentContent;
    /**
     * agentUserId and agentUserName are independent fields, and nothing here keeps them in step.
     */
    private String agentUserId;
    private String agentUserName;
    private List<FilesType> attachList;
    private String code;
    private String companyCode;
    private String companyName;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    /**
     * The length is split into a day part and an hour part, both text, so a total has to parse and
     * combine the two.
     */
    private String durationDay;
    private String durationHour;
    private String endTime;
    /**
     * leaveType and leaveTypeName are independent fields, and nothing here derives one from the
     * other.
     */
    private String leaveType;
    private String leaveTypeName;
    private String reason;
    private String remark;
    private String startTime;
    /**
     * uploadVoucherList is kept apart from attachList, and either one is null if the response left
     * it out.
     */
    private List<FilesType> uploadVoucherList;

    public String getAgentContent() {
        return agentContent;
    }

    public String getAgentUserId() {
        return agentUserId;
    }

    public String getAgentUserName() {
        return agentUserName;
    }

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCreatedDeptName() {
        return createdDeptName;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public String getDurationDay() {
        return durationDay;
    }

    public String getDurationHour() {
        return durationHour;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getStartTime() {
        return startTime;
    }

    public List<FilesType> getUploadVoucherList() {
        return uploadVoucherList;
    }
}
