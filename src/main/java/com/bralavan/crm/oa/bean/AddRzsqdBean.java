package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 入职申请单 (Rzsqd) posts (save or submit).
 */
public class AddRzsqdBean {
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
    private String probationSalary;
    private String regularWorkerSalary;
    private String remark;
    private String zodiac;
    private String onJobDate;
    private String interviewDate;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getConfirmPosition() {
        return confirmPosition;
    }

    public void setConfirmPosition(String confirmPosition) {
        this.confirmPosition = confirmPosition;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public List<String> getDelFileIds() {
        return delFileIds;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getInterviewAddress() {
        return interviewAddress;
    }

    public void setInterviewAddress(String interviewAddress) {
        this.interviewAddress = interviewAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getPositionApplied() {
        return positionApplied;
    }

    public void setPositionApplied(String positionApplied) {
        this.positionApplied = positionApplied;
    }

    public String getProbationSalary() {
        return probationSalary;
    }

    public void setProbationSalary(String probationSalary) {
        this.probationSalary = probationSalary;
    }

    public String getRegularWorkerSalary() {
        return regularWorkerSalary;
    }

    public void setRegularWorkerSalary(String regularWorkerSalary) {
        this.regularWorkerSalary = regularWorkerSalary;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getZodiac() {
        return zodiac;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public String getOnJobDate() {
        return onJobDate;
    }

    public void setOnJobDate(String onJobDate) {
        this.onJobDate = onJobDate;
    }

    public String getInterviewDate() {
        return interviewDate;
    }

    public void setInterviewDate(String interviewDate) {
        this.interviewDate = interviewDate;
    }
}
