/*
 * Write-only body with setters only. It carries company code, confidential level, name, reason,
 * remark, type, borrow and return dates, and delFileIds. The dates are plain strings, so nothing
 * here checks that the return date comes after the borrow date.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 档案申请单 (Dasqd) posts (save or submit).
 */
public class AddDasqdBean {
    private String companyCode;
    /**
     * The level is sent as text, with no check against allowed values.
     */
    private String confidentialLevel;
    /**
     * Ids of attachments to drop. The reference is stored as passed, and new files are not carried
     * in this body.
     */
    private List<String> delFileIds;
    private String name;
    private String reason;
    private String remark;
    private String type;
    private String borrowDate;
    private String returnDate;

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setConfidentialLevel(String confidentialLevel) {
        this.confidentialLevel = confidentialLevel;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBorrowDate(String borrowDate) {
        this.borrowDate = borrowDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }
}
