/*
 * Carries one 销假申请单 from the add screen as a request body, filled only through setters. objId is a
 * single String, so one body links to at most one other record. Any String or List left unset
 * stays null.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 销假申请单 (Xjsqd) posts (save or submit).
 */
public class AddXjsqdBean {
    private String companyCode;
    private List<String> delFileIds;
    /**
     * Attachments have two separate delete lists, one for ordinary files and one for voucher
     * files, so the ids for each kind go in their own list.
     */
    private List<String> delVoucherFileIds;
    private String durationDay;
    private String durationHour;
    private String objId;
    /**
     * Both flags are primitive booleans, so each is false unless its setter is called.
     */
    private boolean reduceTime;
    private boolean uploadVoucher;
    private String startTime;
    private String endTime;
    private String remark;

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public void setDelVoucherFileIds(List<String> delVoucherFileIds) {
        this.delVoucherFileIds = delVoucherFileIds;
    }

    public void setDurationDay(String durationDay) {
        this.durationDay = durationDay;
    }

    public void setDurationHour(String durationHour) {
        this.durationHour = durationHour;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setReduceTime(boolean reduceTime) {
        this.reduceTime = reduceTime;
    }

    public void setUploadVoucher(boolean uploadVoucher) {
        this.uploadVoucher = uploadVoucher;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
