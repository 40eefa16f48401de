package com.bralavan.crm.oa.bean;

/**
 * One budget line of a 预算申请单: sent in the add request and shown again by the detail screen. Amount
 * and expectedDate are text; expectedDate holds a millisecond timestamp.
 */
public class AddYssqbProjectBean {
    private String amount;
    private String expectedDate;
    private String name;
    private String remark;
    private String type;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getExpectedDate() {
        return expectedDate;
    }

    public void setExpectedDate(String expectedDate) {
        this.expectedDate = expectedDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
