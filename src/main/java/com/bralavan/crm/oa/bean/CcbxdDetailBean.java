/*
 * Holds the detail of one 出差报销单 as read from the detail response, with getters only, so the screen
 * reads it but never writes it. Alongside flat text fields it carries nested lists for
 * attachments, reimbursement lines and travel staff info. Any field missing from the response
 * stays null, lists included, so readers must check before iterating.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 出差报销单 (Ccbxd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class CcbxdDetailBean {
    private String actualEndDate;
    private String actualStartDate;
    /**
     * Two attachment lists, both of FilesType, are kept apart: one for the form and one for the
     * remark.
     */
    private List<FilesType> attachList;
    private String belongProjectName;
    /**
     * The budget comes as three text fields (id, name and type), kept as received.
     */
    private String budgetDetailId;
    private String budgetDetailName;
    private String budgetType;
    private String code;
    private String companyCode;
    private String companyName;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    private String destination;
    /**
     * objIdCode is only a String; no id of the linked record is held beside it.
     */
    private String objIdCode;
    private String purpose;
    private List<ReimburseDetails> reimburseDetails;
    private String remark;
    private List<FilesType> remarkAttachList;
    /**
     * Staff appear twice: travelStaff as one String and travelStaffInfo as a list of
     * TravelStaffInfo. The bean keeps both as sent and does not check that they match.
     */
    private String travelStaff;
    private List<TravelStaffInfo> travelStaffInfo;

    public String getActualEndDate() {
        return actualEndDate;
    }

    public String getActualStartDate() {
        return actualStartDate;
    }

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public String getBelongProjectName() {
        return belongProjectName;
    }

    public String getBudgetDetailId() {
        return budgetDetailId;
    }

    public String getBudgetDetailName() {
        return budgetDetailName;
    }

    public String getBudgetType() {
        return budgetType;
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

    public String getDestination() {
        return destination;
    }

    public String getObjIdCode() {
        return objIdCode;
    }

    public String getPurpose() {
        return purpose;
    }

    public List<ReimburseDetails> getReimburseDetails() {
        return reimburseDetails;
    }

    public String getRemark() {
        return remark;
    }

    public List<FilesType> getRemarkAttachList() {
        return remarkAttachList;
    }

    public String getTravelStaff() {
        return travelStaff;
    }

    public List<TravelStaffInfo> getTravelStaffInfo() {
        return travelStaffInfo;
    }
}
