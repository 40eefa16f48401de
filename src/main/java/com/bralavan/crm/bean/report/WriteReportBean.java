/*
 * Carries the contents of a report being written: an auditor key, a list of copy-recipient keys, a
 * log type key, plan and summary text, and start and end dates. There is only the default
 * constructor, so every field stays null until its setter runs. toString prints all seven fields
 * for logging.
 */
package com.bralavan.crm.bean.report;

import java.util.List;

public class WriteReportBean {
    private String auditor;//审阅人主键
    /**
     * Kept by reference as passed. A null list and an empty list are both accepted, and toString
     * prints either as it is.
     */
    private List<String> copyPersons;//抄送人主键集合
    /**
     * Both date fields are plain strings that are never parsed here, so their format and their
     * start-before-end order are left to whoever fills the bean.
     */
    private String endLogDate;//结束时间
    private String logType;//日志类型主键
    private String plan;//计划
    private String startLogDate;//开始时间
    private String summary;//总结

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public List<String> getCopyPersons() {
        return copyPersons;
    }

    public void setCopyPersons(List<String> copyPersons) {
        this.copyPersons = copyPersons;
    }

    public String getEndLogDate() {
        return endLogDate;
    }

    public void setEndLogDate(String endLogDate) {
        this.endLogDate = endLogDate;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getStartLogDate() {
        return startLogDate;
    }

    public void setStartLogDate(String startLogDate) {
        this.startLogDate = startLogDate;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public String toString() {
        return "WriteReportBean{" +
                "auditor='" + auditor + '\'' +
                ", copyPersons=" + copyPersons +
                ", endLogDate='" + endLogDate + '\'' +
                ", logType='" + logType + '\'' +
                ", plan='" + plan + '\'' +
                ", startLogDate='" + startLogDate + '\'' +
                ", summary='" + summary + '\'' +
                '}';
    }
}
