package com.bralavan.crm.oa.bean;

/**
 * The current user's 离职交接单 (Lzjjd) state: whether the dimission is approved and archived, whether a
 * handover exists, and that handover's id and status (APPLICATION_STATUS.*).
 */
public class LzjjdBean {
    private String dimissionHandoverStatus;
    private String id;
    private boolean dimission;
    private boolean dimissionArchived;
    private boolean dimissionHandover;

    public String getDimissionHandoverStatus() {
        return dimissionHandoverStatus;
    }

    public String getId() {
        return id;
    }

    public boolean isDimission() {
        return dimission;
    }

    public boolean isDimissionArchived() {
        return dimissionArchived;
    }

    public boolean isDimissionHandover() {
        return dimissionHandover;
    }
}
