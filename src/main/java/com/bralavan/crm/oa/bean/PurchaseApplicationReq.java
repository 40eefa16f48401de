package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 采购申请单 (Cgsqd) posts (save or submit).
 */
public class PurchaseApplicationReq {
    private String budgetDetailId;
    private String budgetDetailName;
    private String budgetType;
    private String companyCode;
    private List<String> delFileIds;
    private List<PurchaseDetail> detailList;
    private String remark;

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

    public List<PurchaseDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<PurchaseDetail> detailList) {
        this.detailList = detailList;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
