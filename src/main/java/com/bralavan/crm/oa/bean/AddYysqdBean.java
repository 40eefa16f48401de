package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 用印申请单 (Yysqd) posts (save or submit).
 */
public class AddYysqdBean {
    private String companyCode;
    private List<String> delFileIds;
    private String sealName;
    private boolean takeOutStatus;
    private String useDetails;
    private String useReason;
    private String expectedReturnDate;
    private String remark;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public List<String> getDelFileIds() {
        return delFileIds;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public String getSealName() {
        return sealName;
    }

    public void setSealName(String sealName) {
        this.sealName = sealName;
    }

    public boolean isTakeOutStatus() {
        return takeOutStatus;
    }

    public void setTakeOutStatus(boolean takeOutStatus) {
        this.takeOutStatus = takeOutStatus;
    }

    public String getUseDetails() {
        return useDetails;
    }

    public void setUseDetails(String useDetails) {
        this.useDetails = useDetails;
    }

    public String getUseReason() {
        return useReason;
    }

    public void setUseReason(String useReason) {
        this.useReason = useReason;
    }

    public String getExpectedReturnDate() {
        return expectedReturnDate;
    }

    public void setExpectedReturnDate(String expectedReturnDate) {
        this.expectedReturnDate = expectedReturnDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
