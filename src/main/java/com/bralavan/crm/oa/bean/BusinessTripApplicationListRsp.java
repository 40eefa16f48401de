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

    public String getDestination() {
        return destination;
    }

    public String getEndDate() {
        return endDate;
    }

    public FlightInfoRsp getFlightInfo() {
        return flightInfo;
    }

    public String getId() {
        return id;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getStartDate() {
        return startDate;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
