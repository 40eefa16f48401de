/*
 * Name and value pair, readable only through its two getters.
 */
package com.bralavan.crm.bean.companyManager;

public class SupplementItemBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
