/*
 * A write-only login request: username, password, device and sysCode each have a setter and none
 * has a getter.
 */
package com.bralavan.crm.bean;

public class LoginBean {
    private String username;
    private String password;
    private String device;
    private String sysCode;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }
}
