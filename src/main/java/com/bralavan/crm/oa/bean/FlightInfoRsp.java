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

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getDestinationAirport() {
        return destinationAirport;
    }

    public void setDestinationAirport(String destinationAirport) {
        this.destinationAirport = destinationAirport;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<TravelStaffInfo> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(List<TravelStaffInfo> userInfo) {
        this.userInfo = userInfo;
    }

    public String getUsers() {
        return users;
    }

    public void setUsers(String users) {
        this.users = users;
    }

    public boolean isAcceptChange() {
        return acceptChange;
    }

    public void setAcceptChange(boolean acceptChange) {
        this.acceptChange = acceptChange;
    }
}
