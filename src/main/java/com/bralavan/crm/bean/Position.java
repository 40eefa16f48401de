/*
 * A read-only pair of id and orgName, with no setters.
 */
package com.bralavan.crm.bean;

public class Position {
    private String id;
    private String orgName;

    public String getId() {
        return id;
    }

    public String getOrgName() {
        return orgName;
    }
}
