/*
 * Read-only holder for one detail response. Its fields have only getters, so every value is filled
 * from outside the class. Ages, dates and salaries all stay text that callers parse. Several facts
 * arrive twice, as a value and a name, with nothing here linking the pair.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 入职申请单 (Rzsqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class RzsqdDetailBean {
    /**
     * age is text, not a number.
     */
    private String age;
    /**
     * attachList is returned as the list object the bean holds, and it is null if the response
     * omitted it.
     */
    private List<FilesType> attachList;
    private String code;
    private String companyCode;
    private String companyName;
    private String confirmPosition;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    private String currentAddress;
    /**
     * degree and degreeName are separate fields, as are zodiac and zodiacName and departmentId and
     * departmentName; nothing here derives one field of a pair from the other.
     */
    private String degree;
    private String degreeName;
    private String departmentId;
    private String departmentName;
    private String gender;
    private String interviewAddress;
    /**
     * interviewDate and onJobDate are text and are not parsed or checked against each other here.
     */
    private String interviewDate;
    private String name;
    private String nativePlace;
    private String onJobDate;
    private String positionApplied;
    /**
     * Both salaries are text, so they must be parsed before they are compared, because text order
     * differs from number order; for example, "900" sorts after "1200".
     */
    private String probationSalary;
    private String regularWorkerSalary;
    private String remark;
    private String zodiac;
    private String zodiacName;

    public String getAge() {
        return age;
    }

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

    public String getConfirmPosition() {
        return confirmPosition;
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

    public String getCurrentAddress() {
        return currentAddress;
    }

    public String getDegree() {
        return degree;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getGender() {
        return gender;
    }

    public String getInterviewAddress() {
        return interviewAddress;
    }

    public String getInterviewDate() {
        return interviewDate;
    }

    public String getName() {
        return name;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getOnJobDate() {
        return onJobDate;
    }

    public String getPositionApplied() {
        return positionApplied;
    }

    public String getProbationSalary() {
        return probationSalary;
    }

    public String getRegularWorkerSalary() {
        return regularWorkerSalary;
    }

    public String getRemark() {
        return remark;
    }

    public String getZodiac() {
        return zodiac;
    }

    public String getZodiacName() {
        return zodiacName;
    }
}
