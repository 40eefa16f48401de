/*
 * Builds the flight part of a request through setters only; there are no getters, so ordinary Java
 * code cannot read the values back.
 */
package com.bralavan.crm.oa.bean;

/**
 * Flight booking part of the 出差申请单 add request. The dates are millisecond timestamps held as text.
 */
public class FlightInfoFormReq {
    /**
     * Defaults to false when setAcceptChange is never called.
     */
    private boolean acceptChange;
    private String departureAirport;
    private String destinationAirport;
    private String remark;
    /**
     * Takes the users as a single string; the setter does no splitting or checking of its
     * contents.
     */
    private String users;
    private String arrivalDate;
    private String departureDate;

    public void setAcceptChange(boolean acceptChange) {
        this.acceptChange = acceptChange;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public void setDestinationAirport(String destinationAirport) {
        this.destinationAirport = destinationAirport;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUsers(String users) {
        this.users = users;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }
}
