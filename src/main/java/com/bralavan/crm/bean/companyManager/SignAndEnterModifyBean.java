/*
 * Write-only request for editing the park entry. Its setters mirror SignAndEnterBean but drop
 * projectStatus and add parkId. The read bean has no park id, so a caller must get it from
 * elsewhere.
 */
package com.bralavan.crm.bean.companyManager;

public class SignAndEnterModifyBean {
    private String parkId;
    private String parkName;
    private String projectDepart;
    private String projectManager;
    private String inDate;
    private String inBuild;
    private String projectType;

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setProjectDepart(String projectDepart) {
        this.projectDepart = projectDepart;
    }

    public void setProjectManager(String projectManager) {
        this.projectManager = projectManager;
    }

    /**
     * The date is stored as given, with no format or range check.
     */
    public void setInDate(String inDate) {
        this.inDate = inDate;
    }

    public void setInBuild(String inBuild) {
        this.inBuild = inBuild;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }
}
