/*
 * Holds one current-time value as a String, with a getter and a setter.
 */
package com.bralavan.crm.oa.bean;

public class SystemCurrentTimeBean {
    private String curTime;

    public String getCurTime() {
        return curTime;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }
}
