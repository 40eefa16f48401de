/*
 * Holds one detail record as thirty-five mutable fields. These include identity and audit strings
 * such as id, code, createdBy and lastModifiedDate, and four boolean flags. It also holds a list
 * of FilesType attachments, one FlightInfoRsp object, and lists of TravelSchedules and
 * TravelStaffInfo. Several values come in pairs with a matching Name field, such as belongProject
 * and belongProjectName, or status and statusName. Each half is stored on its own, and no setter
 * keeps the two in step. toString concatenates every field in declaration order.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

public class CcsqdDetailBean {
    private String companyCode;
    private String companyName;
    /**
     * Stored and returned as the same list reference, so edits through getAttachList change this
     * bean. Unless set, it is null.
     */
    private List<FilesType> attachList;
    private String belongProject;
    private String belongProjectName;
    /**
     * A primitive boolean, as are reimburseStatus, reportStatus and selfSupport. Each defaults to
     * false, so a flag that was never set cannot be told apart from one explicitly set to false.
     * Its accessors are declared near the end of the class, but toString prints it sixth,
     * following this field's position.
     */
    private boolean supportType;
    private String code;
    private String createdBy;
    private String createdDate;
    /**
     * Kept separately from createdDeptName; changing one through its setter leaves the other
     * unchanged.
     */
    private String createdDeptId;
    private String createdDeptName;
    private String createdUserName;
    private String departure;
    private String destination;
    /**
     * Like startDate, held as text. Nothing here parses it or checks that startDate comes before
     * endDate.
     */
    private String endDate;
    /**
     * A single object rather than a list. The getter returns the stored reference, and toString
     * prints it through its own toString, or as null when unset.
     */
    private FlightInfoRsp flightInfo;
    private String id;
    private String lastModifiedBy;
    private String lastModifiedDate;
    private String otherRemark;
    private String purpose;
    private boolean reimburseStatus;
    private String remark;
    private boolean reportStatus;
    private boolean selfSupport;
    private String startDate;
    /**
     * Stored independently of statusName, so setting status alone does not refresh the name.
     */
    private String status;
    private String statusName;
    /**
     * Paired with trafficToolName; each is set through its own setter, and neither is derived from
     * the other.
     */
    private String trafficTool;
    private String trafficToolName;
    /**
     * Kept as the very list passed to the setter; unless set, it is null.
     */
    private List<TravelSchedules> travelSchedules;
    /**
     * A plain String, while travelStaffInfo below is a list. Setting one does not update the
     * other.
     */
    private String travelStaff;
    /**
     * Stored and returned without copying, like the other list fields.
     */
    private List<TravelStaffInfo> travelStaffInfo;

    /**
     * Declared after the other fields, so toString prints this and reportWriterName last.
     */
    private String reportWriter;
    private String reportWriterName;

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

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedDeptId() {
        return createdDeptId;
    }

    public void setCreatedDeptId(String createdDeptId) {
        this.createdDeptId = createdDeptId;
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

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public FlightInfoRsp getFlightInfo() {
        return flightInfo;
    }

    public void setFlightInfo(FlightInfoRsp flightInfo) {
        this.flightInfo = flightInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getOtherRemark() {
        return otherRemark;
    }

    public void setOtherRemark(String otherRemark) {
        this.otherRemark = otherRemark;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    /**
     * JavaBeans naming maps this is-prefixed boolean getter and its setter to a property called
     * reimburseStatus.
     */
    public boolean isReimburseStatus() {
        return reimburseStatus;
    }

    public void setReimburseStatus(boolean reimburseStatus) {
        this.reimburseStatus = reimburseStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns false until setReportStatus(true) is called, because the field defaults to false.
     */
    public boolean isReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(boolean reportStatus) {
        this.reportStatus = reportStatus;
    }

    public boolean isSelfSupport() {
        return selfSupport;
    }

    public void setSelfSupport(boolean selfSupport) {
        this.selfSupport = selfSupport;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getTrafficTool() {
        return trafficTool;
    }

    public void setTrafficTool(String trafficTool) {
        this.trafficTool = trafficTool;
    }

    public String getTrafficToolName() {
        return trafficToolName;
    }

    public void setTrafficToolName(String trafficToolName) {
        this.trafficToolName = trafficToolName;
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

    /**
     * Pairs with setSupportType to expose supportType as a boolean property under the is-prefix
     * convention.
     */
    public boolean isSupportType() {
        return supportType;
    }

    public void setSupportType(boolean supportType) {
        this.supportType = supportType;
    }

    public String getReportWriter() {
        return reportWriter;
    }

    public void setReportWriter(String reportWriter) {
        this.reportWriter = reportWriter;
    }

    public String getReportWriterName() {
        return reportWriterName;
    }

    public void setReportWriterName(String reportWriterName) {
        this.reportWriterName = reportWriterName;
    }

    @Override
    public String toString() {
        // Prints String fields in single quotes and booleans, lists and flightInfo without quotes.
        // Nested values use their own toString. For example, a fresh instance with only id set to
        // "42" starts with CcsqdDetailBean{companyCode='null', companyName='null',
        // attachList=null, belongProject='null', belongProjectName='null', supportType=false, and
        // includes id='42' after flightInfo=null.
        return "CcsqdDetailBean{" +
                "companyCode='" + companyCode + '\'' +
                ", companyName='" + companyName + '\'' +
                ", attachList=" + attachList +
                ", belongProject='" + belongProject + '\'' +
                ", belongProjectName='" + belongProjectName + '\'' +
                ", supportType=" + supportType +
                ", code='" + code + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", createdDeptId='" + createdDeptId + '\'' +
                ", createdDeptName='" + createdDeptName + '\'' +
                ", createdUserName='" + createdUserName + '\'' +
                ", departure='" + departure + '\'' +
                ", destination='" + destination + '\'' +
                ", endDate='" + endDate + '\'' +
                ", flightInfo=" + flightInfo +
                ", id='" + id + '\'' +
                ", lastModifiedBy='" + lastModifiedBy + '\'' +
                ", lastModifiedDate='" + lastModifiedDate + '\'' +
                ", otherRemark='" + otherRemark + '\'' +
                ", purpose='" + purpose + '\'' +
                ", reimburseStatus=" + reimburseStatus +
                ", remark='" + remark + '\'' +
                ", reportStatus=" + reportStatus +
                ", selfSupport=" + selfSupport +
                ", startDate='" + startDate + '\'' +
                ", status='" + status + '\'' +
                ", statusName='" + statusName + '\'' +
                ", trafficTool='" + trafficTool + '\'' +
                ", trafficToolName='" + trafficToolName + '\'' +
                ", travelSchedules=" + travelSchedules +
                ", travelStaff='" + travelStaff + '\'' +
                ", travelStaffInfo=" + travelStaffInfo +
                ", reportWriter='" + reportWriter + '\'' +
                ", reportWriterName='" + reportWriterName + '\'' +
                '}';
    }
}
