/*
 * Holds the read-only detail of one Jbsqd record as strings plus an attachment list, each field
 * exposed by a getter and none by a setter.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 加班申请单 (Jbsqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class JbsqdDetailBean {
    /**
     * actualOvertimeDuration and overtimeDuration are separate values; nothing here derives one
     * from the other or from clockInTime and clockOutTime.
     */
    private String actualOvertimeDuration;
    private List<FilesType> attachList;
    /**
     * The clock times sit beside startTime and endTime as independent text, so comparing planned
     * and clocked hours means parsing both pairs.
     */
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
    /**
     * status is carried here with no matching statusName, unlike the list row.
     */
    private String status;
    /**
     * timeOffDuration and timeOffExpiredDate are plain text, with no check here that an expiry is
     * present when a duration is.
     */
    private String timeOffDuration;
    private String timeOffExpiredDate;

    public String getActualOvertimeDuration() {
        return actualOvertimeDuration;
    }

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public String getClockInTime() {
        return clockInTime;
    }

    public String getClockOutTime() {
        return clockOutTime;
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

    public String getEndTime() {
        return endTime;
    }

    public String getOvertimeDuration() {
        return overtimeDuration;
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

    public String getStatus() {
        return status;
    }

    public String getTimeOffDuration() {
        return timeOffDuration;
    }

    public String getTimeOffExpiredDate() {
        return timeOffExpiredDate;
    }
}
