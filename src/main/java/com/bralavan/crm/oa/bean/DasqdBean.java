package com.bralavan.crm.oa.bean;

/**
 * One row of the 档案申请单 (Dasqd) list, as the paged list call returns it.
 */
public class DasqdBean {
    private String code;
    private String createdDate;
    private String duration;
    private String id;
    private String name;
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

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }
}
