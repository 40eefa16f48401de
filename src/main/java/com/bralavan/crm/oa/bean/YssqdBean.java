/*
 * Read-only holder for one list row: each field is a private String with only a getter, so each
 * stays null until something outside the class fills it.
 */
package com.bralavan.crm.oa.bean;

/**
 * One row of the 预算申请单 (Yssqd) list, as the paged list call returns it.
 */
public class YssqdBean {
    private String code;
    private String createdDate;
    private String duration;
    private String id;
    private String status;
    private String statusName;
    /**
     * totalAmount is text, so a caller must parse it before adding or comparing.
     */
    private String totalAmount;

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

    public String getTotalAmount() {
        return totalAmount;
    }
}
