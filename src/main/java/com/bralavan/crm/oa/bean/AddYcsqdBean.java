package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 用车申请单 (Ycsqd) posts (save or submit).
 */
public class AddYcsqdBean {
    private String companyCode;
    private List<String> delFileIds;
    private String passengerUserIds;
    private String reason;
    private String remark;
    private boolean useRange;
    private String startTime;
    private String endTime;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public List<String> getDelFileIds() {
        return delFileIds;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public String getPassengerUserIds() {
        return passengerUserIds;
    }

    public void setPassengerUserIds(String passengerUserIds) {
        this.passengerUserIds = passengerUserIds;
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

    public boolean isUseRange() {
        return useRange;
    }

    public void setUseRange(boolean useRange) {
        this.useRange = useRange;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
