package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 机票改签单 (Jpgqd) posts (save or submit).
 */
public class AddJpgqdBean {
    private String changeReason;
    private String companyCode;
    private List<String> delFileIds;
    private String departureAirport;
    private String destinationAirport;
    private String objId;
    private boolean refundOrChangeType;
    private String remark;
    private String users;
    private String departureDate;
    private String arrivalDate;

    public String getChangeReason() {
        return changeReason;
    }

    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public List<String> getDelFileIds() {
        return delFileIds;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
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

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public boolean isRefundOrChangeType() {
        return refundOrChangeType;
    }

    public void setRefundOrChangeType(boolean refundOrChangeType) {
        this.refundOrChangeType = refundOrChangeType;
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

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }
}
