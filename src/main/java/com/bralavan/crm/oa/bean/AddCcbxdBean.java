/*
 * Holds one form's data as plain mutable fields: cost item, company, actual dates, project,
 * destination, purpose, staff, remark, two lists of attachment ids and a list of ReimburseDetails
 * entries. Callers fill it through the setters and read it back through the getters. No method
 * validates, converts or links fields, so each value stays exactly as it was set, and any field
 * never set stays null. toString renders all fifteen fields on one line in declaration order.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

public class AddCcbxdBean {
    /**
     * 费用科目id
     */
    private String budgetDetailId;
    /**
     * 费用科目名
     */
    private String budgetDetailName;

    /**
     * Has no link to budgetDetailId or budgetDetailName. Setting any one of the three never
     * changes the other two.
     */
    private String budgetType;
    /**
     * 公司代码
     */
    private String companyCode;

    /**
     * Both actual dates are held as raw text with no parsing. The class checks neither their
     * format nor that actualStartDate comes no later than actualEndDate.
     */
    private String actualEndDate;

    private String actualStartDate;
    /**
     * 预算项目id
     */
    private String belongProject;
    /**
     * 已上传附件id列表
     */
    private List<String> delFileIds;
    /**
     * 已上传备注附件id列表
     */
    private List<String> delRemarkFileIds;
    /**
     * 目的地
     */
    private String destination;

    /**
     * Only stored, returned and printed by this class. Nothing here derives it from other fields
     * or checks it.
     */
    private String objId;
    /**
     * 出差事由
     */
    private String purpose;

    /**
     * 添加费用报销明细请求体
     */
    private List<ReimburseDetails> reimburseDetails;

    /**
     * 相关说明
     */
    private String remark;
    /**
     * 同行人员
     */
    private String travelStaff;

    public String getBudgetDetailId() {
        return budgetDetailId;
    }

    public void setBudgetDetailId(String budgetDetailId) {
        this.budgetDetailId = budgetDetailId;
    }

    public String getBudgetDetailName() {
        return budgetDetailName;
    }

    public void setBudgetDetailName(String budgetDetailName) {
        this.budgetDetailName = budgetDetailName;
    }

    public String getBudgetType() {
        return budgetType;
    }

    public void setBudgetType(String budgetType) {
        this.budgetType = budgetType;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing ids through the result
     * changes this bean.
     */
    public List<String> getDelRemarkFileIds() {
        return delRemarkFileIds;
    }

    /**
     * Keeps the caller's list reference and accepts null. Later changes the caller makes to that
     * list show up here.
     */
    public void setDelRemarkFileIds(List<String> delRemarkFileIds) {
        this.delRemarkFileIds = delRemarkFileIds;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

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

    /**
     * Same list sharing as the remark attachment ids: the returned list is the field itself.
     */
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

    /**
     * Hands out the live list of detail entries, so edits through it change the bean's contents
     * directly.
     */
    public List<ReimburseDetails> getReimburseDetails() {
        return reimburseDetails;
    }

    /**
     * Replaces the whole list rather than merging into it. Passing null clears the details, and
     * toString then prints reimburseDetails=null.
     */
    public void setReimburseDetails(List<ReimburseDetails> reimburseDetails) {
        this.reimburseDetails = reimburseDetails;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTravelStaff() {
        return travelStaff;
    }

    public void setTravelStaff(String travelStaff) {
        this.travelStaff = travelStaff;
    }

    @Override
    public String toString() {
        // Each String field is wrapped in single quotes, so an unset purpose prints as
        // purpose='null'. Lists print through their own toString without quotes: an unset
        // delFileIds shows as delFileIds=null, and an ArrayList holding ids a and b shows as
        // delFileIds=[a, b].
        return "AddCcbxdBean{" +
                "budgetDetailId='" + budgetDetailId + '\'' +
                ", budgetDetailName='" + budgetDetailName + '\'' +
                ", budgetType='" + budgetType + '\'' +
                ", companyCode='" + companyCode + '\'' +
                ", actualEndDate='" + actualEndDate + '\'' +
                ", actualStartDate='" + actualStartDate + '\'' +
                ", belongProject='" + belongProject + '\'' +
                ", delFileIds=" + delFileIds +
                ", delRemarkFileIds=" + delRemarkFileIds +
                ", destination='" + destination + '\'' +
                ", objId='" + objId + '\'' +
                ", purpose='" + purpose + '\'' +
                ", reimburseDetails=" + reimburseDetails +
                ", remark='" + remark + '\'' +
                ", travelStaff='" + travelStaff + '\'' +
                '}';
    }
}
