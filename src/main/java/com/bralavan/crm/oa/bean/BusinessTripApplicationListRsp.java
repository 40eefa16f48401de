package com.bralavan.crm.oa.bean;

/**
 * One 出差申请单 offered by the trip picker of the report, reimbursement and ticket-change forms. choose
 * is the picker's own mark.
 */
public class BusinessTripApplicationListRsp {
    private String code;
    private String destination;
    private String endDate;
    private FlightInfoRsp flightInfo;
    private String id;
    private String purpose;
    private String startDate;
    private boolean choose;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public FlightInfoRsp getFlightInfo() {
        return flightInfo;
    }

    public void setFlightInfo(FlightInfoRsp flightInfo) {
        this.flightInfo = flightInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
