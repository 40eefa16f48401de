/*
 * Read-only holder for one list row: each field is a private String with only a getter, so nothing
 * in this class assigns them and each stays null until something outside the class fills it, such
 * as by reflection.
 */
package com.bralavan.crm.oa.bean;

/**
 * One row of the 请假申请单 (Qjsqd) list, as the paged list call returns it.
 */
public class QjsqdBean {
    private String code;
    private String createdDate;
    /**
     * duration is text, so a caller must parse it before doing any arithmetic with it.
     */
    private String duration;
    private String id;
    private String leaveTypeName;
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

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }
}
