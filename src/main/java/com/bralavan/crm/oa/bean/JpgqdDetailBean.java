/*
 * Holds one ticket change form: the new trip's airports and dates, the original flight, the
 * travellers and the change reason. It is read only through getters, so its fields are filled
 * reflectively, and reference fields stay null when the data omits them.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 机票改签单 (Jpgqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class JpgqdDetailBean {
    /**
     * arrivalDate and departureDate are text in whatever format the source sends; nothing here
     * orders them or checks that arrival follows departure.
     */
    private String arrivalDate;
    private List<FilesType> attachList;
    private String changeReason;
    private String code;
    private String companyCode;
    private String companyName;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    private String departureAirport;
    private String departureDate;
    private String destinationAirport;
    /**
     * objId and objIdCode are kept as given, and nothing in this class ties them to
     * originalFlightInfo.
     */
    private String objId;
    private String objIdCode;
    private FlightInfoRsp originalFlightInfo;
    private String remark;
    /**
     * userInfo and users describe the travellers in two forms: a list of TravelStaffInfo and a
     * single string. Nothing here keeps them in step, so code that reads one cannot assume the
     * other matches.
     */
    private List<TravelStaffInfo> userInfo;
    private String users;
    /**
     * A primitive boolean, so a form whose data omits it reads false, the same as an explicit
     * false.
     */
    private boolean refundOrChangeType;

    public String getArrivalDate() {
        return arrivalDate;
    }

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCreatedDeptName() {
        return createdDeptName;
    }

    public String getCreatedUserName() {
        return createdUserName;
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

    public String getObjId() {
        return objId;
    }

    public String getObjIdCode() {
        return objIdCode;
    }

    public FlightInfoRsp getOriginalFlightInfo() {
        return originalFlightInfo;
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

    public boolean isRefundOrChangeType() {
        return refundOrChangeType;
    }
}
