/*
 * Carries one second-party record as plain String fields with getters and setters. The record has
 * an id, a name, a deposit bank and a bank account.
 */
package com.bralavan.crm.oa.bean;

public class SecondCooperationAgencyPageRsp {
    /**
     * Held as a String, so leading zeros and long digit runs are kept exactly rather than turned
     * into a number.
     */
    private String bankAccount;
    private String depositBank;
    private String secondPartyId;
    /**
     * 姓名
     */
    private String secondPartyName;

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }

    public String getSecondPartyId() {
        return secondPartyId;
    }

    public void setSecondPartyId(String secondPartyId) {
        this.secondPartyId = secondPartyId;
    }

    public String getSecondPartyName() {
        return secondPartyName;
    }

    public void setSecondPartyName(String secondPartyName) {
        this.secondPartyName = secondPartyName;
    }

    @Override
    public String toString() {
        // Lists all four fields, bankAccount included in full, with strings in single quotes and
        // unset ones shown as 'null'.
        return "SecondCooperationAgencyPageRsp{" +
                "bankAccount='" + bankAccount + '\'' +
                ", depositBank='" + depositBank + '\'' +
                ", secondPartyId='" + secondPartyId + '\'' +
                ", secondPartyName='" + secondPartyName + '\'' +
                '}';
    }
}
