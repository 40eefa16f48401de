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

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOverTimeDuration() {
        return overtimeDuration;
    }

    public void setOverTimeDuration(String overTimeDuration) {
        this.overtimeDuration = overTimeDuration;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
