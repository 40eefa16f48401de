/*
 * Read-only holder for one detail response. Its fields have only getters, so every value comes
 * from outside the class. attachList is returned as the list object the bean holds, and it is null
 * if the response omitted it.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 签卡申请单 (Qksqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class QksqdDetailBean {
    private List<FilesType> attachList;
    private String code;
    private String companyCode;
    private String companyName;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    private String reason;
    private String remark;
    /**
     * signTime is text and is not parsed here, so callers convert it themselves.
     */
    private String signTime;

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

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getSignTime() {
        return signTime;
    }
}
