package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 请假申请单 (Qjsqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class QjsqdDetailBean {
    private String agentContent;
    private String agentUserId;
    private String agentUserName;
    private List<FilesType> attachList;
    private String code;
    private String companyCode;
    private String companyName;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    private String durationDay;
    private String durationHour;
    private String endTime;
    private String leaveType;
    private String leaveTypeName;
    private String reason;
    private String remark;
    private String startTime;
    private List<FilesType> uploadVoucherList;

    public String getAgentContent() {
        return agentContent;
    }

    public void setAgentContent(String agentContent) {
        this.agentContent = agentContent;
    }

    public String getAgentUserId() {
        return agentUserId;
    }

    public void setAgentUserId(String agentUserId) {
        this.agentUserId = agentUserId;
    }

    public String getAgentUserName() {
        return agentUserName;
    }

    public void setAgentUserName(String agentUserName) {
        this.agentUserName = agentUserName;
    }

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<FilesType> attachList) {
        this.attachList = attachList;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedDeptName() {
        return createdDeptName;
    }

    public void setCreatedDeptName(String createdDeptName) {
        this.createdDeptName = createdDeptName;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
    }

    public String getDurationDay() {
        return durationDay;
    }

    public void setDurationDay(String durationDay) {
        this.durationDay = durationDay;
    }

    public String getDurationHour() {
        return durationHour;
    }

    public void setDurationHour(String durationHour) {
        this.durationHour = durationHour;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public void setLeaveTypeName(String leaveTypeName) {
        this.leaveTypeName = leaveTypeName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public List<FilesType> getUploadVoucherList() {
        return uploadVoucherList;
    }

    public void setUploadVoucherList(List<FilesType> uploadVoucherList) {
        this.uploadVoucherList = uploadVoucherList;
    }
}
