/*
 * Models one goods line that the purchase form edits and sends inside
 * PurchaseApplicationReq.detailList. Every field except amount has a setter, so the add screen
 * builds a line field by field.
 */
package com.bralavan.crm.oa.bean;

/**
 * One goods line of a 采购申请单. money is the shown number times unit price; requiredDate holds a
 * millisecond timestamp as text.
 */
public class PurchaseDetail {
    /**
     * amount has a getter but no setter, so it keeps whatever the source data put there and stays
     * null on a line built in code.
     */
    private String amount;
    private String commodityName;
    private String commoditySpecification;
    private String money;
    /**
     * A primitive int, so a new line starts with number 0. By the money rule, money is then 0
     * until a count is entered; for example, number 3 at unitPrice 2.5 gives money 7.5.
     */
    private int number;
    private String remark;
    /**
     * The setter takes the timestamp already turned into text. Nothing here parses or checks it.
     */
    private String requiredDate;
    private String unit;
    /**
     * A primitive float, so a new line reads 0.0 until set.
     */
    private float unitPrice;

    public String getAmount() {
        return amount;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommoditySpecification() {
        return commoditySpecification;
    }

    public void setCommoditySpecification(String commoditySpecification) {
        this.commoditySpecification = commoditySpecification;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRequiredDate() {
        return requiredDate;
    }

    public void setRequiredDate(String requiredDate) {
        this.requiredDate = requiredDate;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }
}
