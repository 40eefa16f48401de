/*
 * Carries one 出差汇报单 from the add screen as a request body, including a list of TravelSchedules
 * entries. Values go in through setters and are read back only by reflection; unset fields stay
 * null.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 出差汇报单 (Cchbd) posts (save or submit).
 */
public class BusinessTripReportApplicationReq {
    /**
     * The actual start and end dates are text; no parse or order check happens here.
     */
    private String actualEndDate;
    private String actualStartDate;
    private String belongProject;
    private String companyCode;
    private List<String> delFileIds;
    private String destination;
    private String objId;
    private String purpose;
    private String remark;
    /**
     * The schedule list is kept by reference, not copied, so changes to the caller's list after
     * this call still show in the body.
     */
    private List<TravelSchedules> travelSchedules;
    private String travelStaff;

    public void setActualEndDate(String actualEndDate) {
        this.actualEndDate = actualEndDate;
    }

    public void setActualStartDate(String actualStartDate) {
        this.actualStartDate = actualStartDate;
    }

    public void setBelongProject(String belongProject) {
        this.belongProject = belongProject;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTravelSchedules(List<TravelSchedules> travelSchedules) {
        this.travelSchedules = travelSchedules;
    }

    public void setTravelStaff(String travelStaff) {
        this.travelStaff = travelStaff;
    }
}
