/*
 * Holds the detail of one 采购申请单 from the detail response, read through getters only. The
 * attachment and purchase-line lists stay null when the response omits them, so callers must check
 * before iterating.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 采购申请单 (Cgsqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class CgsqdDetailBean {
    private List<FilesType> attachList;
    /**
     * The budget id, name and type are plain text as received.
     */
    private String budgetDetailId;
    private String budgetDetailName;
    private String budgetType;
    private String code;
    private String companyCode;
    private String companyName;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    /**
     * detailList holds PurchaseDetail lines, while totalAmount is a separate text field that is
     * not summed from them here, so the two can disagree if the response sends them that way.
     */
    private List<PurchaseDetail> detailList;
    private String remark;
    private String totalAmount;

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public String getBudgetDetailId() {
        return budgetDetailId;
    }

    public String getBudgetDetailName() {
        return budgetDetailName;
    }

    public String getBudgetType() {
        return budgetType;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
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

    public List<PurchaseDetail> getDetailList() {
        return detailList;
    }

    public String getRemark() {
        return remark;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
