/*
 * Carries one add request as eleven mutable fields, read and written through plain accessors and
 * dumped by toString. Nine fields are Strings and two are lists of id strings. The amount and
 * paymentDate fields are Strings, so no number or date check happens here, and any text, including
 * null, is stored as given.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

public class AddWhtfkBean {
    /**
     * Kept as text, so digits, separators and decimal places reach any reader unchanged.
     * Arithmetic on the amount requires parsing it first.
     */
    private String amount;
    private String companyCode;
    private List<String> delFileIds;
    private String paymentDate;
    /**
     * Like delFileIds, this list is stored and returned as the same reference. Any holder of that
     * list who edits it changes what this bean reports.
     */
    private List<String> purchaseIdList;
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

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * Hands out the internal list reference rather than a copy.
     */
    public List<String> getDelFileIds() {
        return delFileIds;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public List<String> getPurchaseIdList() {
        return purchaseIdList;
    }

    /**
     * Stores the argument directly, and null is allowed. Callers that iterate the result of
     * getPurchaseIdList therefore need to handle null.
     */
    public void setPurchaseIdList(List<String> purchaseIdList) {
        this.purchaseIdList = purchaseIdList;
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

    public String getSecondPartyId() {
        return secondPartyId;
    }

    public void setSecondPartyId(String secondPartyId) {
        this.secondPartyId = secondPartyId;
    }

    public String getSecondPartyName() {
        return secondPartyName;
    }

    public void setSecondPartyName(String secondPartyName) {
        this.secondPartyName = secondPartyName;
    }

    @Override
    public String toString() {
        // Prints both lists through their own toString without quotes, and every String field
        // inside single quotes. For example, with only amount set to "100.00", the output starts
        // with AddWhtfkBean{amount='100.00', companyCode='null', delFileIds=null,
        // paymentDate='null', purchaseIdList=null, and continues the same way.
        return "AddWhtfkBean{" +
                "amount='" + amount + '\'' +
                ", companyCode='" + companyCode + '\'' +
                ", delFileIds=" + delFileIds +
                ", paymentDate='" + paymentDate + '\'' +
                ", purchaseIdList=" + purchaseIdList +
                ", reason='" + reason + '\'' +
                ", remark='" + remark + '\'' +
                ", secondPartyAccount='" + secondPartyAccount + '\'' +
                ", secondPartyBank='" + secondPartyBank + '\'' +
                ", secondPartyId='" + secondPartyId + '\'' +
                ", secondPartyName='" + secondPartyName + '\'' +
                '}';
    }
}
