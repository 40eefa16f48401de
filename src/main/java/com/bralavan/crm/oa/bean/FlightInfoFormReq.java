package com.bralavan.crm.oa.bean;

/**
 * Flight booking part of the 出差申请单 add request. The dates are millisecond timestamps held as text.
 */
public class FlightInfoFormReq {
    private boolean acceptChange;
    private String departureAirport;
    private String destinationAirport;
    private String remark;
    private String users;
    private String arrivalDate;
    private String departureDate;

    public boolean isAcceptChange() {
        return acceptChange;
    }

    public void setAcceptChange(boolean acceptChange) {
        this.acceptChange = acceptChange;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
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

    public String getUsers() {
        return users;
    }

    public void setUsers(String users) {
        this.users = users;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }
}
