/*
 * Read-only holder for one seal request's detail: company, creator, seal, usage text, expected
 * return date, attachments and the take-out flag. It has no setters, so its fields are filled from
 * outside its public methods, and any field never filled reads as null (or false for the flag).
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 用印申请单 (Yysqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class YysqdDetailBean {
    /**
     * Attachments as FilesType items; null rather than empty when the detail never set it, so
     * callers iterating it must check first.
     */
    private List<FilesType> attachList;
    private String code;
    private String companyCode;
    private String companyName;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    private String expectedReturnDate;
    private String remark;
    private String sealDicName;
    private String sealName;
    private String useDetails;
    private String useReason;
    /**
     * Primitive, so it reads false when never set, unlike the String fields beside it, which read
     * null.
     */
    private boolean takeOutStatus;

    public List<FilesType> getAttachList() {
        return attachList;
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

    public String getCreatedUserName() {
        return createdUserName;
    }

    public String getExpectedReturnDate() {
        return expectedReturnDate;
    }

    public String getRemark() {
        return remark;
    }

    public String getSealDicName() {
        return sealDicName;
    }

    public String getSealName() {
        return sealName;
    }

    public String getUseDetails() {
        return useDetails;
    }

    public String getUseReason() {
        return useReason;
    }

    public boolean isTakeOutStatus() {
        return takeOutStatus;
    }
}
