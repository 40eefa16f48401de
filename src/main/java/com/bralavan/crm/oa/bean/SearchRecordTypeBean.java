package com.bralavan.crm.oa.bean;

/**
 * One clock-in record type that the clock-in screen offers.
 */
public class SearchRecordTypeBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
