/*
 * Carries one loan form list row for display. All seven fields are strings with getters only, so
 * duration is text rather than a number, and status comes paired with its display text statusName.
 */
package com.bralavan.crm.oa.bean;

/**
 * One row of the 借款申请单 (Jksqd) list, as the paged list call returns it.
 */
public class JksqdBean {
    private String code;
    private String createdDate;
    private String duration;
    private String id;
    private String loanReason;
    private String status;
    private String statusName;

    public String getCode() {
        return code;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getLoanReason() {
        return loanReason;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }
}
