/*
 * Holds the read-only fields of one Fbtz record; all fields have getters only, so an instance
 * created with new returns null from each of them.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 发布通知 (Fbtz) as the detail call returns it; the add screen fills its form from it to
 * edit.
 */
public class FbtzDetailBean {
    /**
     * Returned as the same list object, not a copy.
     */
    private List<FilesType> attachList;
    private String code;
    private String companyCode;
    private String companyName;
    /**
     * content and contentUrl are separate fields, and nothing here ties one to the other, so
     * either, both or neither may be set.
     */
    private String content;
    private String contentUrl;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    /**
     * Kept as text, with no check here that expiredDate comes after publishDate.
     */
    private String expiredDate;
    private String publishDate;
    private String remark;
    private String title;
    /**
     * type and typeName are independent strings, and this class does nothing to keep them
     * consistent.
     */
    private String type;
    private String typeName;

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

    public String getContentUrl() {
        return contentUrl;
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

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
