package com.bralavan.crm.oa.bean;

/**
 * The current user's 离职申请单 (Lzsqd) state: add is true once there is one, and then id and status
 * (APPLICATION_STATUS.*) name it.
 */
public class LzsqdBean {
    private String id;
    private String status;
    private boolean add;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public boolean isAdd() {
        return add;
    }
}
