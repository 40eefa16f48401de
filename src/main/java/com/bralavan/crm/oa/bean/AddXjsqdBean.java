package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 销假申请单 (Xjsqd) posts (save or submit).
 */
public class AddXjsqdBean {
    private String companyCode;
    private List<String> delFileIds;
    private List<String> delVoucherFileIds;
    private String durationDay;
    private String durationHour;
    private String objId;
    private boolean reduceTime;
    private boolean uploadVoucher;
    private String startTime;
    private String endTime;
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

    public List<String> getDelVoucherFileIds() {
        return delVoucherFileIds;
    }

    public void setDelVoucherFileIds(List<String> delVoucherFileIds) {
        this.delVoucherFileIds = delVoucherFileIds;
    }

    public String getDurationDay() {
        return durationDay;
    }

    public void setDurationDay(String durationDay) {
        this.durationDay = durationDay;
    }

    public String getDurationHour() {
        return durationHour;
    }

    public void setDurationHour(String durationHour) {
        this.durationHour = durationHour;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public boolean isReduceTime() {
        return reduceTime;
    }

    public void setReduceTime(boolean reduceTime) {
        this.reduceTime = reduceTime;
    }

    public boolean isUploadVoucher() {
        return uploadVoucher;
    }

    public void setUploadVoucher(boolean uploadVoucher) {
        this.uploadVoucher = uploadVoucher;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
