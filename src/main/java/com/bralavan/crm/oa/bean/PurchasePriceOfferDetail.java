package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * One supplier offer for a goods item of a 采购报价单.
 */
public class PurchasePriceOfferDetail {
    private String afterSalesService;
    private List<FilesType> attachList;
    private String brand;
    private String deliveryPeriod;
    private String invoiceTypeName;
    private String linkName;
    private String linkPhone;
    private String manufacturerName;
    private String recommendReason;
    private String referenceUrl;
    private String remark;
    private String taxAmount;
    private String taxUnitPrice;
    private boolean recommend;

    public String getAfterSalesService() {
        return afterSalesService;
    }

    public void setAfterSalesService(String afterSalesService) {
        this.afterSalesService = afterSalesService;
    }

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<FilesType> attachList) {
        this.attachList = attachList;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDeliveryPeriod() {
        return deliveryPeriod;
    }

    public void setDeliveryPeriod(String deliveryPeriod) {
        this.deliveryPeriod = deliveryPeriod;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public void setInvoiceTypeName(String invoiceTypeName) {
        this.invoiceTypeName = invoiceTypeName;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public String getReferenceUrl() {
        return referenceUrl;
    }

    public void setReferenceUrl(String referenceUrl) {
        this.referenceUrl = referenceUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getTaxUnitPrice() {
        return taxUnitPrice;
    }

    public void setTaxUnitPrice(String taxUnitPrice) {
        this.taxUnitPrice = taxUnitPrice;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }
}
