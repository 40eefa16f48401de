/*
 * Read-only holder for one list row: its fields have only getters, so the Strings stay null and
 * the two booleans stay false until something outside the class fills them.
 */
package com.bralavan.crm.oa.bean;

/**
 * One row of the 销假申请单 (Xjsqd) list, as the paged list call returns it.
 */
public class XjsqdBean {
    private String code;
    private String createdDate;
    private String duration;
    private String id;
    private String status;
    private String statusName;
    /**
     * reduceTime and uploadVoucher are false whenever the response leaves them out, because that
     * is the Java default for a boolean field.
     */
    private boolean reduceTime;
    private boolean uploadVoucher;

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

    public boolean isReduceTime() {
        return reduceTime;
    }

    public boolean isUploadVoucher() {
        return uploadVoucher;
    }
}
