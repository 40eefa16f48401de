package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 接待申请单 (Jdsqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class JdsqdDetailBean {
    private String arrivalTime;
    private List<FilesType> attachList;
    private String belongProject;
    private String belongProjectName;
    private String code;
    private String companyCode;
    private String companyName;
    private ReceptionConference conference;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    private String customerContactName;
    private String customerContactPhone;
    private String customerNumber;
    private String customerOrganization;
    private ReceptionDinner dinner;
    private ReceptionLodging lodging;
    private List<ReceptionCustomerPersonnel> personnelList;
    private String receptionTime;
    private String receptionType;
    private String receptionTypeName;
    private String remark;
    private ReceptionVehicle vehicle;
    private boolean needConference;
    private boolean needDinner;
    private boolean needLodging;
    private boolean needVehicle;
    private boolean needWelcomeBroad;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<FilesType> attachList) {
        this.attachList = attachList;
    }

    public String getBelongProject() {
        return belongProject;
    }

    public void setBelongProject(String belongProject) {
        this.belongProject = belongProject;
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

    public ReceptionConference getConference() {
        return conference;
    }

    public void setConference(ReceptionConference conference) {
        this.conference = conference;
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

    public String getCustomerContactName() {
        return customerContactName;
    }

    public void setCustomerContactName(String customerContactName) {
        this.customerContactName = customerContactName;
    }

    public String getCustomerContactPhone() {
        return customerContactPhone;
    }

    public void setCustomerContactPhone(String customerContactPhone) {
        this.customerContactPhone = customerContactPhone;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getCustomerOrganization() {
        return customerOrganization;
    }

    public void setCustomerOrganization(String customerOrganization) {
        this.customerOrganization = customerOrganization;
    }

    public ReceptionDinner getDinner() {
        return dinner;
    }

    public void setDinner(ReceptionDinner dinner) {
        this.dinner = dinner;
    }

    public ReceptionLodging getLodging() {
        return lodging;
    }

    public void setLodging(ReceptionLodging lodging) {
        this.lodging = lodging;
    }

    public List<ReceptionCustomerPersonnel> getPersonnelList() {
        return personnelList;
    }

    public void setPersonnelList(List<ReceptionCustomerPersonnel> personnelList) {
        this.personnelList = personnelList;
    }

    public String getReceptionTime() {
        return receptionTime;
    }

    public void setReceptionTime(String receptionTime) {
        this.receptionTime = receptionTime;
    }

    public String getReceptionType() {
        return receptionType;
    }

    public void setReceptionType(String receptionType) {
        this.receptionType = receptionType;
    }

    public String getReceptionTypeName() {
        return receptionTypeName;
    }

    public void setReceptionTypeName(String receptionTypeName) {
        this.receptionTypeName = receptionTypeName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ReceptionVehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(ReceptionVehicle vehicle) {
        this.vehicle = vehicle;
    }

    public boolean isNeedConference() {
        return needConference;
    }

    public void setNeedConference(boolean needConference) {
        this.needConference = needConference;
    }

    public boolean isNeedDinner() {
        return needDinner;
    }

    public void setNeedDinner(boolean needDinner) {
        this.needDinner = needDinner;
    }

    public boolean isNeedLodging() {
        return needLodging;
    }

    public void setNeedLodging(boolean needLodging) {
        this.needLodging = needLodging;
    }

    public boolean isNeedVehicle() {
        return needVehicle;
    }

    public void setNeedVehicle(boolean needVehicle) {
        this.needVehicle = needVehicle;
    }

    public boolean isNeedWelcomeBroad() {
        return needWelcomeBroad;
    }

    public void setNeedWelcomeBroad(boolean needWelcomeBroad) {
        this.needWelcomeBroad = needWelcomeBroad;
    }
}
