/*
 * Holds the three values sent when creating a request item: subject text, a coordinator key and a
 * priority status key. All are strings that start null and are filled through setters, and
 * toString lists them for logging.
 */
package com.bralavan.crm.bean.waitDeal;

/**
 * 生产任务、内部留言   请求参数
 */
public class AddApplyBean {
    private String content;//主题内容
    private String coordinator;//联络员主键
    /**
     * A plain string key, so nothing in this class limits which priority values are accepted.
     */
    private String priorityStatus;//优先状态主键

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoordinator() {
        return coordinator;
    }

    public void setCoordinator(String coordinator) {
        this.coordinator = coordinator;
    }

    public String getPriorityStatus() {
        return priorityStatus;
    }

    public void setPriorityStatus(String priorityStatus) {
        this.priorityStatus = priorityStatus;
    }

    @Override
    public String toString() {
        return "AddApplyBean{" +
                "content='" + content + '\'' +
                ", coordinator='" + coordinator + '\'' +
                ", priorityStatus='" + priorityStatus + '\'' +
                '}';
    }
}
