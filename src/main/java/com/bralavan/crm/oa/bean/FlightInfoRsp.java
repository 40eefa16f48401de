package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Flight booking part of a 出差申请单 as the server returns it. userInfo holds the passengers named by
 * the ids in users.
 */
public class FlightInfoRsp {
    private String arrivalDate;
    private String createdDate;
    private String departureAirport;
    private String departureDate;
    private String destinationAirport;
    private String remark;
    private List<TravelStaffInfo> userInfo;
    /**
     * Comma-separated user ids of the passengers.
     */
    private String users;
    private boolean acceptChange;

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDestinationAirport() {
        return destinationAirport;
    }

    public String getRemark() {
        return remark;
    }

    public List<TravelStaffInfo> getUserInfo() {
        return userInfo;
    }

    public String getUsers() {
        return users;
    }

    public boolean isAcceptChange() {
        return acceptChange;
    }
}
