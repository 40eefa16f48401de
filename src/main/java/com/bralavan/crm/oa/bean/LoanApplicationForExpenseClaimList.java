package com.bralavan.crm.oa.bean;

/**
 * One 借款申请单 that a 费用报销单 can offset. choose is the picker's own mark.
 */
public class LoanApplicationForExpenseClaimList {
    private String amount;
    private String code;
    private String createdDate;
    private String id;
    private String offsetSurplusAmount;
    private boolean choose;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOffsetSurplusAmount() {
        return offsetSurplusAmount;
    }

    public void setOffsetSurplusAmount(String offsetSurplusAmount) {
        this.offsetSurplusAmount = offsetSurplusAmount;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
