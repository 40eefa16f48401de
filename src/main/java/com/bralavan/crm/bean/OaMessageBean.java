/*
 * A message kept as plain strings with getters only: its id, content and duration, the sender's
 * avatar, and the three obj fields objId, objType and objOperate.
 */
package com.bralavan.crm.bean;

public class OaMessageBean {
    private String id;
    private String content;
    private String duration;
    private String objId;
    private String objType;
    private String objOperate;
    private String senderAvatar;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getDuration() {
        return duration;
    }

    public String getObjId() {
        return objId;
    }

    public String getObjType() {
        return objType;
    }

    public String getObjOperate() {
        return objOperate;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }
}
