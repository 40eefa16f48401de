/*
 * Holds one petition form: title, content, company, creator, remark and attachments. It is read
 * only through getters, so its fields are filled reflectively.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 签呈申请单 (Qcsqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class QcsqdDetailBean {
    /**
     * The getter returns this list itself, so a caller's edits reach the bean. The list is null
     * when the data has none.
     */
    private List<FilesType> attachList;
    private String code;
    private String companyCode;
    private String companyName;
    /**
     * title and content are free texts kept as received, and either may be null.
     */
    private String content;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    private String remark;
    private String title;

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

    public String getContent() {
        return content;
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

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }
}
