package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 档案申请单 (Dasqd) posts (save or submit).
 */
public class AddDasqdBean {
    private String companyCode;
    private String confidentialLevel;
    private List<String> delFileIds;
    private String name;
    private String reason;
    private String remark;
    private String type;
    private String borrowDate;
    private String returnDate;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getConfidentialLevel() {
        return confidentialLevel;
    }

    public void setConfidentialLevel(String confidentialLevel) {
        this.confidentialLevel = confidentialLevel;
    }

    public List<String> getDelFileIds() {
        return delFileIds;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBorrowDate() {
        return borrowDate;
    }

    public void setBorrowDate(String borrowDate) {
        this.borrowDate = borrowDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }
}
