package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 采购报价单 (Cgbjd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class CgbjdDetailBean {
    private List<FilesType> attachList;
    private String code;
    private String companyName;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    private List<PurchasePriceOffer> detailList;

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public String getCode() {
        return code;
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

    public List<PurchasePriceOffer> getDetailList() {
        return detailList;
    }
}
