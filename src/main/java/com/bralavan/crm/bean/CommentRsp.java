/*
 * A comment as received, holding its content and createdBy as plain strings. FollowRecordListBean
 * keeps a list of these for each record.
 */
package com.bralavan.crm.bean;

public class CommentRsp {
    private String content;
    private String createdBy;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }
}
