/*
 * Setters-only body: company code, reason, remark, start and end times, overtime duration and
 * delFileIds.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 加班申请单 (Jbsqd) posts (save or submit).
 */
public class AddJbsqdBean {
    private String companyCode;
    private List<String> delFileIds;
    /**
     * The duration is separate from the start and end times, and nothing here derives it. For
     * 18:00 to 20:30, the caller must compute and set 2.5 itself, or the fields will disagree.
     */
    private String overtimeDuration;
    private String reason;
    private String remark;
    /**
     * Times are plain strings with no order check.
     */
    private String startTime;
    private String endTime;

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public void setOvertimeDuration(String overtimeDuration) {
        this.overtimeDuration = overtimeDuration;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
