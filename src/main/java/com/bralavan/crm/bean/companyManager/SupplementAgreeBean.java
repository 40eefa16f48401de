/*
 * Carries twenty values, each behind a plain getter and setter, with a toString for logs. They are
 * an id and an entId, creator and last-modifier names with their dates, and seven date and flag
 * pairs whose flags are ints. Implementing Serializable lets instances pass through Java object
 * serialization, and every field is a String or an int, both of which serialize themselves. No
 * value is validated or derived, so a fresh instance has null strings and zero flags until a
 * caller sets them.
 */
package com.bralavan.crm.bean.companyManager;

import java.io.Serializable;

public class SupplementAgreeBean implements Serializable {
    /**
     * The audit fields createdBy, createdDate, lastModifiedBy and lastModifiedDate are ordinary
     * settable strings. Nothing here fills them in or stops a caller from overwriting them.
     */
    private String createdBy;
    private String createdDate;
    private String decorateDate;
    /**
     * Each of the seven flags is a primitive int, so an unset flag reads 0, not null, and a reader
     * cannot tell "never set" from "set to 0". Any int is accepted, since no range is checked.
     */
    private int decorateFlag;
    private String deliveryDate;
    private int deliveryFlag;
    private String entId;
    private String id;
    private String lastModifiedBy;
    private String lastModifiedDate;
    private String maintenanceDate;
    private int maintenanceFlag;
    private String recruitmentDate;
    /**
     * recruitmentFlag and testProdFlag are ints here but booleans in TrailProductionBean and
     * TrailProductionModifyBean. Moving values between these beans by property name therefore
     * needs an explicit conversion between int and boolean.
     */
    private int recruitmentFlag;
    private String registerDate;
    private int registerFlag;
    private String subsidyDate;
    private int subsidyFlag;
    private String testProdDate;
    private int testProdFlag;

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDecorateDate() {
        return decorateDate;
    }

    public void setDecorateDate(String decorateDate) {
        this.decorateDate = decorateDate;
    }

    /**
     * Returns the primitive value directly, so unlike the String getters it can never return null.
     */
    public int getDecorateFlag() {
        return decorateFlag;
    }

    /**
     * Accepts any int without checking, negative values included.
     */
    public void setDecorateFlag(int decorateFlag) {
        this.decorateFlag = decorateFlag;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public int getDeliveryFlag() {
        return deliveryFlag;
    }

    public void setDeliveryFlag(int deliveryFlag) {
        this.deliveryFlag = deliveryFlag;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getMaintenanceDate() {
        return maintenanceDate;
    }

    public void setMaintenanceDate(String maintenanceDate) {
        this.maintenanceDate = maintenanceDate;
    }

    public int getMaintenanceFlag() {
        return maintenanceFlag;
    }

    public void setMaintenanceFlag(int maintenanceFlag) {
        this.maintenanceFlag = maintenanceFlag;
    }

    public String getRecruitmentDate() {
        return recruitmentDate;
    }

    public void setRecruitmentDate(String recruitmentDate) {
        this.recruitmentDate = recruitmentDate;
    }

    public int getRecruitmentFlag() {
        return recruitmentFlag;
    }

    public void setRecruitmentFlag(int recruitmentFlag) {
        this.recruitmentFlag = recruitmentFlag;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public int getRegisterFlag() {
        return registerFlag;
    }

    public void setRegisterFlag(int registerFlag) {
        this.registerFlag = registerFlag;
    }

    public String getSubsidyDate() {
        return subsidyDate;
    }

    public void setSubsidyDate(String subsidyDate) {
        this.subsidyDate = subsidyDate;
    }

    public int getSubsidyFlag() {
        return subsidyFlag;
    }

    public void setSubsidyFlag(int subsidyFlag) {
        this.subsidyFlag = subsidyFlag;
    }

    public String getTestProdDate() {
        return testProdDate;
    }

    public void setTestProdDate(String testProdDate) {
        this.testProdDate = testProdDate;
    }

    public int getTestProdFlag() {
        return testProdFlag;
    }

    public void setTestProdFlag(int testProdFlag) {
        this.testProdFlag = testProdFlag;
    }

    @Override
    public String toString() {
        // String fields print quoted and int flags print bare. A record with only decorateFlag set
        // to 1 shows decorateDate='null', decorateFlag=1, deliveryDate='null' in that stretch of
        // the output.
        return "SupplementAgreeBean{" +
                "createdBy='" + createdBy + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", decorateDate='" + decorateDate + '\'' +
                ", decorateFlag=" + decorateFlag +
                ", deliveryDate='" + deliveryDate + '\'' +
                ", deliveryFlag=" + deliveryFlag +
                ", entId='" + entId + '\'' +
                ", id='" + id + '\'' +
                ", lastModifiedBy='" + lastModifiedBy + '\'' +
                ", lastModifiedDate='" + lastModifiedDate + '\'' +
                ", maintenanceDate='" + maintenanceDate + '\'' +
                ", maintenanceFlag=" + maintenanceFlag +
                ", recruitmentDate='" + recruitmentDate + '\'' +
                ", recruitmentFlag=" + recruitmentFlag +
                ", registerDate='" + registerDate + '\'' +
                ", registerFlag=" + registerFlag +
                ", subsidyDate='" + subsidyDate + '\'' +
                ", subsidyFlag=" + subsidyFlag +
                ", testProdDate='" + testProdDate + '\'' +
                ", testProdFlag=" + testProdFlag +
                '}';
    }
}
