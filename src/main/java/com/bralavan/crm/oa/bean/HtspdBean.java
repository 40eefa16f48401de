/*
 * Holds one list row of an Htspd record as seven strings exposed only by getters.
 */
package com.bralavan.crm.oa.bean;

/**
 * One row of the 合同审批单 (Htspd) list, as the paged list call returns it.
 */
public class HtspdBean {
    private String code;
    /**
     * Gives the contract name for the row; the contract's code is not part of the list row, only
     * of HtspdDetailBean.
     */
    private String compactName;
    private String createdDate;
    private String duration;
    private String id;
    private String status;
    private String statusName;

    public String getCode() {
        return code;
    }

    public String getCompactName() {
        return compactName;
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
}
