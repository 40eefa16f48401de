/*
 * Read-only holder for one detail response. Its fields have only getters, so every value comes
 * from outside the class. It carries its own times and lengths as text, plus a whole nested
 * QjsqdDetailBean.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 销假申请单 (Xjsqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class XjsqdDetailBean {
    private List<FilesType> attachList;
    private String code;
    private String companyCode;
    private String companyName;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    /**
     * The length is split into a day part and an hour part, both text, so a total has to parse and
     * combine the two.
     */
    private String durationDay;
    private String durationHour;
    private String endTime;
    /**
     * leaveApplication is a full QjsqdDetailBean, so its values are read through that bean's
     * getters; it is null if the response omitted it.
     */
    private QjsqdDetailBean leaveApplication;
    private String objId;
    private String remark;
    private String startTime;
    /**
     * uploadVoucherList is kept apart from attachList, and both are returned as the list objects
     * the bean holds.
     */
    private List<FilesType> uploadVoucherList;
    /**
     * Both booleans are false when the response leaves them out.
     */
    private boolean reduceTime;
    private boolean uploadVoucher;

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCreatedDeptName() {
        return createdDeptName;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public String getDurationDay() {
        return durationDay;
    }

    public String getDurationHour() {
        return durationHour;
    }

    public String getEndTime() {
        return endTime;
    }

    public QjsqdDetailBean getLeaveApplication() {
        return leaveApplication;
    }

    public String getObjId() {
        return objId;
    }

    public String getRemark() {
        return remark;
    }

    public String getStartTime() {
        return startTime;
    }

    public List<FilesType> getUploadVoucherList() {
        return uploadVoucherList;
    }

    public boolean isReduceTime() {
        return reduceTime;
    }

    public boolean isUploadVoucher() {
        return uploadVoucher;
    }
}
