/*
 * Pairs read-only loan form data from the source with a choose flag. The picker flips that flag
 * through the only setter, and it starts false.
 */
package com.bralavan.crm.oa.bean;

/**
 * One 借款申请单 that a 费用报销单 can offset. choose is the picker's own mark.
 */
public class LoanApplicationForExpenseClaimList {
    private String amount;
    private String code;
    private String createdDate;
    private String id;
    /**
     * Like amount, the remaining amount still open to offset is text. A picker that compares or
     * sums it must parse it and handle null.
     */
    private String offsetSurplusAmount;
    private boolean choose;

    public String getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getId() {
        return id;
    }

    public String getOffsetSurplusAmount() {
        return offsetSurplusAmount;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
