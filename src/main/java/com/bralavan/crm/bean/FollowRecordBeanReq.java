/*
 * Request holder for a follow-up record. It stores six plain string fields behind getters and
 * setters and prints all of them in toString.
 */
package com.bralavan.crm.bean;

public class FollowRecordBeanReq {
    /*      跟进方式
            跟进记录
            下次跟进时间
            下次跟进方式
*/
    private String followType;
    /**
     * The next follow date is kept as a String and is never parsed here, so any date format the
     * receiver needs must be produced by the caller.
     */
    private String nextFollowDate;
    private String nextFollowType;
    /**
     * objId and objStatus are not covered by the comment above; like the other fields, they are
     * stored unchecked and may be null.
     */
    private String objId;
    private String objStatus;
    private String recordDetail;

    public String getFollowType() {
        return followType;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public String getNextFollowDate() {
        return nextFollowDate;
    }

    public void setNextFollowDate(String nextFollowDate) {
        this.nextFollowDate = nextFollowDate;
    }

    public String getNextFollowType() {
        return nextFollowType;
    }

    public void setNextFollowType(String nextFollowType) {
        this.nextFollowType = nextFollowType;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getObjStatus() {
        return objStatus;
    }

    public void setObjStatus(String objStatus) {
        this.objStatus = objStatus;
    }

    public String getRecordDetail() {
        return recordDetail;
    }

    public void setRecordDetail(String recordDetail) {
        this.recordDetail = recordDetail;
    }

    /**
     * Every field is wrapped in quotes, so an unset field prints as nextFollowDate='null' and
     * looks the same as the literal text "null".
     */
    @Override
    public String toString() {
        return "FollowRecordBeanReq{" +
                "followType='" + followType + '\'' +
                ", nextFollowDate='" + nextFollowDate + '\'' +
                ", nextFollowType='" + nextFollowType + '\'' +
                ", objId='" + objId + '\'' +
                ", objStatus='" + objStatus + '\'' +
                ", recordDetail='" + recordDetail + '\'' +
                '}';
    }
}
