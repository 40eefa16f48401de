/*
 * Collects the values that the purchase add screen posts. It has setters and no getters, so its
 * fields can be read only reflectively, such as by the serializer that builds the body.
 */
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
    /**
     * These setters store the caller's list reference, not a copy, so later changes to that list
     * show up in the request.
     */
    private List<String> delFileIds;
    private List<PurchaseDetail> detailList;
    /**
     * A field that is never set stays null.
     */
    private String remark;

    public void setBudgetDetailId(String budgetDetailId) {
        this.budgetDetailId = budgetDetailId;
    }

    public void setBudgetDetailName(String budgetDetailName) {
        this.budgetDetailName = budgetDetailName;
    }

    public void setBudgetType(String budgetType) {
        this.budgetType = budgetType;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public void setDetailList(List<PurchaseDetail> detailList) {
        this.detailList = detailList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
