/*
 * Holds one 用车申请单 from the add screen as a request body, filled through setters only. Fields not
 * set stay null, or false for the boolean.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 用车申请单 (Ycsqd) posts (save or submit).
 */
public class AddYcsqdBean {
    private String companyCode;
    private List<String> delFileIds;
    /**
     * Passenger ids arrive as one String rather than a list, so if there are several ids, the
     * caller must join them before calling this setter.
     */
    private String passengerUserIds;
    private String reason;
    private String remark;
    /**
     * Defaults to false when unset.
     */
    private boolean useRange;
    private String startTime;
    private String endTime;

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public void setPassengerUserIds(String passengerUserIds) {
        this.passengerUserIds = passengerUserIds;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUseRange(boolean useRange) {
        this.useRange = useRange;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
