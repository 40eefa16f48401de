/*
 * Holds one list row of a Jbsqd record as seven strings exposed only by getters.
 */
package com.bralavan.crm.oa.bean;

/**
 * One row of the 加班申请单 (Jbsqd) list, as the paged list call returns it.
 */
public class JbsqdBean {
    private String code;
    private String createdDate;
    private String duration;
    private String id;
    private String overtimeDuration;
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

    /**
     * Reads overtimeDuration although it is spelled getOverTimeDuration with a capital T, so any
     * tool that names properties after their getters sees overTimeDuration.
     */
    public String getOverTimeDuration() {
        return overtimeDuration;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }
}
