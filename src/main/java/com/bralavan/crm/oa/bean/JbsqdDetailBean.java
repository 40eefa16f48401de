package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 加班申请单 (Jbsqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class JbsqdDetailBean {
    private String actualOvertimeDuration;
    private List<FilesType> attachList;
    private String clockInTime;
    private String clockOutTime;
    private String code;
    private String companyCode;
    private String companyName;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    private String endTime;
    private String overtimeDuration;
    private String reason;
    private String remark;
    private String startTime;
    private String status;
    private String timeOffDuration;
    private String timeOffExpiredDate;

    public String getActualOvertimeDuration() {
        return actualOvertimeDuration;
    }

    public void setActualOvertimeDuration(String actualOvertimeDuration) {
        this.actualOvertimeDuration = actualOvertimeDuration;
    }

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<FilesType> attachList) {
        this.attachList = attachList;
    }

    public String getClockInTime() {
        return clockInTime;
    }

    public void setClockInTime(String clockInTime) {
        this.clockInTime = clockInTime;
    }

    public String getClockOutTime() {
        return clockOutTime;
    }

    public void setClockOutTime(String clockOutTime) {
        this.clockOutTime = clockOutTime;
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

    public String getOvertimeDuration() {
        return overtimeDuration;
    }

    public void setOvertimeDuration(String overtimeDuration) {
        this.overtimeDuration = overtimeDuration;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimeOffDuration() {
        return timeOffDuration;
    }

    public void setTimeOffDuration(String timeOffDuration) {
        this.timeOffDuration = timeOffDuration;
    }

    public String getTimeOffExpiredDate() {
        return timeOffExpiredDate;
    }

    public void setTimeOffExpiredDate(String timeOffExpiredDate) {
        this.timeOffExpiredDate = timeOffExpiredDate;
    }
}
