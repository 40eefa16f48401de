/*
 * A write-only password reset request: phoneNum, newPassword and verificationCode each have a
 * setter and none has a getter.
 */
package com.bralavan.crm.bean;

public class ResetPasswordModel {
    private String phoneNum;
    private String newPassword;
    private String verificationCode;

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
