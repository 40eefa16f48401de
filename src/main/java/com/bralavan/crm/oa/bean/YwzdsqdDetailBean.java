/*
 * Carries the detail of one application record as plain fields with getters and setters, and no
 * checks. It covers who created and last changed the record and when, its company, status and
 * code, and the reception place, time, standard and reason. It also holds the escorts and the
 * attached files. Dates and status are kept as Strings, so their formats and allowed values come
 * from whoever fills the bean.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

public class YwzdsqdDetailBean {
    private String applyForBeverage;
    /**
     * Attachments as FilesType items. The list may be null when none are supplied, since nothing
     * here sets a default.
     */
    private List<FilesType> attachList;
    /**
     * A separate field from id; the two are stored and returned independently.
     */
    private String code;
    private String companyCode;
    private String companyName;
    private String createdBy;
    /**
     * Kept as a String like lastModifiedDate, so no date parsing or ordering happens in this bean.
     */
    private String createdDate;
    private String createdDeptName;
    /**
     * Creator and department are stored as names here, beside createdBy, with no link kept between
     * them.
     */
    private String createdUserName;

    //接待相关
    private String escortUserIds;
    /**
     * Escort details as TravelStaffInfo entries. escortUserIds holds the same escorts as a single
     * string, and setting one does not update the other.
     */
    private List<TravelStaffInfo> escortUserInfo;

    private String id;
    private String lastModifiedBy;
    private String lastModifiedDate;
    /**
     * Free-text fields such as this one, reason and remark are stored unchanged, with no length
     * limit here.
     */
    private String otherSideDetail;   //对方详情
    private String reason;            //事由
    private String receptionPlace;    //接待地点
    /**
     * A String, so no date format is enforced.
     */
    private String receptionTime;     //接待开始日期
    private String remark;            //备注
    private String standardStar;      //接待标准
    /**
     * Any string is accepted, and no set of allowed states is checked here.
     */
    private String status;            //状态

    public String getApplyForBeverage() {
        return applyForBeverage;
    }

    public void setApplyForBeverage(String applyForBeverage) {
        this.applyForBeverage = applyForBeverage;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * bean.
     */
    public List<FilesType> getAttachList() {
        return attachList;
    }

    /**
     * Stores the given list reference as is. Passing null clears the attachments, and toString
     * then prints attachList=null.
     */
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

    public String getEscortUserIds() {
        return escortUserIds;
    }

    public void setEscortUserIds(String escortUserIds) {
        this.escortUserIds = escortUserIds;
    }

    /**
     * Returns the stored list reference, like getAttachList.
     */
    public List<TravelStaffInfo> getEscortUserInfo() {
        return escortUserInfo;
    }

    public void setEscortUserInfo(List<TravelStaffInfo> escortUserInfo) {
        this.escortUserInfo = escortUserInfo;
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

    public String getOtherSideDetail() {
        return otherSideDetail;
    }

    public void setOtherSideDetail(String otherSideDetail) {
        this.otherSideDetail = otherSideDetail;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReceptionPlace() {
        return receptionPlace;
    }

    public void setReceptionPlace(String receptionPlace) {
        this.receptionPlace = receptionPlace;
    }

    public String getReceptionTime() {
        return receptionTime;
    }

    public void setReceptionTime(String receptionTime) {
        this.receptionTime = receptionTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStandardStar() {
        return standardStar;
    }

    public void setStandardStar(String standardStar) {
        this.standardStar = standardStar;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Lists all twenty-one fields in declaration order. Strings are single-quoted, the two
        // lists print through their own toString, and unset fields appear as null.
        return "YwzdsqdDetailBean{" +
                "applyForBeverage='" + applyForBeverage + '\'' +
                ", attachList=" + attachList +
                ", code='" + code + '\'' +
                ", companyCode='" + companyCode + '\'' +
                ", companyName='" + companyName + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", createdDeptName='" + createdDeptName + '\'' +
                ", createdUserName='" + createdUserName + '\'' +
                ", escortUserIds='" + escortUserIds + '\'' +
                ", escortUserInfo=" + escortUserInfo +
                ", id='" + id + '\'' +
                ", lastModifiedBy='" + lastModifiedBy + '\'' +
                ", lastModifiedDate='" + lastModifiedDate + '\'' +
                ", otherSideDetail='" + otherSideDetail + '\'' +
                ", reason='" + reason + '\'' +
                ", receptionPlace='" + receptionPlace + '\'' +
                ", receptionTime='" + receptionTime + '\'' +
                ", remark='" + remark + '\'' +
                ", standardStar='" + standardStar + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
