/*
 * Serializable, read-only sign-in record: user, company, business and sign addresses, date,
 * deviation and coordinates, all as strings.
 */
package com.bralavan.crm.bean.signIn;

import java.io.Serializable;

public class SignInRecordRsp implements Serializable {
    private String user;
    private String enterprise;
    private String busiAddress;
    /**
     * The sign address is kept next to the business address and the deviation. The coordinates are
     * text, so they must be parsed before any distance is worked out.
     */
    private String singAddress;
    private String singDate;
    private String deviation;
    private String latitude;
    private String longitude;

    public String getUser() {
        return user;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public String getBusiAddress() {
        return busiAddress;
    }

    public String getSingAddress() {
        return singAddress;
    }

    public String getSingDate() {
        return singDate;
    }

    public String getDeviation() {
        return deviation;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
