package com.bralavan.crm.oa.bean;

/**
 * One title and value row of an OA detail screen.
 */
public class OaDetailKeyValueItemBean {
    private String title;
    private String value;

    public OaDetailKeyValueItemBean(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
