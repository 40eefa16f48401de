/*
 * Holds the detail of one 出差汇报单 from the detail response, read-only through getters. Flat fields
 * are text. attachList, travelSchedules and travelStaffInfo are lists that stay null when the
 * response omits them, so callers must check before use.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 出差汇报单 (Cchbd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class CchbdDetailBean {
    /**
     * The actual dates are text, left as the response gives them.
     */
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
    /**
     * Schedules use the same TravelSchedules type as BusinessTripReportApplicationReq, so entries
     * read here can go into a new request without conversion.
     */
    private List<TravelSchedules> travelSchedules;
    /**
     * travelStaff, a single String, sits beside travelStaffInfo, a list; both are kept as
     * received, with no check that they agree.
     */
    private String travelStaff;
    private List<TravelStaffInfo> travelStaffInfo;

    public String getActualEndDate() {
        return actualEndDate;
    }

    public String getActualStartDate() {
        return actualStartDate;
    }

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public String getBelongProjectName() {
        return belongProjectName;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCreatedDeptName() {
        return createdDeptName;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public String getDestination() {
        return destination;
    }

    public String getObjIdCode() {
        return objIdCode;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRemark() {
        return remark;
    }

    public List<TravelSchedules> getTravelSchedules() {
        return travelSchedules;
    }

    public String getTravelStaff() {
        return travelStaff;
    }

    public List<TravelStaffInfo> getTravelStaffInfo() {
        return travelStaffInfo;
    }
}
