package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 出差汇报单 (Cchbd) posts (save or submit).
 */
public class BusinessTripReportApplicationReq {
    private String actualEndDate;
    private String actualStartDate;
    private String belongProject;
    private String companyCode;
    private List<String> delFileIds;
    private String destination;
    private String objId;
    private String purpose;
    private String remark;
    private List<TravelSchedules> travelSchedules;
    private String travelStaff;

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

    public String getBelongProject() {
        return belongProject;
    }

    public void setBelongProject(String belongProject) {
        this.belongProject = belongProject;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public List<String> getDelFileIds() {
        return delFileIds;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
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
}
