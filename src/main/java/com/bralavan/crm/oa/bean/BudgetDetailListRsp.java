package com.bralavan.crm.oa.bean;

/**
 * One budget item offered by the budget picker. choose is the picker's own mark and is not sent by
 * the server.
 */
public class BudgetDetailListRsp {
    private String amount;
    private String createdUserName;
    private String id;
    private String name;
    private String surplusAmount;
    private boolean choose;

    public String getAmount() {
        return amount;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSurplusAmount() {
        return surplusAmount;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
