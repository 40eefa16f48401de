/*
 * Plain mutable holder: each of the three String fields has a getter and a setter with no checks,
 * so any value, null included, is stored as given.
 */
package com.bralavan.crm.oa.bean;

/**
 * One visitor of a 接待申请单.
 */
public class ReceptionCustomerPersonnel {
    private String gender;
    private String name;
    private String position;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
