package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 档案申请单 (Dasqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class DasqdDetailBean {
    private List<FilesType> attachList;
    private String borrowDate;
    private String code;
    private String companyCode;
    private String companyName;
    private String confidentialLevel;
    private String confidentialLevelName;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    private String name;
    private String reason;
    private String remark;
    private String returnDate;
    private String type;

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<FilesType> attachList) {
        this.attachList = attachList;
    }

    public String getBorrowDate() {
        return borrowDate;
    }

    public void setBorrowDate(String borrowDate) {
        this.borrowDate = borrowDate;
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

    public String getConfidentialLevel() {
        return confidentialLevel;
    }

    public void setConfidentialLevel(String confidentialLevel) {
        this.confidentialLevel = confidentialLevel;
    }

    public String getConfidentialLevelName() {
        return confidentialLevelName;
    }

    public void setConfidentialLevelName(String confidentialLevelName) {
        this.confidentialLevelName = confidentialLevelName;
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

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
