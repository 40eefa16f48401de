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
    private String paymentDate;
    private List<TravelStaffInfo> purchaseList;
    private String reason;
    private String remark;
    private String secondPartyAccount;
    private String secondPartyBank;
    private String secondPartyId;
    private String secondPartyName;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<FilesType> attachList) {
        this.attachList = attachList;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedDeptName() {
        return createdDeptName;
    }

    public void setCreatedDeptName(String createdDeptName) {
        this.createdDeptName = createdDeptName;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public List<TravelStaffInfo> getPurchaseList() {
        return purchaseList;
    }

    public void setPurchaseList(List<TravelStaffInfo> purchaseList) {
        this.purchaseList = purchaseList;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSecondPartyAccount() {
        return secondPartyAccount;
    }

    public void setSecondPartyAccount(String secondPartyAccount) {
        this.secondPartyAccount = secondPartyAccount;
    }

    public String getSecondPartyBank() {
        return secondPartyBank;
    }

    public void setSecondPartyBank(String secondPartyBank) {
        this.secondPartyBank = secondPartyBank;
    }

    public String getSecondPartyName() {
        return secondPartyName;
    }

    public void setSecondPartyName(String secondPartyName) {
        this.secondPartyName = secondPartyName;
    }

    public String getSecondPartyId() {
        return secondPartyId;
    }
}
