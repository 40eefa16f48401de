/*
 * Serializable, read-only view of a company's park entry: park, department, manager, entry date,
 * building, type and status, all as strings.
 */
package com.bralavan.crm.bean.companyManager;

import java.io.Serializable;

public class SignAndEnterBean implements Serializable {
    private String parkName;
    private String projectDepart;
    private String projectManager;
    private String inDate;
    private String inBuild;
    private String projectType;
    /**
     * The status exists only here; SignAndEnterModifyBean has no status field, so it cannot be
     * changed through that bean.
     */
    private String projectStatus;

    public String getParkName() {
        return parkName;
    }

    public String getProjectDepart() {
        return projectDepart;
    }

    public String getProjectManager() {
        return projectManager;
    }

    public String getInDate() {
        return inDate;
    }

    public String getInBuild() {
        return inBuild;
    }

    public String getProjectType() {
        return projectType;
    }

    public String getProjectStatus() {
        return projectStatus;
    }
}
