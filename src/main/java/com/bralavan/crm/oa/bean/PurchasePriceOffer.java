package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * One goods item of a 采购报价单 with the offers received for it.
 */
public class PurchasePriceOffer {
    private String commodityName;
    private List<FilesType> attachList;
    private String commoditySpecification;
    private String number;
    private List<PurchasePriceOfferDetail> offerDetailList;
    private String unit;

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<FilesType> attachList) {
        this.attachList = attachList;
    }

    public String getCommoditySpecification() {
        return commoditySpecification;
    }

    public void setCommoditySpecification(String commoditySpecification) {
        this.commoditySpecification = commoditySpecification;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<PurchasePriceOfferDetail> getOfferDetailList() {
        return offerDetailList;
    }

    public void setOfferDetailList(List<PurchasePriceOfferDetail> offerDetailList) {
        this.offerDetailList = offerDetailList;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
