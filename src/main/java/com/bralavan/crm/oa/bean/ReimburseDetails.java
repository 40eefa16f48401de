/*
 * Mutable holder for one cost line. Every field is a String with a plain getter and setter and no
 * checks, so each value is stored as given, null included. Amounts and dates stay text.
 */
package com.bralavan.crm.oa.bean;

/**
 * One cost line of a 出差报销单. The dates are millisecond timestamps held as text.
 */
public class ReimburseDetails {
    /**
     * amount is text, so summing lines means parsing each one; for example, "12.50" and "7.50"
     * give 20.00.
     */
    private String amount;
    private String costName;
    /**
     * costType and costTypeName are set by separate calls, and setting one leaves the other as it
     * was.
     */
    private String costType;
    private String costTypeName;
    private String endDate;
    private String remark;
    private String startDate;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCostName() {
        return costName;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }

    public String getCostType() {
        return costType;
    }

    public void setCostType(String costType) {
        this.costType = costType;
    }

    public String getCostTypeName() {
        return costTypeName;
    }

    public void setCostTypeName(String costTypeName) {
        this.costTypeName = costTypeName;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
