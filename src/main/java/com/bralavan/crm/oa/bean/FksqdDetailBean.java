/*
 * Holds the read-only detail of one Fksqd record: every field is a string except the attachment
 * list, and all of them have getters without setters. The fields prefixed compact and compactTerms
 * are flat strings rather than nested objects.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 付款申请单 (Fksqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class FksqdDetailBean {
    /**
     * amount and the compact amounts are all text, and nothing here compares the payment amount
     * with compactAmount or compactSpentAmount, so any such check must parse them first.
     */
    private String amount;
    private List<FilesType> attachList;
    /**
     * The four beneficiary fields are read separately, so a record may carry a name with no
     * account, for example.
     */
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
    /**
     * These five compactTerms fields mirror ContractTermsDetail's amount, paymentCondition,
     * content, id and spentAmount, held flat here; building a ContractTermsDetail from them means
     * copying each one, and that class has no setters for id and spentAmount.
     */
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

    /**
     * Returns the stored list itself, or null when none was written.
     */
    public List<FilesType> getAttachList() {
        return attachList;
    }

    public String getBeneficiaryAccount() {
        return beneficiaryAccount;
    }

    public String getBeneficiaryBank() {
        return beneficiaryBank;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getBudgetPeriod() {
        return budgetPeriod;
    }

    public String getCode() {
        return code;
    }

    public String getCompactAmount() {
        return compactAmount;
    }

    public String getCompactCode() {
        return compactCode;
    }

    public String getCompactId() {
        return compactId;
    }

    public String getCompactSpentAmount() {
        return compactSpentAmount;
    }

    public String getCompactTermsAmount() {
        return compactTermsAmount;
    }

    public String getCompactTermsCondition() {
        return compactTermsCondition;
    }

    public String getCompactTermsContent() {
        return compactTermsContent;
    }

    public String getCompactTermsId() {
        return compactTermsId;
    }

    public String getCompactTermsSpentAmount() {
        return compactTermsSpentAmount;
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

    public String getRemark() {
        return remark;
    }
}
