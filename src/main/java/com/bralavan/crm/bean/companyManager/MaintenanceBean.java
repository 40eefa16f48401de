/*
 * Holds a full historical-maintenance record as a serializable bean with nineteen fields: identity
 * and audit fields, entId, six numbered pairs of actual output and actual tax, and a
 * maintenanceFlag. Every value except the flag is text stored exactly as set. Nothing here parses
 * numbers or dates or checks that a pair is complete. The getters and setters only read and write
 * the fields, and toString renders all nineteen for logging.
 */
package com.bralavan.crm.bean.companyManager;

import java.io.Serializable;

/**
 * 历史维护情况-全量 rsp
 *
 */

public class MaintenanceBean implements Serializable{

    /**
     * No serialVersionUID is declared, so Java derives one from the class structure. Adding,
     * removing or retyping a field changes it, and instances serialized before such a change will
     * then not deserialize.
     */
    private String createdBy;
    private String createdDate;
    /**
     * entId is the only field tying this record to an enterprise; it is plain text, and nothing in
     * this class checks it against an existing id.
     */
    private String entId;
    /**
     * All fields are declared in alphabetical order, so the six pairs run fifth, first, fourth,
     * second, sixth, third, with id, the lastModified fields and the flag between them. The
     * getters, setters and toString follow the same order, so keep each Output beside its Tax when
     * adding fields.
     */
    private String fifthActualOutput;
    private String fifthActualTax;
    private String firstActualOutput;
    private String firstActualTax;
    private String fourthActualOutput;
    private String fourthActualTax;
    /**
     * id and the created and lastModified values are carried as received; this class never fills
     * them itself.
     */
    private String id;
    private String lastModifiedBy;
    private String lastModifiedDate;
    /**
     * A primitive flag that is false until set, so an absent value and an explicit false look the
     * same.
     */
    private boolean maintenanceFlag;
    private String secondActualOutput;
    private String secondActualTax;
    private String sixthActualOutput;
    private String sixthActualTax;
    private String thirdActualOutput;
    private String thirdActualTax;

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

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getFifthActualOutput() {
        return fifthActualOutput;
    }

    public void setFifthActualOutput(String fifthActualOutput) {
        this.fifthActualOutput = fifthActualOutput;
    }

    public String getFifthActualTax() {
        return fifthActualTax;
    }

    public void setFifthActualTax(String fifthActualTax) {
        this.fifthActualTax = fifthActualTax;
    }

    public String getFirstActualOutput() {
        return firstActualOutput;
    }

    public void setFirstActualOutput(String firstActualOutput) {
        this.firstActualOutput = firstActualOutput;
    }

    public String getFirstActualTax() {
        return firstActualTax;
    }

    public void setFirstActualTax(String firstActualTax) {
        this.firstActualTax = firstActualTax;
    }

    public String getFourthActualOutput() {
        return fourthActualOutput;
    }

    public void setFourthActualOutput(String fourthActualOutput) {
        this.fourthActualOutput = fourthActualOutput;
    }

    public String getFourthActualTax() {
        return fourthActualTax;
    }

    public void setFourthActualTax(String fourthActualTax) {
        this.fourthActualTax = fourthActualTax;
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

    /**
     * Uses the is prefix, so bean naming conventions expose the property as maintenanceFlag.
     */
    public boolean isMaintenanceFlag() {
        return maintenanceFlag;
    }

    public void setMaintenanceFlag(boolean maintenanceFlag) {
        this.maintenanceFlag = maintenanceFlag;
    }

    public String getSecondActualOutput() {
        return secondActualOutput;
    }

    public void setSecondActualOutput(String secondActualOutput) {
        this.secondActualOutput = secondActualOutput;
    }

    public String getSecondActualTax() {
        return secondActualTax;
    }

    public void setSecondActualTax(String secondActualTax) {
        this.secondActualTax = secondActualTax;
    }

    public String getSixthActualOutput() {
        return sixthActualOutput;
    }

    public void setSixthActualOutput(String sixthActualOutput) {
        this.sixthActualOutput = sixthActualOutput;
    }

    public String getSixthActualTax() {
        return sixthActualTax;
    }

    public void setSixthActualTax(String sixthActualTax) {
        this.sixthActualTax = sixthActualTax;
    }

    public String getThirdActualOutput() {
        return thirdActualOutput;
    }

    public void setThirdActualOutput(String thirdActualOutput) {
        this.thirdActualOutput = thirdActualOutput;
    }

    public String getThirdActualTax() {
        return thirdActualTax;
    }

    public void setThirdActualTax(String thirdActualTax) {
        this.thirdActualTax = thirdActualTax;
    }

    /**
     * Labels the output with the class name and lists the fields in declaration order. An empty
     * instance gives MaintenanceBean{createdBy='null', createdDate='null', ...
     * maintenanceFlag=false, ...}, with the flag unquoted because it is a boolean.
     */
    @Override
    public String toString() {
        return "MaintenanceBean{" +
                "createdBy='" + createdBy + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", entId='" + entId + '\'' +
                ", fifthActualOutput='" + fifthActualOutput + '\'' +
                ", fifthActualTax='" + fifthActualTax + '\'' +
                ", firstActualOutput='" + firstActualOutput + '\'' +
                ", firstActualTax='" + firstActualTax + '\'' +
                ", fourthActualOutput='" + fourthActualOutput + '\'' +
                ", fourthActualTax='" + fourthActualTax + '\'' +
                ", id='" + id + '\'' +
                ", lastModifiedBy='" + lastModifiedBy + '\'' +
                ", lastModifiedDate='" + lastModifiedDate + '\'' +
                ", maintenanceFlag=" + maintenanceFlag +
                ", secondActualOutput='" + secondActualOutput + '\'' +
                ", secondActualTax='" + secondActualTax + '\'' +
                ", sixthActualOutput='" + sixthActualOutput + '\'' +
                ", sixthActualTax='" + sixthActualTax + '\'' +
                ", thirdActualOutput='" + thirdActualOutput + '\'' +
                ", thirdActualTax='" + thirdActualTax + '\'' +
                '}';
    }
}
