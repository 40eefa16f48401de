/*
 * Holds one form's data as mutable fields: arrival and reception times, customer contact and size,
 * receptionType, project, attachment ids, a list of ReceptionCustomerPersonnel, and four optional
 * parts (conference, dinner, lodging, vehicle), each paired with a boolean need flag. There is
 * also a needWelcomeBroad flag with no matching object. Flags and objects are set independently,
 * so a flag can be true while its object is null, or the reverse. There is no toString override,
 * so printing the bean gives Object's default class name and hash text instead of its fields.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

public class AddJdsqdBean {
    /**
     * 预计到达时间，yyyy-MM-dd HH:mm
     */
    private String arrivalTime;
    /**
     * 预算项目id
     */
    private String belongProject;
    /**
     * 公司代码
     */
    private String companyCode;
    /**
     * 会议接待
     */
    private ReceptionConference conference;
    /**
     * 客户联系人姓名
     */
    private String customerContactName;
    /**
     * 客户联系人联系电话
     */
    private String customerContactPhone;

    /**
     * 客户规模人数
     */
    private String customerNumber;

    /**
     * 客户公司名称
     */
    private String customerOrganization;
    /**
     * 已上传附件id列表
     */
    private List<String> delFileIds;
    /**
     * 用餐
     */
    private ReceptionDinner dinner;

    /**
     * 住宿
     */
    private ReceptionLodging lodging;

    /**
     * 是否需要会议接待
     */
    private boolean needConference;
    /**
     * 是否需要用餐接待
     */
    private boolean needDinner;

    /**
     * 是否住宿接待
     */
    private boolean needLodging;

    /**
     * 是否需要车辆接待
     */
    private boolean needVehicle;

    /**
     * 是否需要迎宾牌
     */
    private boolean needWelcomeBroad;

    /**
     * 客户联系人信息列表
     */
    private List<ReceptionCustomerPersonnel> personnelList;

    /**
     * 接待时间，yyyy-MM-dd HH:mm
     */
    private String receptionTime;

    /**
     * 接待类型
     */
    private String receptionType;

    /**
     * 相关说明
     */
    private String remark;

    /**
     * 车辆接待
     */
    private ReceptionVehicle vehicle;

    /**
     * The time text is returned unparsed. The class checks it neither against receptionTime nor
     * against the documented pattern.
     */
    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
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

    /**
     * Returns the stored object, which can be null even when needConference is true. Callers
     * should check the flag and null separately.
     */
    public ReceptionConference getConference() {
        return conference;
    }

    public void setConference(ReceptionConference conference) {
        this.conference = conference;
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

    /**
     * The head count is a String, so it is never range-checked. A caller must parse it before
     * doing any arithmetic.
     */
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

    /**
     * Returns the stored attachment list itself, so edits through it change this bean.
     */
    public List<String> getDelFileIds() {
        return delFileIds;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    /**
     * Like the other optional parts, this may be null whatever needDinner says.
     */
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

    /**
     * The primitive flag defaults to false, so a bean whose setter was never called reports that
     * no conference is needed.
     */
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

    /**
     * Unlike the other four flags, this one has no companion object in the bean.
     */
    public boolean isNeedWelcomeBroad() {
        return needWelcomeBroad;
    }

    public void setNeedWelcomeBroad(boolean needWelcomeBroad) {
        this.needWelcomeBroad = needWelcomeBroad;
    }

    /**
     * Hands out the live personnel list, not a copy. An empty list and null are both kept exactly
     * as they were set.
     */
    public List<ReceptionCustomerPersonnel> getPersonnelList() {
        return personnelList;
    }

    /**
     * Stores the caller's reference, so later changes to that list also show up here.
     */
    public void setPersonnelList(List<ReceptionCustomerPersonnel> personnelList) {
        this.personnelList = personnelList;
    }

    public String getReceptionTime() {
        return receptionTime;
    }

    public void setReceptionTime(String receptionTime) {
        this.receptionTime = receptionTime;
    }

    /**
     * Held as free text. Nothing in this class selects or requires any of the optional parts based
     * on it.
     */
    public String getReceptionType() {
        return receptionType;
    }

    public void setReceptionType(String receptionType) {
        this.receptionType = receptionType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The last of the four optional parts. Like the others, it can be null whatever needVehicle
     * says.
     */
    public ReceptionVehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(ReceptionVehicle vehicle) {
        this.vehicle = vehicle;
    }

}
