package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 用车申请单 (Ycsqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class YcsqdDetailBean {
    private List<FilesType> attachList;
    private String code;
    private String companyCode;
    private String companyName;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    private String endTime;
    private String passengerUserIds;
    private List<TravelStaffInfo> passengerUserNames;
    private String reason;
    private String remark;
    private String startTime;
    private boolean useRange;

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

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPassengerUserIds() {
        return passengerUserIds;
    }

    public void setPassengerUserIds(String passengerUserIds) {
        this.passengerUserIds = passengerUserIds;
    }

    public List<TravelStaffInfo> getPassengerUserNames() {
        return passengerUserNames;
    }

    public void setPassengerUserNames(List<TravelStaffInfo> passengerUserNames) {
        this.passengerUserNames = passengerUserNames;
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

    public boolean isUseRange() {
        return useRange;
    }

    public void setUseRange(boolean useRange) {
        this.useRange = useRange;
    }
}
