/*
 * Read-only holder for one detail response. Its fields have only getters, so every value comes
 * from outside the class. Counts, ages and dates all stay text that callers parse. attachList is
 * returned as the list object the bean holds, and it is null if the response omitted it.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 用人需求单 (Yrxqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class YrxqdDetailBean {
    private String addReason;
    private String age;
    /**
     * arrivalDate is text and is not parsed here.
     */
    private String arrivalDate;
    private List<FilesType> attachList;
    /**
     * authorizedStrengthNum and staffNum are text, so they must be parsed before they are
     * compared; for example, "10" sorts before "9" as text.
     */
    private String authorizedStrengthNum;
    private String code;
    private String companyCode;
    private String companyName;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    private String degree;
    private String gender;
    private String major;
    private String other;
    private String position;
    private String qualifications;
    private String recruitmentChannels;
    private String remark;
    private String responsibilities;
    private String staffNum;
    /**
     * type is a boolean read through isType, and it is false when the response leaves it out.
     */
    private boolean type;

    public String getAddReason() {
        return addReason;
    }

    public String getAge() {
        return age;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public String getAuthorizedStrengthNum() {
        return authorizedStrengthNum;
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

    public String getDegree() {
        return degree;
    }

    public String getGender() {
        return gender;
    }

    public String getMajor() {
        return major;
    }

    public String getOther() {
        return other;
    }

    public String getPosition() {
        return position;
    }

    public String getQualifications() {
        return qualifications;
    }

    public String getRecruitmentChannels() {
        return recruitmentChannels;
    }

    public String getRemark() {
        return remark;
    }

    public String getResponsibilities() {
        return responsibilities;
    }

    public String getStaffNum() {
        return staffNum;
    }

    public boolean isType() {
        return type;
    }
}
