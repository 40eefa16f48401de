/*
 * Carries the fields of one 机票改签单 from the add screen into a request body. The screen fills it
 * through setters, and since the class has no getters, the private fields are read back only by
 * reflection. Any String or List field never set stays null.
 */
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
    /**
     * A primitive boolean, so it is false unless its setter is called; a body cannot hold an unset
     * state for this choice.
     */
    private boolean refundOrChangeType;
    private String remark;
    private String users;
    /**
     * Both dates are kept as text as given; the bean neither parses them nor checks that departure
     * comes before arrival.
     */
    private String departureDate;
    private String arrivalDate;

    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public void setDestinationAirport(String destinationAirport) {
        this.destinationAirport = destinationAirport;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setRefundOrChangeType(boolean refundOrChangeType) {
        this.refundOrChangeType = refundOrChangeType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUsers(String users) {
        this.users = users;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }
}
