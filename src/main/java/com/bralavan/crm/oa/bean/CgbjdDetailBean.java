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

    public void setAttachList(List<FilesType> attachList) {
        this.attachList = attachList;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedDeptName() {
        return createdDeptName;
    }

    public void setCreatedDeptName(String createdDeptName) {
        this.createdDeptName = createdDeptName;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
    }

    public List<PurchasePriceOffer> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<PurchasePriceOffer> detailList) {
        this.detailList = detailList;
    }
}
