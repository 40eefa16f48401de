/*
 * Holds one purchase goods line for the picker. Every field is read-only except its choose mark.
 */
package com.bralavan.crm.oa.bean;

/**
 * One goods line of a PurchaseDetailList. choose is the picker's own mark.
 */
public class PurchaseDetailListRsp {
    private String id;
    private String amount;
    private String commodityName;
    private String commoditySpecification;
    private String createdUserName;
    /**
     * This mark is separate from the choose of the enclosing PurchaseDetailList. Nothing in either
     * class keeps them in step, so picking a form does not by itself pick its lines.
     */
    private boolean choose;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommoditySpecification() {
        return commoditySpecification;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
