/*
 * Holds one relation between a source and a target, each given by an id and a node key. It also
 * carries a condition expression String and an end flag. Being Serializable, an instance can be
 * written whole through Java serialization.
 */
package com.bralavan.crm.oa.bean;

import java.io.Serializable;

/**
 * Every field is a String or a primitive boolean. Serializing an instance therefore pulls in no
 * further types.
 */
public class FlowElementRelRsp implements Serializable {
    /**
     * Kept as plain text; nothing in this class parses or evaluates the expression.
     */
    private String conditionExpression;
    /**
     * Defaults to false until setEnd is called.
     */
    private boolean end;
    private String sourceId;
    private String sourceNodeKey;
    private String targetId;
    private String targetNodeKey;

    public String getConditionExpression() {
        return conditionExpression;
    }

    public void setConditionExpression(String conditionExpression) {
        this.conditionExpression = conditionExpression;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public String getSourceNodeKey() {
        return sourceNodeKey;
    }

    public void setSourceNodeKey(String sourceNodeKey) {
        this.sourceNodeKey = sourceNodeKey;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetNodeKey() {
        return targetNodeKey;
    }

    public void setTargetNodeKey(String targetNodeKey) {
        this.targetNodeKey = targetNodeKey;
    }

    @Override
    public String toString() {
        // For example, with sourceId "s1", targetId "t1" and end true, the output is
        // FlowElementRelRsp{conditionExpression='null', end=true, sourceId='s1',
        // sourceNodeKey='null', targetId='t1', targetNodeKey='null'}.
        return "FlowElementRelRsp{" +
                "conditionExpression='" + conditionExpression + '\'' +
                ", end=" + end +
                ", sourceId='" + sourceId + '\'' +
                ", sourceNodeKey='" + sourceNodeKey + '\'' +
                ", targetId='" + targetId + '\'' +
                ", targetNodeKey='" + targetNodeKey + '\'' +
                '}';
    }
}
