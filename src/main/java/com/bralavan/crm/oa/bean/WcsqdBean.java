/*
 * Read-only holder for one list row: each field is a private String with only a getter, so each
 * stays null until something outside the class fills it, such as by reflection.
 */
package com.bralavan.crm.oa.bean;

/**
 * One row of the 外出申请单 (Wcsqd) list, as the paged list call returns it.
 */
public class WcsqdBean {
    private String code;
    private String createdDate;
    /**
     * destination is the field this row shows in place of the reason or type that other rows
     * carry.
     */
    private String destination;
    private String duration;
    private String id;
    private String status;
    private String statusName;

    public String getCode() {
        return code;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDestination() {
        return destination;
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
