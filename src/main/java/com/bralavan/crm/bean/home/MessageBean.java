/*
 * Read-only message entry: content, date, read state, avatar, assist type and company id.
 */
package com.bralavan.crm.bean.home;

public class MessageBean {
    private String id;
    private String content;
    private String createdDate;
    /**
     * The read state is a String, not a boolean, so callers must compare it as text.
     */
    private String isRead;
    private String avatar;
    private String assistType;
    /**
     * The company id links a message to an enterprise; it is null when absent.
     */
    private String enterpriseId;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAssistType() {
        return assistType;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }
}
