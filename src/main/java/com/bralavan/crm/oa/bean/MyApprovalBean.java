package com.bralavan.crm.oa.bean;

/**
 * One row of my applications, my approvals, copied-to-me and archive. status is three-state: null
 * pending, true done, false rejected (or not yet read).
 */
public class MyApprovalBean {
    /**
     * Id of the form itself; id is the id of this approval or copy record.
     */
    private String applicationId;
    private String applyCode;
    private String applyDate;
    private String applyName;
    private String applyStatus;
    private String applyStatusName;
    /**
     * Form type key, the one CommonUtil.getNextAct maps to a detail screen.
     */
    private String applyType;
    private String duration;
    private String id;
    /**
     * Null until handled, then true or false.
     */
    private Boolean status;

    public String getApplicationId() {
        return applicationId;
    }

    public String getApplyCode() {
        return applyCode;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getApplyName() {
        return applyName;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getApplyStatusName() {
        return applyStatusName;
    }

    public String getApplyType() {
        return applyType;
    }

    public String getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public Boolean getStatus() {
        return status;
    }
}
