/*
 * Holds one list row of a Fksqd record as seven strings with getters only, so each field is null
 * unless written directly.
 */
package com.bralavan.crm.oa.bean;

/**
 * One row of the 付款申请单 (Fksqd) list, as the paged list call returns it.
 */
public class FksqdBean {
    private String amount;
    private String code;
    private String createdDate;
    private String duration;
    private String id;
    /**
     * status and statusName are separate strings; nothing here derives one from the other.
     */
    private String status;
    private String statusName;

    public String getAmount() {
        return amount;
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
