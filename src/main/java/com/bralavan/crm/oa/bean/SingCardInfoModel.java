/*
 * Holds the data for one sign-in: its type, the server time, the position, the default start and
 * end times, and the recorded sign times, plus an enable flag and an int deviation. Only getters
 * and setters are present. Nothing here compares the recorded times with the defaults or checks
 * the position; that is left to callers.
 */
package com.bralavan.crm.oa.bean;

public class SingCardInfoModel {
    /**
     * An int with no unit stated here, and it reads 0 when never set.
     */
    private int deviation;
    /**
     * 签卡类型
     */
    private String singType;
    /**
     * 服务器时间
     */
    private long serverTime;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 纬度
     */
    private double latitude;

    /**
     * 默认上班时间
     */
    private String standardWorkingHours;

    /**
     * 默认下班时间
     */
    private String standardOffHours;
    /**
     * 上班签卡时间
     */
    private String workingHours;

    /**
     * 下班签卡时间
     */
    private String offHours;
    /**
     * Starts false, so isEnable reports false until setEnable(true) is called.
     */
    private boolean enable=false;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getDeviation() {
        return deviation;
    }

    public void setDeviation(int deviation) {
        this.deviation = deviation;
    }

    public String getSingType() {
        return singType;
    }

    public void setSingType(String singType) {
        this.singType = singType;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Longitude and latitude are primitive doubles, so an unset position reads as 0.0 rather than
     * null. A caller cannot tell "not set" from a real zero.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getStandardWorkingHours() {
        return standardWorkingHours;
    }

    public void setStandardWorkingHours(String standardWorkingHours) {
        this.standardWorkingHours = standardWorkingHours;
    }

    public String getStandardOffHours() {
        return standardOffHours;
    }

    public void setStandardOffHours(String standardOffHours) {
        this.standardOffHours = standardOffHours;
    }

    public String getWorkingHours() {
        return workingHours;
    }

    public void setWorkingHours(String workingHours) {
        this.workingHours = workingHours;
    }

    public String getOffHours() {
        return offHours;
    }

    public void setOffHours(String offHours) {
        this.offHours = offHours;
    }
}
