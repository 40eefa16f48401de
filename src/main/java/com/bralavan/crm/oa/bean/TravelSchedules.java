package com.bralavan.crm.oa.bean;

/**
 * One leg of a trip: sent with the 出差申请单 and 出差汇报单 and shown again by their detail screens. The
 * dates are millisecond timestamps held as text.
 */
public class TravelSchedules {
    private String arrivalDate;
    private String departure;
    private String departureDate;
    private String destination;
    private String matter;
    private String remark;

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getMatter() {
        return matter;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
