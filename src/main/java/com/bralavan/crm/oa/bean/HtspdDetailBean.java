/*
 * Holds the read-only detail of one Htspd record: a string for each value, plus attachment,
 * ContractTermsDetail and TravelStaffInfo lists, all behind getters with no setters.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 合同审批单 (Htspd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class HtspdDetailBean {
    private List<FilesType> attachList;
    private String code;
    private String compactCode;
    private String compactName;
    private String companyCode;
    private String companyName;
    private String contactName;
    private String contactPhone;
    private String contentExcerpt;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    /**
     * Each term carries its own amount as text, and totalAmount is a separate field that nothing
     * here checks against the terms, so terms of 3000 and 2000 beside a totalAmount of 6000 are
     * accepted as they are.
     */
    private List<ContractTermsDetail> detailList;
    /**
     * Returned as the stored list, not a copy, and null if no value was written.
     */
    private List<TravelStaffInfo> purchaseList;
    private String remark;
    private String sealName;
    /**
     * secondPartyId and secondPartyName are separate strings; this class does not keep them
     * consistent.
     */
    private String secondPartyId;
    private String secondPartyName;
    private String totalAmount;

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public String getCode() {
        return code;
    }

    public String getCompactCode() {
        return compactCode;
    }

    public String getCompactName() {
        return compactName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContentExcerpt() {
        return contentExcerpt;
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

    public List<ContractTermsDetail> getDetailList() {
        return detailList;
    }

    public List<TravelStaffInfo> getPurchaseList() {
        return purchaseList;
    }

    public String getRemark() {
        return remark;
    }

    public String getSealName() {
        return sealName;
    }

    public String getSecondPartyId() {
        return secondPartyId;
    }

    public String getSecondPartyName() {
        return secondPartyName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
