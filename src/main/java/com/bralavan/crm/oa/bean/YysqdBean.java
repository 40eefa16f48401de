/*
 * Holds one seal-request list row as plain strings with getters only; it differs from the
 * entertainment row by carrying sealDicName instead of reason, and every getter returns null until
 * something fills the object from outside its public methods.
 */
package com.bralavan.crm.oa.bean;

/**
 * One row of the 用印申请单 (Yysqd) list, as the paged list call returns it.
 */
public class YysqdBean {
    private String code;
    private String createdDate;
    private String duration;
    private String id;
    private String sealDicName;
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

    public String getSealDicName() {
        return sealDicName;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }
}
