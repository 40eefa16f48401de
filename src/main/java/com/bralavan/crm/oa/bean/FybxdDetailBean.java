/*
 * Holds the read-only detail of one Fybxd record: scalar fields as strings, plus two attachment
 * lists and a list of ExpenseClaimDetailReq lines, all behind getters with no setters.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 费用报销单 (Fybxd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class FybxdDetailBean {
    /**
     * attachList and remarkAttachList are separate lists, so a caller that wants every attachment
     * has to read both, and either may be null.
     */
    private List<FilesType> attachList;
    /**
     * Beneficiary id and name are independent strings; nothing here checks that they refer to the
     * same user.
     */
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
    /**
     * Both createdRealName and createdUserName are carried, and the caller picks which one to
     * show.
     */
    private String createdRealName;
    private String createdUserName;
    /**
     * Each element carries its own amount as text, so a total over the claim has to parse every
     * element's amount; for example, lines of 120.50 and 79.50 give 200.00.
     */
    private List<ExpenseClaimDetailReq> detailList;
    /**
     * expenseSource, the sourceId and sourceCode pair and the loan fields are plain strings, with
     * no rule here linking them.
     */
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

    public String getBeneficiaryUserId() {
        return beneficiaryUserId;
    }

    public String getBeneficiaryUserName() {
        return beneficiaryUserName;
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

    public String getCreatedRealName() {
        return createdRealName;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public List<ExpenseClaimDetailReq> getDetailList() {
        return detailList;
    }

    public String getExpenseSource() {
        return expenseSource;
    }

    public String getExpenseSourceName() {
        return expenseSourceName;
    }

    public String getLoanApplicationCode() {
        return loanApplicationCode;
    }

    public String getLoanApplicationId() {
        return loanApplicationId;
    }

    public String getLoanOffsetSurplusAmount() {
        return loanOffsetSurplusAmount;
    }

    public String getRemark() {
        return remark;
    }

    public List<FilesType> getRemarkAttachList() {
        return remarkAttachList;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public String getSourceId() {
        return sourceId;
    }
}
