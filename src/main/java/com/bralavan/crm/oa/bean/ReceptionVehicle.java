/*
 * Carries the vehicle part of a reception request as three String fields with getters and setters
 * and no checks. toString lists all three fields.
 */
package com.bralavan.crm.oa.bean;

public class ReceptionVehicle {
    /**
     * Kept as a String, so it is not validated as a count here.
     */
    private String passengerNumber;
    private String scheduleInfo;
    private String useRanges;

    public String getPassengerNumber() {
        return passengerNumber;
    }

    public void setPassengerNumber(String passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    public String getScheduleInfo() {
        return scheduleInfo;
    }

    public void setScheduleInfo(String scheduleInfo) {
        this.scheduleInfo = scheduleInfo;
    }

    public String getUseRanges() {
        return useRanges;
    }

    public void setUseRanges(String useRanges) {
        this.useRanges = useRanges;
    }

    @Override
    public String toString() {
        return "ReceptionVehicle{" +
                "passengerNumber='" + passengerNumber + '\'' +
                ", scheduleInfo='" + scheduleInfo + '\'' +
                ", useRanges='" + useRanges + '\'' +
                '}';
    }
}
