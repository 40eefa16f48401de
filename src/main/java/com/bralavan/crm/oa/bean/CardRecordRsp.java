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

    public String getSingDate() {
        return singDate;
    }

    public String getWorkingHours() {
        return workingHours;
    }
}
