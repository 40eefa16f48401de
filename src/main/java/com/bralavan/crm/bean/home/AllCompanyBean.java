/*
 * Read-only company entry of id, name and statusId, all strings.
 */
package com.bralavan.crm.bean.home;

public class AllCompanyBean {
    private String id;
    private String name;
    private String statusId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatusId() {
        return statusId;
    }
}
