/*
 * Holds one add request as ten mutable fields, nine Strings and one list of id strings, exposed
 * through plain accessors and a toString dump. No setter validates or converts its value, so
 * receptionTime and standardStar are kept as the raw text supplied.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

public class AddYwzdsqdBean {
    private String applyForBeverage;
    private String companyCode;
    private List<String> delFileIds;
    /**
     * A single String despite the plural name, unlike delFileIds, which is a List. This class does
     * no splitting of it into separate ids.
     */
    private String escortUserIds;
    private String otherSideDetail;
    private String reason;
    private String receptionPlace;
    /**
     * Free text; no date or time format is checked here.
     */
    private String receptionTime;
    private String remark;
    private String standardStar;

    public String getApplyForBeverage() {
        return applyForBeverage;
    }

    public void setApplyForBeverage(String applyForBeverage) {
        this.applyForBeverage = applyForBeverage;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * Returns the stored list reference, so changes made through the result are seen by this bean.
     */
    public List<String> getDelFileIds() {
        return delFileIds;
    }

    /**
     * Stores the caller's list without copying it, and accepts null.
     */
    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public String getEscortUserIds() {
        return escortUserIds;
    }

    public void setEscortUserIds(String escortUserIds) {
        this.escortUserIds = escortUserIds;
    }

    public String getOtherSideDetail() {
        return otherSideDetail;
    }

    public void setOtherSideDetail(String otherSideDetail) {
        this.otherSideDetail = otherSideDetail;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReceptionPlace() {
        return receptionPlace;
    }

    public void setReceptionPlace(String receptionPlace) {
        this.receptionPlace = receptionPlace;
    }

    public String getReceptionTime() {
        return receptionTime;
    }

    public void setReceptionTime(String receptionTime) {
        this.receptionTime = receptionTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStandardStar() {
        return standardStar;
    }

    public void setStandardStar(String standardStar) {
        this.standardStar = standardStar;
    }

    @Override
    public String toString() {
        // Prints delFileIds without quotes and every String inside single quotes, showing an unset
        // String as 'null'. For example, with only reason set to "visit", the output is
        // AddYwzdsqdBean{applyForBeverage='null', companyCode='null', delFileIds=null,
        // escortUserIds='null', otherSideDetail='null', reason='visit', and continues the same way
        // to standardStar='null'}.
        return "AddYwzdsqdBean{" +
                "applyForBeverage='" + applyForBeverage + '\'' +
                ", companyCode='" + companyCode + '\'' +
                ", delFileIds=" + delFileIds +
                ", escortUserIds='" + escortUserIds + '\'' +
                ", otherSideDetail='" + otherSideDetail + '\'' +
                ", reason='" + reason + '\'' +
                ", receptionPlace='" + receptionPlace + '\'' +
                ", receptionTime='" + receptionTime + '\'' +
                ", remark='" + remark + '\'' +
                ", standardStar='" + standardStar + '\'' +
                '}';
    }
}
