/*
 * Setters-only body: amount, company code, expense matter, related user ids, remark, use date and
 * delFileIds.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 费用申请单 (Fysqd) posts (save or submit).
 */
public class AddFysqdBean {
    /**
     * The amount is text, so "1200.50" goes out exactly as typed, with no rounding or parsing
     * here.
     */
    private String amount;
    private String companyCode;
    /**
     * The list reference is stored as passed and stays null unless set.
     */
    private List<String> delFileIds;
    private String expenseMatter;
    /**
     * This is a single String rather than a list, so several user ids must be joined by the caller
     * in whatever form the receiver expects.
     */
    private String relatedUserIds;
    private String remark;
    private String useDate;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public void setExpenseMatter(String expenseMatter) {
        this.expenseMatter = expenseMatter;
    }

    public void setRelatedUserIds(String relatedUserIds) {
        this.relatedUserIds = relatedUserIds;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }
}
