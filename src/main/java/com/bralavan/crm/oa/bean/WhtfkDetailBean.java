/*
 * Read-only holder for one detail response. Its fields have only getters, so every value comes
 * from outside the class. Amounts and dates stay text. Both lists are returned as the list objects
 * the bean holds, so a caller that edits one changes the bean.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 无合同付款申请单 (Whtfk) as the detail call returns it; the add screen fills its form from
 * it to edit.
 */
public class WhtfkDetailBean {
    private String amount;
    private List<FilesType> attachList;
    private String code;
    private String companyCode;
    private String companyName;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    /**
     * paymentDate is text and is not parsed here.
     */
    private String paymentDate;
    /**
     * Each purchase item is a TravelStaffInfo, so its code is the id and its name is what is
     * shown.
     */
    private List<TravelStaffInfo> purchaseList;
    private String reason;
    private String remark;
    /**
     * The four second-party fields are independent, and nothing here ties secondPartyId to the
     * name, bank or account.
     */
    private String secondPartyAccount;
    private String secondPartyBank;
    private String secondPartyId;
    private String secondPartyName;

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

    public String getPaymentDate() {
        return paymentDate;
    }

    public List<TravelStaffInfo> getPurchaseList() {
        return purchaseList;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getSecondPartyAccount() {
        return secondPartyAccount;
    }

    public String getSecondPartyBank() {
        return secondPartyBank;
    }

    public String getSecondPartyName() {
        return secondPartyName;
    }

    public String getSecondPartyId() {
        return secondPartyId;
    }
}
