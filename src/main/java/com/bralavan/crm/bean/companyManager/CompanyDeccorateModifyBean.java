/*
 * Holds the six editable fields of one decoration and delivery entry, with the same names as in
 * CompanyDecorateBean.EntDecorateRsp but without the id and audit fields. Values pass through the
 * accessors unchanged and are listed by toString.
 */
package com.bralavan.crm.bean.companyManager;

/**
 * 类描述:企业详情-装修交付 修改
 */

public class CompanyDeccorateModifyBean {
    /**
     * All three dates here are plain strings with no parsing or validation, so their format is
     * whatever the caller supplies.
     */
    private String deliveryDate;
    private String deliveryFloor;
    private String deliveryService;
    private String finishDecoDate;
    private String finishServDate;
    /**
     * number is a String, so leading zeros or non-digit text are kept exactly as given.
     */
    private String number;

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDeliveryFloor() {
        return deliveryFloor;
    }

    public void setDeliveryFloor(String deliveryFloor) {
        this.deliveryFloor = deliveryFloor;
    }

    public String getDeliveryService() {
        return deliveryService;
    }

    public void setDeliveryService(String deliveryService) {
        this.deliveryService = deliveryService;
    }

    public String getFinishDecoDate() {
        return finishDecoDate;
    }

    public void setFinishDecoDate(String finishDecoDate) {
        this.finishDecoDate = finishDecoDate;
    }

    public String getFinishServDate() {
        return finishServDate;
    }

    public void setFinishServDate(String finishServDate) {
        this.finishServDate = finishServDate;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Each field is quoted, so a null field prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "CompanyDeccorateModifyBean{" +
                "deliveryDate='" + deliveryDate + '\'' +
                ", deliveryFloor='" + deliveryFloor + '\'' +
                ", deliveryService='" + deliveryService + '\'' +
                ", finishDecoDate='" + finishDecoDate + '\'' +
                ", finishServDate='" + finishServDate + '\'' +
                ", number='" + number + '\'' +
                '}';
    }
}
