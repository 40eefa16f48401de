/*
 * Write-only holder for a comment's content and its objId; it has no getters.
 */
package com.bralavan.crm.bean;

public class CommentBean {
    private String objId;
    private String content;

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
