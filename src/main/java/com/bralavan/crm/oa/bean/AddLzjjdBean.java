/*
 * Holds the fields of one add request and exposes them through plain getters and setters, with
 * toString giving a one-line dump of every field. Fifteen fields are Strings and one is a list of
 * id strings. No setter checks, trims or converts its argument. Dates such as dimissionDate,
 * onJobDate and stopPayDate therefore stay as whatever text the caller supplied, and any field
 * that is never set stays null.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Declares no constructor, so the implicit no-argument one is used. A new instance starts with all
 * sixteen fields null and has to be filled one field at a time.
 */
public class AddLzjjdBean {
    private String companyCode;
    private String contact;
    /**
     * The only field that is not a String. It keeps the very list object passed to setDelFileIds.
     */
    private List<String> delFileIds;
    private String deptHandover;
    /**
     * Like onJobDate and stopPayDate, this is held as free text. Nothing here enforces a date
     * format or checks that the three dates fall in any order, so comparing them needs parsing
     * first.
     */
    private String dimissionDate;
    private String financialHandover;
    private String frontDeskHandover;
    private String humanResourcesHandover;
    /**
     * Stored exactly as given; no length or format check is applied.
     */
    private String idNumber;
    private String insuranceHandover;
    private String onJobDate;
    private String otherDeptHandover;
    private String position;
    private String remark;
    private String stopPayDate;
    private String toolsHandover;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to or clearing the result changes what
     * this bean holds and what toString prints.
     */
    public List<String> getDelFileIds() {
        return delFileIds;
    }

    /**
     * Keeps a reference to the caller's list, so later changes the caller makes to that list show
     * through this bean. A null argument is accepted and stored as null.
     */
    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public String getDeptHandover() {
        return deptHandover;
    }

    public void setDeptHandover(String deptHandover) {
        this.deptHandover = deptHandover;
    }

    public String getDimissionDate() {
        return dimissionDate;
    }

    public void setDimissionDate(String dimissionDate) {
        this.dimissionDate = dimissionDate;
    }

    public String getFinancialHandover() {
        return financialHandover;
    }

    public void setFinancialHandover(String financialHandover) {
        this.financialHandover = financialHandover;
    }

    public String getFrontDeskHandover() {
        return frontDeskHandover;
    }

    public void setFrontDeskHandover(String frontDeskHandover) {
        this.frontDeskHandover = frontDeskHandover;
    }

    public String getHumanResourcesHandover() {
        return humanResourcesHandover;
    }

    public void setHumanResourcesHandover(String humanResourcesHandover) {
        this.humanResourcesHandover = humanResourcesHandover;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getInsuranceHandover() {
        return insuranceHandover;
    }

    public void setInsuranceHandover(String insuranceHandover) {
        this.insuranceHandover = insuranceHandover;
    }

    public String getOnJobDate() {
        return onJobDate;
    }

    public void setOnJobDate(String onJobDate) {
        this.onJobDate = onJobDate;
    }

    public String getOtherDeptHandover() {
        return otherDeptHandover;
    }

    public void setOtherDeptHandover(String otherDeptHandover) {
        this.otherDeptHandover = otherDeptHandover;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStopPayDate() {
        return stopPayDate;
    }

    public void setStopPayDate(String stopPayDate) {
        this.stopPayDate = stopPayDate;
    }

    public String getToolsHandover() {
        return toolsHandover;
    }

    public void setToolsHandover(String toolsHandover) {
        this.toolsHandover = toolsHandover;
    }

    @Override
    public String toString() {
        // Wraps String fields in single quotes and prints delFileIds in the list's own format
        // without quotes. An unset String prints inside its quotes as null. For example, a bean
        // with only companyCode set to "C01" starts with AddLzjjdBean{companyCode='C01',
        // contact='null', delFileIds=null, deptHandover='null', and continues the same way through
        // toolsHandover.
        return "AddLzjjdBean{" +
                "companyCode='" + companyCode + '\'' +
                ", contact='" + contact + '\'' +
                ", delFileIds=" + delFileIds +
                ", deptHandover='" + deptHandover + '\'' +
                ", dimissionDate='" + dimissionDate + '\'' +
                ", financialHandover='" + financialHandover + '\'' +
                ", frontDeskHandover='" + frontDeskHandover + '\'' +
                ", humanResourcesHandover='" + humanResourcesHandover + '\'' +
                ", idNumber='" + idNumber + '\'' +
                ", insuranceHandover='" + insuranceHandover + '\'' +
                ", onJobDate='" + onJobDate + '\'' +
                ", otherDeptHandover='" + otherDeptHandover + '\'' +
                ", position='" + position + '\'' +
                ", remark='" + remark + '\'' +
                ", stopPayDate='" + stopPayDate + '\'' +
                ", toolsHandover='" + toolsHandover + '\'' +
                '}';
    }
}
