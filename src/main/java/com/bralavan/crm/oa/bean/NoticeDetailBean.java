/*
 * Holds the parts of one notice shown on its detail screen. content and contentUrl are separate
 * fields, and nothing here picks one when both are set.
 */
package com.bralavan.crm.oa.bean;

/**
 * Detail of one notice.
 */
public class NoticeDetailBean {
    private String content;
    private String contentUrl;
    private String publishDate;
    private String title;
    private String typeName;

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }
}
