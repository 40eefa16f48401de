/*
 * Read-only holder for one detail response. Its fields have only getters, so every value comes
 * from outside the class. Times stay text. attachList is returned as the list object the bean
 * holds.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 外出申请单 (Wcsqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class WcsqdDetailBean {
    private List<FilesType> attachList;
    private String code;
    private String companyCode;
    private String companyName;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    private String destination;
    /**
     * inTime and outTime are separate text fields, and nothing here checks that one comes before
     * the other.
     */
    private String inTime;
    /**
     * matter and remark are both free text, held apart.
     */
    private String matter;
    private String outTime;
    private String remark;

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

    public String getDestination() {
        return destination;
    }

    public String getInTime() {
        return inTime;
    }

    public String getMatter() {
        return matter;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getRemark() {
        return remark;
    }
}
