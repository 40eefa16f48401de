/*
 * Describes one expense line as six strings, each with a matching getter and setter and no checks,
 * so the same object can be filled from a form and read back.
 */
package com.bralavan.crm.oa.bean;

/**
 * One expense line of a 费用报销单: sent in the add request and shown by the detail screen. tradeDate
 * holds a millisecond timestamp as text.
 */
public class ExpenseClaimDetailReq {
    /**
     * Text, not a number: any sum over several lines must parse it, and an empty or non-numeric
     * value is stored as it is.
     */
    private String amount;
    private String expenseName;
    private String expenseType;
    private String expenseTypeName;
    private String reason;
    /**
     * Stored as given; the setter does not check that the text is a valid timestamp.
     */
    private String tradeDate;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getExpenseName() {
        return expenseName;
    }

    public void setExpenseName(String expenseName) {
        this.expenseName = expenseName;
    }

    public String getExpenseType() {
        return expenseType;
    }

    public void setExpenseType(String expenseType) {
        this.expenseType = expenseType;
    }

    public String getExpenseTypeName() {
        return expenseTypeName;
    }

    public void setExpenseTypeName(String expenseTypeName) {
        this.expenseTypeName = expenseTypeName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }
}
