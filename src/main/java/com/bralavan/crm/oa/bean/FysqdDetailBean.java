/*
 * Holds the read-only detail of one Fysqd record, with a string for each value, a list of
 * attachments and a list of related users, all reachable only through getters.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 费用申请单 (Fysqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class FysqdDetailBean {
    private String amount;
    /**
     * Returned directly, and null if no value was written.
     */
    private List<FilesType> attachList;
    private String code;
    private String companyCode;
    private String companyName;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    private String expenseMatter;
    /**
     * relatedUserIds and relatedUserInfo are read independently; nothing here keeps the id string
     * and the user list in step, so their counts can differ.
     */
    private String relatedUserIds;
    private List<TravelStaffInfo> relatedUserInfo;
    private String remark;
    /**
     * useDate and the other dates are text, and no parsing or range check happens here.
     */
    private String useDate;

    public String getAmount() {
        return amount;
    }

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

    public String getExpenseMatter() {
        return expenseMatter;
    }

    public String getRelatedUserIds() {
        return relatedUserIds;
    }

    public List<TravelStaffInfo> getRelatedUserInfo() {
        return relatedUserInfo;
    }

    public String getRemark() {
        return remark;
    }

    public String getUseDate() {
        return useDate;
    }
}
