package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 付款申请单 (Fksqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class FksqdDetailBean {
    private String amount;
    private List<FilesType> attachList;
    private String beneficiaryAccount;
    private String beneficiaryBank;
    private String beneficiaryId;
    private String beneficiaryName;
    private String budgetPeriod;
    private String code;
    private String compactAmount;
    private String compactCode;
    private String compactId;
    private String compactSpentAmount;
    private String compactTermsAmount;
    private String compactTermsCondition;
    private String compactTermsContent;
    private String compactTermsId;
    private String compactTermsSpentAmount;
    private String companyCode;
    private String companyName;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    private String paymentDate;
    private String remark;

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

    public String getBeneficiaryAccount() {
        return beneficiaryAccount;
    }

    public void setBeneficiaryAccount(String beneficiaryAccount) {
        this.beneficiaryAccount = beneficiaryAccount;
    }

    public String getBeneficiaryBank() {
        return beneficiaryBank;
    }

    public void setBeneficiaryBank(String beneficiaryBank) {
        this.beneficiaryBank = beneficiaryBank;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getBudgetPeriod() {
        return budgetPeriod;
    }

    public void setBudgetPeriod(String budgetPeriod) {
        this.budgetPeriod = budgetPeriod;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCompactAmount() {
        return compactAmount;
    }

    public void setCompactAmount(String compactAmount) {
        this.compactAmount = compactAmount;
    }

    public String getCompactCode() {
        return compactCode;
    }

    public void setCompactCode(String compactCode) {
        this.compactCode = compactCode;
    }

    public String getCompactId() {
        return compactId;
    }

    public void setCompactId(String compactId) {
        this.compactId = compactId;
    }

    public String getCompactSpentAmount() {
        return compactSpentAmount;
    }

    public void setCompactSpentAmount(String compactSpentAmount) {
        this.compactSpentAmount = compactSpentAmount;
    }

    public String getCompactTermsAmount() {
        return compactTermsAmount;
    }

    public void setCompactTermsAmount(String compactTermsAmount) {
        this.compactTermsAmount = compactTermsAmount;
    }

    public String getCompactTermsCondition() {
        return compactTermsCondition;
    }

    public void setCompactTermsCondition(String compactTermsCondition) {
        this.compactTermsCondition = compactTermsCondition;
    }

    public String getCompactTermsContent() {
        return compactTermsContent;
    }

    public void setCompactTermsContent(String compactTermsContent) {
        this.compactTermsContent = compactTermsContent;
    }

    public String getCompactTermsId() {
        return compactTermsId;
    }

    public void setCompactTermsId(String compactTermsId) {
        this.compactTermsId = compactTermsId;
    }

    public String getCompactTermsSpentAmount() {
        return compactTermsSpentAmount;
    }

    public void setCompactTermsSpentAmount(String compactTermsSpentAmount) {
        this.compactTermsSpentAmount = compactTermsSpentAmount;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
