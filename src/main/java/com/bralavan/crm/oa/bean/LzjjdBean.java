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

    public void setDimissionHandoverStatus(String dimissionHandoverStatus) {
        this.dimissionHandoverStatus = dimissionHandoverStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isDimission() {
        return dimission;
    }

    public void setDimission(boolean dimission) {
        this.dimission = dimission;
    }

    public boolean isDimissionArchived() {
        return dimissionArchived;
    }

    public void setDimissionArchived(boolean dimissionArchived) {
        this.dimissionArchived = dimissionArchived;
    }

    public boolean isDimissionHandover() {
        return dimissionHandover;
    }

    public void setDimissionHandover(boolean dimissionHandover) {
        this.dimissionHandover = dimissionHandover;
    }
}
