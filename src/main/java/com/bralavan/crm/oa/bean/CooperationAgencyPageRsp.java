/*
 * Carries one agency's names, bank details and id as strings, plus a selection flag; only name and
 * choose can be changed through methods, and the rest are read-only.
 */
package com.bralavan.crm.oa.bean;

/**
 * One cooperating agency (合作单位) offered by the second-party picker. choose is the picker's own
 * mark.
 */
public class CooperationAgencyPageRsp {
    private String abbrName;
    private String bankAccount;
    private String depositBank;
    private String id;
    private String name;
    /**
     * Defaults to false until setChoose is called.
     */
    private boolean choose;

    public String getAbbrName() {
        return abbrName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
