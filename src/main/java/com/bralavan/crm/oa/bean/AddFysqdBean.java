package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 费用申请单 (Fysqd) posts (save or submit).
 */
public class AddFysqdBean {
    private String amount;
    private String companyCode;
    private List<String> delFileIds;
    private String expenseMatter;
    private String relatedUserIds;
    private String remark;
    private String useDate;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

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

    public String getExpenseMatter() {
        return expenseMatter;
    }

    public void setExpenseMatter(String expenseMatter) {
        this.expenseMatter = expenseMatter;
    }

    public String getRelatedUserIds() {
        return relatedUserIds;
    }

    public void setRelatedUserIds(String relatedUserIds) {
        this.relatedUserIds = relatedUserIds;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }
}
