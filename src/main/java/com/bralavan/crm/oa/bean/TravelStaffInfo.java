package com.bralavan.crm.oa.bean;

/**
 * A named item as a form refers to it (a user, or goods in a contract's purchase list): code is its
 * id, name what is shown.
 */
public class TravelStaffInfo {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
