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
    private String signTime;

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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }
}
