/*
 * Holds the read-only fields of one Dasqd record: every field has a getter and none has a setter,
 * so values get in only by writing the private fields directly, and an instance made with new
 * returns null everywhere.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 档案申请单 (Dasqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class DasqdDetailBean {
    /**
     * The getter hands back this list itself, not a copy, so changes a caller makes show in the
     * bean; it is null when no value was written.
     */
    private List<FilesType> attachList;
    /**
     * Dates are kept as text in whatever form they arrive; nothing here parses them or checks that
     * returnDate comes after borrowDate.
     */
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

    public String getBorrowDate() {
        return borrowDate;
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

    public String getConfidentialLevel() {
        return confidentialLevel;
    }

    public String getConfidentialLevelName() {
        return confidentialLevelName;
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

    public String getName() {
        return name;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public String getType() {
        return type;
    }
}
