/*
 * Mutable reminder of a content string and a date string. Both have getters and setters, so a
 * reminder can be built or changed locally.
 */
package com.bralavan.crm.bean.home;

public class RemindBean {
    private String remindContent;
    private String remindDate;

    public String getRemindContent() {
        return remindContent;
    }

    public void setRemindContent(String remindContent) {
        this.remindContent = remindContent;
    }

    public String getRemindDate() {
        return remindDate;
    }

    public void setRemindDate(String remindDate) {
        this.remindDate = remindDate;
    }
}
