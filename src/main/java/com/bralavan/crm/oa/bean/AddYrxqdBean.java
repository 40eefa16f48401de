package com.bralavan.crm.oa.bean;

/**
 * Request body that the add screen of the 用人需求单 (Yrxqd) posts (save or submit).
 */
public class AddYrxqdBean {
    private String addReason;
    private String age;
    private String authorizedStrengthNum;
    private String companyCode;
    private String degree;
    private String gender;
    private String major;
    private String other;
    private String position;
    private String qualifications;
    private String recruitmentChannels;
    private String responsibilities;
    private String staffNum;
    private String remark;
    private String arrivalDate;

    public String getAddReason() {
        return addReason;
    }

    public void setAddReason(String addReason) {
        this.addReason = addReason;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAuthorizedStrengthNum() {
        return authorizedStrengthNum;
    }

    public void setAuthorizedStrengthNum(String authorizedStrengthNum) {
        this.authorizedStrengthNum = authorizedStrengthNum;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getQualifications() {
        return qualifications;
    }

    public void setQualifications(String qualifications) {
        this.qualifications = qualifications;
    }

    public String getRecruitmentChannels() {
        return recruitmentChannels;
    }

    public void setRecruitmentChannels(String recruitmentChannels) {
        this.recruitmentChannels = recruitmentChannels;
    }

    public String getResponsibilities() {
        return responsibilities;
    }

    public void setResponsibilities(String responsibilities) {
        this.responsibilities = responsibilities;
    }

    public String getStaffNum() {
        return staffNum;
    }

    public void setStaffNum(String staffNum) {
        this.staffNum = staffNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }
}
