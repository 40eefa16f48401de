/*
 * Holds one expense form's data as mutable fields: company, beneficiary user, cost item with
 * budgetType, two attachment id lists, a list of ExpenseClaimDetailReq entries, a linked loan
 * application with its offset balance, the expense source and a remark. Getters return the stored
 * values unchanged and setters overwrite them without validation, so unset fields stay null.
 * toString prints all fifteen fields but moves remark to the end, away from its declared position.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

public class AddFybxdBean {
    /**
     * 公司代码
     */
    private String companyCode;
    /**
     * 受益人id
     */
    private String beneficiaryUserId;
    /**
     * 费用科目id
     */
    private String budgetDetailId;
    /**
     * 费用科目名
     */
    private String budgetDetailName;

    /**
     * Has no link to budgetDetailId or budgetDetailName. Each of the three is set and read on its
     * own.
     */
    private String budgetType;

    /**
     * 已上传附件id列表
     */
    private List<String> delFileIds;
    /**
     * 已上传备注附件id列表
     */
    private List<String> delRemarkFileIds;

    /**
     *添加费用报销明细请求体
     */
    private List<ExpenseClaimDetailReq> detailList;

    /**
     * 借款申请单编码
     */
    private String loanApplicationCode;

    /**
     * 借款申请id
     */
    private String loanApplicationId;

    /**
     * 待冲减余额
     */
    private String loanOffsetSurplusAmount;

    /**
     * 备注
     */
    private String remark;

    /**
     * 费用来源
     */
    private String expenseSource;

    /**
     * 费用来源编码
     */
    private String sourceCode;

    /**
     * 费用来源id
     */
    private String sourceId;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getBeneficiaryUserId() {
        return beneficiaryUserId;
    }

    public void setBeneficiaryUserId(String beneficiaryUserId) {
        this.beneficiaryUserId = beneficiaryUserId;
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

    /**
     * Returns the stored attachment list itself, so edits through the result change this bean.
     */
    public List<String> getDelFileIds() {
        return delFileIds;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    /**
     * Hands out the live detail list rather than a copy. A null or empty list is returned exactly
     * as set.
     */
    public List<ExpenseClaimDetailReq> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<ExpenseClaimDetailReq> detailList) {
        this.detailList = detailList;
    }

    public String getLoanApplicationCode() {
        return loanApplicationCode;
    }

    public void setLoanApplicationCode(String loanApplicationCode) {
        this.loanApplicationCode = loanApplicationCode;
    }

    /**
     * loanApplicationId and loanApplicationCode are kept separately and never cross-checked. A
     * caller changing the linked application has to set both.
     */
    public String getLoanApplicationId() {
        return loanApplicationId;
    }

    public void setLoanApplicationId(String loanApplicationId) {
        this.loanApplicationId = loanApplicationId;
    }

    /**
     * The balance is held as text, not a number. Nothing here computes it, so any comparison with
     * detail amounts happens outside this class.
     */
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

    /**
     * Same sharing as getDelFileIds: the returned list is the field itself.
     */
    public List<String> getDelRemarkFileIds() {
        return delRemarkFileIds;
    }

    public void setDelRemarkFileIds(List<String> delRemarkFileIds) {
        this.delRemarkFileIds = delRemarkFileIds;
    }

    /**
     * expenseSource, sourceCode and sourceId are stored independently. The bean does not require
     * one to be set when another is.
     */
    public String getExpenseSource() {
        return expenseSource;
    }

    public void setExpenseSource(String expenseSource) {
        this.expenseSource = expenseSource;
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

    @Override
    public String toString() {
        // remark is appended last even though it is declared before expenseSource, so the output
        // ends with sourceId='x', remark='y'}. Lists such as detailList print through their own
        // toString, or as null when unset.
        return "AddFybxdBean{" +
                "companyCode='" + companyCode + '\'' +
                ", beneficiaryUserId='" + beneficiaryUserId + '\'' +
                ", budgetDetailId='" + budgetDetailId + '\'' +
                ", budgetDetailName='" + budgetDetailName + '\'' +
                ", budgetType='" + budgetType + '\'' +
                ", delFileIds=" + delFileIds +
                ", delRemarkFileIds=" + delRemarkFileIds +
                ", detailList=" + detailList +
                ", loanApplicationCode='" + loanApplicationCode + '\'' +
                ", loanApplicationId='" + loanApplicationId + '\'' +
                ", loanOffsetSurplusAmount='" + loanOffsetSurplusAmount + '\'' +
                ", expenseSource='" + expenseSource + '\'' +
                ", sourceCode='" + sourceCode + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
