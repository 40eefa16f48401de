/*
 * Setters-only body for a notice: title, type, remark, company code, and publish and expiry dates
 * as strings. Unlike the other Add beans here, it has no delFileIds.
 */
package com.bralavan.crm.oa.bean;

/**
 * Request body that the add screen of the 发布通知 (Fbtz) posts (save or submit).
 */
public class AddFbtzBean {
    private String companyCode;
    /**
     * Expiry and publish dates are unchecked strings, so an expiry before publishing goes out
     * unchanged.
     */
    private String expiredDate;
    private String publishDate;
    private String remark;
    private String title;
    private String type;

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
