/*
 * Carries one 预算申请单 from the add screen as a request body. Besides its flat fields, it holds a
 * list of AddYssqbProjectBean budget lines; all are set through setters and stay null when not
 * set.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 预算申请单 (Yssqd) posts (save or submit).
 */
public class AddYssqdBean {
    private String companyCode;
    private List<String> delFileIds;
    /**
     * The list is stored as given, not copied, so later changes to it by the caller show in this
     * body.
     */
    private List<AddYssqbProjectBean> detailList;
    /**
     * period is kept beside its own start and end dates; the bean does not derive one from the
     * others.
     */
    private String period;
    private String periodEndDate;
    private String periodStartDate;
    private String remark;

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public void setDetailList(List<AddYssqbProjectBean> detailList) {
        this.detailList = detailList;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPeriodEndDate(String periodEndDate) {
        this.periodEndDate = periodEndDate;
    }

    public void setPeriodStartDate(String periodStartDate) {
        this.periodStartDate = periodStartDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
