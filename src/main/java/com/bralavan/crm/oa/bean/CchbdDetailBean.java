package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 出差汇报单 (Cchbd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class CchbdDetailBean {
    private String actualEndDate;
    private String actualStartDate;
    private List<FilesType> attachList;
    private String belongProjectName;
    private String code;
    private String companyCode;
    private String companyName;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    private String destination;
    private String objIdCode;
    private String purpose;
    private String remark;
    private List<TravelSchedules> travelSchedules;
    private String travelStaff;
    private List<TravelStaffInfo> travelStaffInfo;

    public String getActualEndDate() {
        return actualEndDate;
    }

    public void setActualEndDate(String actualEndDate) {
        this.actualEndDate = actualEndDate;
    }

    public String getActualStartDate() {
        return actualStartDate;
    }

    public void setActualStartDate(String actualStartDate) {
        this.actualStartDate = actualStartDate;
    }

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<FilesType> attachList) {
        this.attachList = attachList;
    }

    public String getBelongProjectName() {
        return belongProjectName;
    }

    public void setBelongProjectName(String belongProjectName) {
        this.belongProjectName = belongProjectName;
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

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getObjIdCode() {
        return objIdCode;
    }

    public void setObjIdCode(String objIdCode) {
        this.objIdCode = objIdCode;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<TravelSchedules> getTravelSchedules() {
        return travelSchedules;
    }

    public void setTravelSchedules(List<TravelSchedules> travelSchedules) {
        this.travelSchedules = travelSchedules;
    }

    public String getTravelStaff() {
        return travelStaff;
    }

    public void setTravelStaff(String travelStaff) {
        this.travelStaff = travelStaff;
    }

    public List<TravelStaffInfo> getTravelStaffInfo() {
        return travelStaffInfo;
    }

    public void setTravelStaffInfo(List<TravelStaffInfo> travelStaffInfo) {
        this.travelStaffInfo = travelStaffInfo;
    }
}
