package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 费用报销单 (Fybxd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class FybxdDetailBean {
    private List<FilesType> attachList;
    private String beneficiaryUserId;
    private String beneficiaryUserName;
    private String budgetDetailId;
    private String budgetDetailName;
    private String budgetType;
    private String code;
    private String companyCode;
    private String companyName;
    private String createdDate;
    private String createdDeptName;
    private String createdRealName;
    private String createdUserName;
    private List<ExpenseClaimDetailReq> detailList;
    private String expenseSource;
    private String expenseSourceName;
    private String loanApplicationCode;
    private String loanApplicationId;
    private String loanOffsetSurplusAmount;
    private String remark;
    private List<FilesType> remarkAttachList;
    private String sourceCode;
    private String sourceId;

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<FilesType> attachList) {
        this.attachList = attachList;
    }

    public String getBeneficiaryUserId() {
        return beneficiaryUserId;
    }

    public void setBeneficiaryUserId(String beneficiaryUserId) {
        this.beneficiaryUserId = beneficiaryUserId;
    }

    public String getBeneficiaryUserName() {
        return beneficiaryUserName;
    }

    public void setBeneficiaryUserName(String beneficiaryUserName) {
        this.beneficiaryUserName = beneficiaryUserName;
    }

    public String getBudgetDetailId() {
        return budgetDetailId;
    }

    public void setBudgetDetailId(String budgetDetailId) {
        this.budgetDetailId = budgetDetailId;
    }

    public String getBudgetDetailName() {
        return budgetDetailName;
    }

    public void setBudgetDetailName(String budgetDetailName) {
        this.budgetDetailName = budgetDetailName;
    }

    public String getBudgetType() {
        return budgetType;
    }

    public void setBudgetType(String budgetType) {
        this.budgetType = budgetType;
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

    public String getCreatedRealName() {
        return createdRealName;
    }

    public void setCreatedRealName(String createdRealName) {
        this.createdRealName = createdRealName;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
    }

    public List<ExpenseClaimDetailReq> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<ExpenseClaimDetailReq> detailList) {
        this.detailList = detailList;
    }

    public String getExpenseSource() {
        return expenseSource;
    }

    public void setExpenseSource(String expenseSource) {
        this.expenseSource = expenseSource;
    }

    public String getExpenseSourceName() {
        return expenseSourceName;
    }

    public void setExpenseSourceName(String expenseSourceName) {
        this.expenseSourceName = expenseSourceName;
    }

    public String getLoanApplicationCode() {
        return loanApplicationCode;
    }

    public void setLoanApplicationCode(String loanApplicationCode) {
        this.loanApplicationCode = loanApplicationCode;
    }

    public String getLoanApplicationId() {
        return loanApplicationId;
    }

    public void setLoanApplicationId(String loanApplicationId) {
        this.loanApplicationId = loanApplicationId;
    }

    public String getLoanOffsetSurplusAmount() {
        return loanOffsetSurplusAmount;
    }

    public void setLoanOffsetSurplusAmount(String loanOffsetSurplusAmount) {
        this.loanOffsetSurplusAmount = loanOffsetSurplusAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<FilesType> getRemarkAttachList() {
        return remarkAttachList;
    }

    public void setRemarkAttachList(List<FilesType> remarkAttachList) {
        this.remarkAttachList = remarkAttachList;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
