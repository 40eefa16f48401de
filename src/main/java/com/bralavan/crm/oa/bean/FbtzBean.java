package com.bralavan.crm.oa.bean;

/**
 * One row of the 发布通知 (Fbtz) list, as the paged list call returns it.
 */
public class FbtzBean {
    private String code;
    private String createdDate;
    private String duration;
    private String id;
    private String status;
    private String statusName;
    private String title;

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

    public String getTitle() {
        return title;
    }
}
