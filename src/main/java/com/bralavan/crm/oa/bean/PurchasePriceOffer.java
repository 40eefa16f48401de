/*
 * Groups one goods item of a price quotation with its offers, read through getters only.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * One goods item of a 采购报价单 with the offers received for it.
 */
public class PurchasePriceOffer {
    private String commodityName;
    /**
     * Holds the attachments of the goods item itself; each offer in offerDetailList has its own
     * attachList.
     */
    private List<FilesType> attachList;
    private String commoditySpecification;
    /**
     * number is text here, unlike the int in PurchaseDetail, so code that multiplies it by a price
     * must parse it first.
     */
    private String number;
    private List<PurchasePriceOfferDetail> offerDetailList;
    private String unit;

    public String getCommodityName() {
        return commodityName;
    }

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public String getCommoditySpecification() {
        return commoditySpecification;
    }

    public String getNumber() {
        return number;
    }

    public List<PurchasePriceOfferDetail> getOfferDetailList() {
        return offerDetailList;
    }

    public String getUnit() {
        return unit;
    }
}
