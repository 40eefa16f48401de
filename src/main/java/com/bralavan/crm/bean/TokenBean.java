/*
 * Holds one authToken string, with a getter and no setter.
 */
package com.bralavan.crm.bean;

public class TokenBean {
    private String authToken;

    public String getAuthToken() {
        return authToken;
    }
}
