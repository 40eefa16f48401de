/*
 * Holds one 签卡申请单 from the add screen as a request body, filled only through setters. Fields left
 * unset stay null and are read back only by reflection.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 签卡申请单 (Qksqd) posts (save or submit).
 */
public class AddQksqdBean {
    private String companyCode;
    private List<String> delFileIds;
    private String reason;
    private String remark;
    /**
     * A single time kept as text, with no parsing here.
     */
    private String signTime;

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }
}
