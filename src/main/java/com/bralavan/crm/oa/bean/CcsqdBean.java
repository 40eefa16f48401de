/*
 * One list row of a 出差申请单, read-only through getters. Every field is text and stays null when the
 * response leaves it out.
 */
package com.bralavan.crm.oa.bean;

/**
 * One row of the 出差申请单 (Ccsqd) list, as the paged list call returns it.
 */
public class CcsqdBean {
    private String code;
    private String createdDate;
    private String destination;
    private String duration;
    private String id;
    /**
     * status and statusName come as a pair; the bean does not derive the name from the status.
     */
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
