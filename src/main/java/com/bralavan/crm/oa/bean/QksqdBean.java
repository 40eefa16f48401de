/*
 * Read-only holder for one list row: each field is a private String with only a getter, so each
 * stays null until something outside the class fills it, such as by reflection.
 */
package com.bralavan.crm.oa.bean;

/**
 * One row of the 签卡申请单 (Qksqd) list, as the paged list call returns it.
 */
public class QksqdBean {
    private String code;
    private String createdDate;
    private String duration;
    private String id;
    /**
     * reason is the only free-text field of the row.
     */
    private String reason;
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

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }
}
