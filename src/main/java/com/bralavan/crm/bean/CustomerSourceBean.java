/*
 * A customer source as a display name and its code, both read-only.
 */
package com.bralavan.crm.bean;

public class CustomerSourceBean {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
