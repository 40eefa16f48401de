/*
 * Holds one dimission application: the leaver's company, position, dates, reason and attachments.
 * It is read only through getters, so the fields are filled reflectively and reference fields stay
 * null when the data omits them.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 离职申请单 (Lzsqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class LzsqdDetailBean {
    /**
     * The getter returns the stored list itself, so a caller's edits reach the bean.
     */
    private List<FilesType> attachList;
    private String code;
    private String companyCode;
    private String companyName;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    /**
     * dimissionDate, leaveDate and onJobDate are independent text fields. Nothing here orders them
     * or checks that one comes before another.
     */
    private String dimissionDate;
    private String leaveDate;
    private String onJobDate;
    private String position;
    /**
     * reason and remark are separate free texts, and both may be null.
     */
    private String reason;
    private String remark;

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCreatedDeptName() {
        return createdDeptName;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public String getDimissionDate() {
        return dimissionDate;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public String getOnJobDate() {
        return onJobDate;
    }

    public String getPosition() {
        return position;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }
}
