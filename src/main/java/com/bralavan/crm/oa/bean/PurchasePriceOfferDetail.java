/*
 * Holds one supplier's offer: brand, manufacturer, contact, prices with tax, delivery, after-sales
 * terms and attachments. It is read only through getters, so its fields are filled reflectively.
 */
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
    /**
     * Kept as plain text as received; nothing here checks its form.
     */
    private String referenceUrl;
    private String remark;
    private String taxAmount;
    /**
     * taxUnitPrice and taxAmount are text. Any total or comparison between offers must parse them
     * and handle null or non-numeric values.
     */
    private String taxUnitPrice;
    /**
     * Primitive, so an offer without the flag reads false. Nothing here stops several offers of
     * one item from all being recommended, and recommendReason may be set either way.
     */
    private boolean recommend;

    public String getAfterSalesService() {
        return afterSalesService;
    }

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public String getBrand() {
        return brand;
    }

    public String getDeliveryPeriod() {
        return deliveryPeriod;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public String getReferenceUrl() {
        return referenceUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public String getTaxUnitPrice() {
        return taxUnitPrice;
    }

    public boolean isRecommend() {
        return recommend;
    }
}
