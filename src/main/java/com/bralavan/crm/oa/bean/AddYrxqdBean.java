/*
 * Gathers one 用人需求单, seventeen fields in all, from the add screen into a request body. The screen
 * fills it through setters, and with no getters the fields are read back only by reflection. Any
 * field left unset stays null, except type, which stays false.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 用人需求单 (Yrxqd) posts (save or submit).
 */
public class AddYrxqdBean {
    private String addReason;
    /**
     * Age is text, so whatever form the screen gives is kept unchanged.
     */
    private String age;
    /**
     * Headcounts are text, not integers, so a value such as "3" is neither parsed nor checked
     * against staffNum here.
     */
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
    /**
     * type is a two-way choice held as a primitive boolean; a body built without setType carries
     * false.
     */
    private boolean type;
    private List<String> delFileIds;

    public void setAddReason(String addReason) {
        this.addReason = addReason;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAuthorizedStrengthNum(String authorizedStrengthNum) {
        this.authorizedStrengthNum = authorizedStrengthNum;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setQualifications(String qualifications) {
        this.qualifications = qualifications;
    }

    public void setRecruitmentChannels(String recruitmentChannels) {
        this.recruitmentChannels = recruitmentChannels;
    }

    public void setResponsibilities(String responsibilities) {
        this.responsibilities = responsibilities;
    }

    public void setStaffNum(String staffNum) {
        this.staffNum = staffNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }
}
