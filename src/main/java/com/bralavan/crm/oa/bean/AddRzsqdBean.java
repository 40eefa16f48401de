/*
 * Bundles one 入职申请单, eighteen fields in all, from the add screen into a request. Every field is
 * private with a setter and no getter, so the screen writes values and only reflection reads them.
 * Any setter not called leaves its field null.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 入职申请单 (Rzsqd) posts (save or submit).
 */
public class AddRzsqdBean {
    /**
     * Age is text, not a number, so no range or numeric check happens when it is set; a value such
     * as "25" passes through unchanged.
     */
    private String age;
    private String companyCode;
    private String confirmPosition;
    private String currentAddress;
    private String degree;
    private List<String> delFileIds;
    private String departmentId;
    private String gender;
    private String interviewAddress;
    private String name;
    private String nativePlace;
    private String positionApplied;
    /**
     * Both salaries are text as well, so the bean neither parses the amounts nor compares
     * probation pay with regular pay.
     */
    private String probationSalary;
    private String regularWorkerSalary;
    private String remark;
    private String zodiac;
    /**
     * onJobDate and interviewDate are text too, with no check that the interview comes first.
     */
    private String onJobDate;
    private String interviewDate;

    public void setAge(String age) {
        this.age = age;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setConfirmPosition(String confirmPosition) {
        this.confirmPosition = confirmPosition;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setInterviewAddress(String interviewAddress) {
        this.interviewAddress = interviewAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public void setPositionApplied(String positionApplied) {
        this.positionApplied = positionApplied;
    }

    public void setProbationSalary(String probationSalary) {
        this.probationSalary = probationSalary;
    }

    public void setRegularWorkerSalary(String regularWorkerSalary) {
        this.regularWorkerSalary = regularWorkerSalary;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public void setOnJobDate(String onJobDate) {
        this.onJobDate = onJobDate;
    }

    public void setInterviewDate(String interviewDate) {
        this.interviewDate = interviewDate;
    }
}
