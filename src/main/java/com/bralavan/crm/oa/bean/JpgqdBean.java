/*
 * Carries one row of the ticket change list for display. It has seven string fields with getters
 * only; changeReason is shown beside code and status, and duration stays text.
 */
package com.bralavan.crm.oa.bean;

/**
 * One row of the 机票改签单 (Jpgqd) list, as the paged list call returns it.
 */
public class JpgqdBean {
    private String changeReason;
    private String code;
    private String createdDate;
    private String duration;
    private String id;
    private String status;
    private String statusName;

    public String getChangeReason() {
        return changeReason;
    }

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

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }
}
