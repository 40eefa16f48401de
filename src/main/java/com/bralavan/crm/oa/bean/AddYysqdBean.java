/*
 * Holds one 用印申请单 from the add screen as a request body, written only through setters. Strings and
 * Lists that are not set stay null.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 用印申请单 (Yysqd) posts (save or submit).
 */
public class AddYysqdBean {
    private String companyCode;
    private List<String> delFileIds;
    private String sealName;
    /**
     * takeOutStatus is a primitive boolean and is false unless set. expectedReturnDate is a
     * separate text field, and the bean does not tie the two together, so a return date can be
     * present whether the flag is true or false.
     */
    private boolean takeOutStatus;
    private String useDetails;
    private String useReason;
    private String expectedReturnDate;
    private String remark;

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public void setSealName(String sealName) {
        this.sealName = sealName;
    }

    public void setTakeOutStatus(boolean takeOutStatus) {
        this.takeOutStatus = takeOutStatus;
    }

    public void setUseDetails(String useDetails) {
        this.useDetails = useDetails;
    }

    public void setUseReason(String useReason) {
        this.useReason = useReason;
    }

    public void setExpectedReturnDate(String expectedReturnDate) {
        this.expectedReturnDate = expectedReturnDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
