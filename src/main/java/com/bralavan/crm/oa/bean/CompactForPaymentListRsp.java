/*
 * Holds one list entry: six String fields declared in a single statement, plus an isChoose flag
 * that starts false. Values go in and out through plain accessors and a toString dump. The amount
 * fields are Strings, so no numeric check is applied to them.
 */
package com.bralavan.crm.oa.bean;

public class CompactForPaymentListRsp {
    /**
     * All six are Strings, including compactAmount and compactSpentAmount. Any arithmetic on them,
     * such as subtracting spent from total, needs parsing first.
     */
    private String budgetPeriod,compactAmount,compactCode,compactName,compactSpentAmount,id;
    /**
     * Its accessors are isChoose() and setChoose, so JavaBeans naming sees a property called
     * choose. The field name and the toString label, however, are isChoose.
     */
    private boolean isChoose;

    public String getBudgetPeriod() {
        return budgetPeriod;
    }

    public void setBudgetPeriod(String budgetPeriod) {
        this.budgetPeriod = budgetPeriod;
    }

    public String getCompactAmount() {
        return compactAmount;
    }

    public void setCompactAmount(String compactAmount) {
        this.compactAmount = compactAmount;
    }

    public String getCompactCode() {
        return compactCode;
    }

    public void setCompactCode(String compactCode) {
        this.compactCode = compactCode;
    }

    public String getCompactName() {
        return compactName;
    }

    public void setCompactName(String compactName) {
        this.compactName = compactName;
    }

    public String getCompactSpentAmount() {
        return compactSpentAmount;
    }

    public void setCompactSpentAmount(String compactSpentAmount) {
        this.compactSpentAmount = compactSpentAmount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Needs no this. prefix because the parameter name choose differs from the field name
     * isChoose.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    @Override
    public String toString() {
        // For example, an entry with only compactCode set to "K1" and chosen set to true prints
        // CompactForPaymentListRsp{budgetPeriod='null', compactAmount='null', compactCode='K1',
        // compactName='null', compactSpentAmount='null', id='null', isChoose=true}.
        return "CompactForPaymentListRsp{" +
                "budgetPeriod='" + budgetPeriod + '\'' +
                ", compactAmount='" + compactAmount + '\'' +
                ", compactCode='" + compactCode + '\'' +
                ", compactName='" + compactName + '\'' +
                ", compactSpentAmount='" + compactSpentAmount + '\'' +
                ", id='" + id + '\'' +
                ", isChoose=" + isChoose +
                '}';
    }
}
