package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 离职交接单 (Lzjjd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class LzjjdDetailBean {
    private List<FilesType> attachList;
    private String code;
    private String companyCode;
    private String companyName;
    private String contact;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    private String deptHandover;
    private String dimissionDate;
    private String financialHandover;
    private String frontDeskHandover;
    private String humanResourcesHandover;
    private String idNumber;
    private String insuranceHandover;
    private String onJobDate;
    private String otherDeptHandover;
    private String position;
    private String remark;
    private String stopPayDate;
    private String toolsHandover;

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<FilesType> attachList) {
        this.attachList = attachList;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedDeptName() {
        return createdDeptName;
    }

    public void setCreatedDeptName(String createdDeptName) {
        this.createdDeptName = createdDeptName;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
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
}
