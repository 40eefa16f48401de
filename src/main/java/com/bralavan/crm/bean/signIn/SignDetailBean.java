/*
 * Write-only sign-in request: company id, deviation, address, type and coordinates, all as
 * strings.
 */
package com.bralavan.crm.bean.signIn;

public class SignDetailBean {
    private String enterpriseId;
    /**
     * The deviation is sent as given; nothing here computes it from the coordinates.
     */
    private String deviation;
    private String singAddress;
    private String singType;
    /**
     * Coordinates are strings, so the caller decides the formatting and precision, and nothing
     * here checks the ranges.
     */
    private String latitude;
    private String longitude;

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setDeviation(String deviation) {
        this.deviation = deviation;
    }

    public void setSingAddress(String singAddress) {
        this.singAddress = singAddress;
    }

    public void setSingType(String singType) {
        this.singType = singType;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
