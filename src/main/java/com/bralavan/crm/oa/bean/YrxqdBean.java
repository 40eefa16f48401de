/*
 * Read-only holder for one list row: each field is a private String with only a getter, so each
 * stays null until something outside the class fills it.
 */
package com.bralavan.crm.oa.bean;

/**
 * One row of the 用人需求单 (Yrxqd) list, as the paged list call returns it.
 */
public class YrxqdBean {
    private String code;
    private String createdDate;
    private String duration;
    private String id;
    /**
     * position is the field this row shows in place of a reason or an amount.
     */
    private String position;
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

    public String getPosition() {
        return position;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }
}
