/*
 * Write-only holder for one registrationId, set through its only setter.
 */
package com.bralavan.crm.bean;

public class RegistrationBean {
    private String registrationId;

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
