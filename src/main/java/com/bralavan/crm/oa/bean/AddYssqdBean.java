package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 预算申请单 (Yssqd) posts (save or submit).
 */
public class AddYssqdBean {
    private String companyCode;
    private List<String> delFileIds;
    private List<AddYssqbProjectBean> detailList;
    private String period;
    private String periodEndDate;
    private String periodStartDate;
    private String remark;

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
}
