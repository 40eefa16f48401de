/*
 * Read-only holder for one list row: each field is a private String with only a getter, so each
 * stays null until something outside the class fills it, such as by reflection.
 */
package com.bralavan.crm.oa.bean;

/**
 * One row of the 入职申请单 (Rzsqd) list, as the paged list call returns it.
 */
public class RzsqdBean {
    private String code;
    private String createdDate;
    /**
     * departmentName is the one field this row has that the other list rows here lack.
     */
    private String departmentName;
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

    public String getDepartmentName() {
        return departmentName;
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
