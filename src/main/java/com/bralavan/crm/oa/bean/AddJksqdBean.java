/*
 * Setters-only body: amount, company code, loan reason, remark and delFileIds.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 借款申请单 (Jksqd) posts (save or submit).
 */
public class AddJksqdBean {
    /**
     * The amount is text, sent as given, with no numeric check.
     */
    private String amount;
    private String companyCode;
    /**
     * The list reference is stored as passed; it stays null unless set.
     */
    private List<String> delFileIds;
    private String loanReason;
    private String remark;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public void setLoanReason(String loanReason) {
        this.loanReason = loanReason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
