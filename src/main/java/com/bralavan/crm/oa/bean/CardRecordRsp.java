package com.bralavan.crm.oa.bean;

/**
 * One day of the clock-in history. The times are millisecond timestamps held as text and may be
 * empty.
 */
public class CardRecordRsp {
    private String offHours;
    private String singDate;
    private String workingHours;

    public String getOffHours() {
        return offHours;
    }

    public void setOffHours(String offHours) {
        this.offHours = offHours;
    }

    public String getSingDate() {
        return singDate;
    }

    public void setSingDate(String singDate) {
        this.singDate = singDate;
    }

    public String getWorkingHours() {
        return workingHours;
    }

    public void setWorkingHours(String workingHours) {
        this.workingHours = workingHours;
    }
}
