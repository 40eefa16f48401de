/*
 * Holds one contract term as strings plus a boolean selection flag, with plain accessors and no
 * logic; amounts stay text and are never parsed or checked here.
 */
package com.bralavan.crm.oa.bean;

/**
 * One contract term (条款) of a contract form: sent with the add request and shown by the detail
 * screens. choose is the picker's own mark.
 */
public class ContractTermsDetail {
    /**
     * Amount is text, and nothing here checks that it parses as a number, so an empty or malformed
     * value passes through unchanged.
     */
    private String amount;
    private String content;
    /**
     * id and spentAmount have getters but no setters, so they stay null unless the private fields
     * are written directly.
     */
    private String id;
    private String paymentCondition;
    private String spentAmount;
    private String termsType;
    private String termsTypeName;
    /**
     * Starts false on every new instance, since a boolean field defaults to false.
     */
    private boolean choose;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getPaymentCondition() {
        return paymentCondition;
    }

    public void setPaymentCondition(String paymentCondition) {
        this.paymentCondition = paymentCondition;
    }

    public String getSpentAmount() {
        return spentAmount;
    }

    public String getTermsType() {
        return termsType;
    }

    public void setTermsType(String termsType) {
        this.termsType = termsType;
    }

    public String getTermsTypeName() {
        return termsTypeName;
    }

    public void setTermsTypeName(String termsTypeName) {
        this.termsTypeName = termsTypeName;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
