/*
 * Holds one form's data as mutable fields: places, dates, traffic tool, purpose, remarks, staff,
 * company, project, attachment ids, the supportType flag with reportWriter, one FlightInfoFormReq
 * object and a list of TravelSchedules. Each getter returns its field and each setter overwrites
 * it. There are no checks or cross-field rules, so keeping the values consistent is left to the
 * code that fills the bean. toString lists all sixteen fields in declaration order, and nested
 * objects print through their own toString.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

public class AddCcsqdBean {

    /**
     * 公司代码
     */
    private String companyCode;
    /**
     * 预算项目id
     */
    private String belongProject;
    /**
     * 已上传附件id列表
     */
    private List<String> delFileIds;
    /**
     * 出发地
     */
    private String departure;
    /**
     * 目的地
     */
    private String destination;

    /**
     * 返回期
     */
    private String endDate;

    /**
     * 机票信息
     */
    private FlightInfoFormReq flightInfo;

    /**
     * 其他注意事项
     */
    private String otherRemark;

    /**
     * 出差事由
     */
    private String purpose;

    /**
     * 相关说明
     */
    private String remark;
    /**
     * 是否使用汇报人
     */
    private boolean supportType;

    /**
     * 出发期
     */
    private String startDate;


    /**
     * 交通工具
     */
    private String trafficTool;

    /**
     * 添加出差日程列表
     */
    private List<TravelSchedules> travelSchedules;

    /**
     * 同行人员
     */
    private String travelStaff;

    /**
     * 汇报人
     */
    private String reportWriter;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getBelongProject() {
        return belongProject;
    }

    public void setBelongProject(String belongProject) {
        this.belongProject = belongProject;
    }

    /**
     * Returns the stored list itself, so removing an id through the result changes what this bean
     * holds.
     */
    public List<String> getDelFileIds() {
        return delFileIds;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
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

    /**
     * Returns the raw string that was set. The class never parses it or checks that endDate falls
     * after startDate.
     */
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Returns the same FlightInfoFormReq instance that was set, so changes made through it show up
     * in this bean. The result is null until setFlightInfo is called.
     */
    public FlightInfoFormReq getFlightInfo() {
        return flightInfo;
    }

    public void setFlightInfo(FlightInfoFormReq flightInfo) {
        this.flightInfo = flightInfo;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getTrafficTool() {
        return trafficTool;
    }

    public void setTrafficTool(String trafficTool) {
        this.trafficTool = trafficTool;
    }

    /**
     * Gives out the live schedule list rather than a copy. An empty list and null are both kept as
     * they were set.
     */
    public List<TravelSchedules> getTravelSchedules() {
        return travelSchedules;
    }

    /**
     * Stores the caller's reference, so the caller and the bean share one list from here on.
     */
    public void setTravelSchedules(List<TravelSchedules> travelSchedules) {
        this.travelSchedules = travelSchedules;
    }

    public String getTravelStaff() {
        return travelStaff;
    }

    public void setTravelStaff(String travelStaff) {
        this.travelStaff = travelStaff;
    }

    /**
     * This getter uses the is prefix because the field is a primitive boolean. The field starts as
     * false, so a bean never given a value reports false rather than null.
     */
    public boolean isSupportType() {
        return supportType;
    }

    /**
     * The flag and reportWriter are set separately. Changing one neither clears nor fills the
     * other.
     */
    public void setSupportType(boolean supportType) {
        this.supportType = supportType;
    }

    public String getReportWriter() {
        return reportWriter;
    }

    public void setReportWriter(String reportWriter) {
        this.reportWriter = reportWriter;
    }

    @Override
    public String toString() {
        // supportType prints bare as true or false. flightInfo and travelSchedules print through
        // their own toString, or as null when unset. An unset start date appears as
        // startDate='null'.
        return "AddCcsqdBean{" +
                "companyCode='" + companyCode + '\'' +
                ", belongProject='" + belongProject + '\'' +
                ", delFileIds=" + delFileIds +
                ", departure='" + departure + '\'' +
                ", destination='" + destination + '\'' +
                ", endDate='" + endDate + '\'' +
                ", flightInfo=" + flightInfo +
                ", otherRemark='" + otherRemark + '\'' +
                ", purpose='" + purpose + '\'' +
                ", remark='" + remark + '\'' +
                ", supportType=" + supportType +
                ", startDate='" + startDate + '\'' +
                ", trafficTool='" + trafficTool + '\'' +
                ", travelSchedules=" + travelSchedules +
                ", travelStaff='" + travelStaff + '\'' +
                ", reportWriter='" + reportWriter + '\'' +
                '}';
    }
}
