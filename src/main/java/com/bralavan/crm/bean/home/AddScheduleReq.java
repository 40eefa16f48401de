/*
 * Write-only request to add a schedule reminder for a company. The company is given by both id and
 * name, along with a remark, the reminder content and its date.
 */
package com.bralavan.crm.bean.home;

public class AddScheduleReq {
    private String entId;
    private String entName;
    private String remark;
    private String remindContent;
    /**
     * The date is a plain string; RemindBean reads back fields of the same names, remindContent
     * and remindDate.
     */
    private String remindDate;

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemindContent(String remindContent) {
        this.remindContent = remindContent;
    }

    public void setRemindDate(String remindDate) {
        this.remindDate = remindDate;
    }
}
