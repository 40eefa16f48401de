/*
 * Holds one detail response and is partly editable. companyCode, companyName, detailList, the
 * period fields and remark have setters, while code, the created fields, attachList and
 * totalAmount have only getters. Setters store their values as given, with no checks.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 预算申请单 (Yssqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class YssqdDetailBean {
    private List<FilesType> attachList;
    private String code;
    private String companyCode;
    private String companyName;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    /**
     * detailList is returned as the list object the bean holds, so a caller that changes it
     * changes the bean.
     */
    private List<AddYssqbProjectBean> detailList;
    /**
     * period, periodStartDate and periodEndDate are set by separate calls, and nothing here checks
     * that they agree.
     */
    private String period;
    private String periodEndDate;
    private String periodStartDate;
    private String remark;
    /**
     * totalAmount has no setter and is not recomputed when setDetailList replaces the lines.
     */
    private String totalAmount;

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public String getCode() {
        return code;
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

    public String getCreatedDeptName() {
        return createdDeptName;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public List<AddYssqbProjectBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<AddYssqbProjectBean> detailList) {
        this.detailList = detailList;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPeriodEndDate() {
        return periodEndDate;
    }

    public void setPeriodEndDate(String periodEndDate) {
        this.periodEndDate = periodEndDate;
    }

    public String getPeriodStartDate() {
        return periodStartDate;
    }

    public void setPeriodStartDate(String periodStartDate) {
        this.periodStartDate = periodStartDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
