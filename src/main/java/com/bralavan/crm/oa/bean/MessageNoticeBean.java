/*
 * Carries one notice for the home page and the notice list. id and objId are held separately, and
 * readStatus gives the read mark.
 */
package com.bralavan.crm.oa.bean;

/**
 * One notice of the home page and the notice list.
 */
public class MessageNoticeBean {
    private String code;
    private String id;
    private String noticeTypeName;
    private String objId;
    private String publishDate;
    private String title;
    /**
     * Primitive, so a notice whose data omits the flag reads false.
     */
    private boolean readStatus;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getNoticeTypeName() {
        return noticeTypeName;
    }

    public String getObjId() {
        return objId;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getTitle() {
        return title;
    }

    public boolean isReadStatus() {
        return readStatus;
    }
}
