/*
 * Carries one leave record's details as strings and an attachment list, read through getters, plus
 * choose, its only settable field.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * One 请假申请单 that a 销假申请单 can refer to, offered by the leave picker. choose is the picker's own
 * mark.
 */
public class HolidayBottomBean {
    private String agentContent;
    private String agentUserName;
    private List<FilesType> attachList;
    private String code;
    /**
     * Duration is split into a day part and an hour part held as separate strings, so a total in
     * hours has to combine them, and nothing here fixes how many hours make a day.
     */
    private String durationDay;
    private String durationHour;
    /**
     * startTime and endTime are not checked against each other or against the durations.
     */
    private String endTime;
    private String id;
    private String leaveTypeName;
    private String reason;
    private String remark;
    private String startTime;
    /**
     * False for every new instance until setChoose changes it.
     */
    private boolean choose;

    public String getAgentContent() {
        return agentContent;
    }

    public String getAgentUserName() {
        return agentUserName;
    }

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public String getCode() {
        return code;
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

    public String getId() {
        return id;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
