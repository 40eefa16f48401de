/*
 * Gathers one 离职申请单 from the add screen into a request body. Setters are its only members, so the
 * private fields are read back only by reflection, and each field left unset stays null.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 离职申请单 (Lzsqd) posts (save or submit).
 */
public class AddLzsqdBean {
    private String companyCode;
    private List<String> delFileIds;
    private String position;
    private String reason;
    private String remark;
    /**
     * The three dates are kept as text exactly as given; no parse, format or order check happens
     * here.
     */
    private String onJobDate;
    private String dimissionDate;
    private String leaveDate;

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOnJobDate(String onJobDate) {
        this.onJobDate = onJobDate;
    }

    public void setDimissionDate(String dimissionDate) {
        this.dimissionDate = dimissionDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }
}
