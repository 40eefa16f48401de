/*
 * Holds the conference part of a form and mixes read-only and settable fields. conferenceUserNames
 * and recorderUserName have only getters, while conferenceUserIds, recorderUserId and needPpt have
 * setters. Code that builds the form can therefore set ids but not names.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * The conference part of a 接待申请单.
 */
public class ReceptionConference {
    /**
     * Attendees come as a list of TravelStaffInfo, while their ids sit in one String in
     * conferenceUserIds, and nothing here keeps the list and the string in step.
     */
    private List<TravelStaffInfo> conferenceUserNames;
    private String recorderUserName;
    private String conferenceUserIds;
    /**
     * needPpt is false until it is set.
     */
    private boolean needPpt;
    private String recorderUserId;

    public List<TravelStaffInfo> getConferenceUserNames() {
        return conferenceUserNames;
    }

    public String getRecorderUserName() {
        return recorderUserName;
    }

    public String getConferenceUserIds() {
        return conferenceUserIds;
    }

    public void setConferenceUserIds(String conferenceUserIds) {
        this.conferenceUserIds = conferenceUserIds;
    }

    public boolean isNeedPpt() {
        return needPpt;
    }

    public void setNeedPpt(boolean needPpt) {
        this.needPpt = needPpt;
    }

    public String getRecorderUserId() {
        return recorderUserId;
    }

    public void setRecorderUserId(String recorderUserId) {
        this.recorderUserId = recorderUserId;
    }
}
