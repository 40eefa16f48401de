/*
 * Holds one payment form's data as mutable String fields plus one list of attachment ids: company,
 * amount, beneficiary details, budget period, a compact and its payment term with their amounts,
 * planned date and reason. All amounts, dates and ids stay as text. The class does no arithmetic,
 * parsing or comparison, so it never relates a spent amount to its total. Callers set fields one
 * by one and read them back unchanged. toString prints all nineteen fields in declaration order.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

public class AddFksqdBean {
    /**
     * 公司代码
     */
    private String companyCode;
    /**
     * 付款金额(大写)
     */
    private String amount;
    /**
     * 收款人账号
     */
    private String beneficiaryAccount;

    /**
     * 收款人开户行
     */
    private String beneficiaryBank;
    /**
     * 收款人id
     */
    private String beneficiaryId;

    /**
     * 收款人名称
     */
    private String beneficiaryName;

    /**
     * 预算期间,格式:yyyy-MM
     */
    private String budgetPeriod;

    /**
     * 合同（合约）申请单金额（大写）
     */
    private String compactAmount;
    /**
     * 合同（合约）OA单号
     */
    private String compactCode;
    /**
     * 合同（合约）ID，根据支出信息的信息是合同（合约）信息来源获取
     */
    private String compactId;
    /**
     * 合同（合约）申请单已支出金额（大写）
     */
    private String compactSpentAmount;
    /**
     * 合同（合约）付款申请金额（大写）
     */
    private String compactTermsAmount;

    /**
     * 合同（合约）付款申请付款条件
     */
    private String compactTermsCondition;

    /**
     * 合同（合约）付款申请付款内容
     */
    private String compactTermsContent;

    /**
     * 合同（合约）付款申请条款ID，根据支出信息的信息是合同（合约）信息来源获取
     */
    private String compactTermsId;
    /**
     * 合同（合约）付款申请已支出金额（大写）
     */
    private String compactTermsSpentAmount;
    /**
     * 已上传附件id列表
     */
    private List<String> delFileIds;

    /**
     * 计划付款日期,yyyy-MM-dd
     */
    private String paymentDate;

    /**
     * 用款原因
     */
    private String remark;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * Returned exactly as set. Because the field is text, any sum or comparison with the other
     * amount fields needs the caller to convert it first.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * The beneficiary fields are independent: setting beneficiaryId fills none of beneficiaryName,
     * beneficiaryBank or beneficiaryAccount, so each one must be set on its own.
     */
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

    /**
     * The stored text is not validated against the documented pattern. A value in any other shape
     * is kept and returned as it was set.
     */
    public String getBudgetPeriod() {
        return budgetPeriod;
    }

    public void setBudgetPeriod(String budgetPeriod) {
        this.budgetPeriod = budgetPeriod;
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

    /**
     * compactId and compactCode are separate fields. Setting one leaves the other unchanged, so
     * the caller has to keep both pointing at the same compact.
     */
    public String getCompactId() {
        return compactId;
    }

    public void setCompactId(String compactId) {
        this.compactId = compactId;
    }

    /**
     * The compact-level spent amount is stored beside compactAmount. Neither value is derived from
     * the other, and the bean never computes a remainder.
     */
    public String getCompactSpentAmount() {
        return compactSpentAmount;
    }

    public void setCompactSpentAmount(String compactSpentAmount) {
        this.compactSpentAmount = compactSpentAmount;
    }

    /**
     * The term-level amounts sit beside the compact-level ones. The bean keeps both levels without
     * deriving one from the other.
     */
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

    /**
     * compactTermsId and compactId are stored independently. The bean does not require a term id
     * to belong to the compact id it holds.
     */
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

    /**
     * Returns the stored list itself, so edits through the result change this bean.
     */
    public List<String> getDelFileIds() {
        return delFileIds;
    }

    /**
     * Keeps the caller's list reference, and null is accepted.
     */
    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    /**
     * Like budgetPeriod, the date is plain text. A value in any other shape is kept and returned
     * as it was set.
     */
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

    @Override
    public String toString() {
        // Every field except delFileIds is a String and is wrapped in single quotes, so an unset
        // remark prints remark='null'. delFileIds prints through the list's own toString, which
        // gives delFileIds=null when it is unset.
        return "AddFksqdBean{" +
                "companyCode='" + companyCode + '\'' +
                ", amount='" + amount + '\'' +
                ", beneficiaryAccount='" + beneficiaryAccount + '\'' +
                ", beneficiaryBank='" + beneficiaryBank + '\'' +
                ", beneficiaryId='" + beneficiaryId + '\'' +
                ", beneficiaryName='" + beneficiaryName + '\'' +
                ", budgetPeriod='" + budgetPeriod + '\'' +
                ", compactAmount='" + compactAmount + '\'' +
                ", compactCode='" + compactCode + '\'' +
                ", compactId='" + compactId + '\'' +
                ", compactSpentAmount='" + compactSpentAmount + '\'' +
                ", compactTermsAmount='" + compactTermsAmount + '\'' +
                ", compactTermsCondition='" + compactTermsCondition + '\'' +
                ", compactTermsContent='" + compactTermsContent + '\'' +
                ", compactTermsId='" + compactTermsId + '\'' +
                ", compactTermsSpentAmount='" + compactTermsSpentAmount + '\'' +
                ", delFileIds=" + delFileIds +
                ", paymentDate='" + paymentDate + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
