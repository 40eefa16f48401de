/*
 * Holds eighteen values, each with a getter and setter, plus a toString. They are an id and an
 * entId, creator and modifier audit strings, and the same twelve properties, by name and type,
 * that TrailProductionModifyBean carries. It implements Serializable, and every field is a String
 * or boolean, so instances can be written with Java object serialization. Nothing is validated or
 * computed. A new instance has null strings and false flags until set, and the twelve shared
 * properties copy from a TrailProductionModifyBean by name with no conversion.
 */
package com.bralavan.crm.bean.companyManager;

import java.io.Serializable;

public class TrailProductionBean implements Serializable {
    private String createdBy;
    private String createdDate;
    /**
     * entId and id are plain settable strings; nothing here enforces a format, a non-null value or
     * uniqueness.
     */
    private String entId;
    /**
     * The equipment dates, test dates and officialStartDate are free text. Their order, such as
     * testStartDate before testFinishDate, is not checked anywhere in this class.
     */
    private String equipDebugDate;
    private String equipEntryDate;
    private String equipInstallDate;
    private String id;
    private String laborer;
    private String lastModifiedBy;
    private String lastModifiedDate;
    private String livingService;
    private String manager;
    private String officialStartDate;
    private String prodFloor;
    /**
     * Both flags are primitive booleans defaulting to false, so an unset flag cannot be told apart
     * from one explicitly set false.
     */
    private boolean recruitmentFlag;
    private String testFinishDate;
    private boolean testProdFlag;
    private String testStartDate;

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

    public String getEquipDebugDate() {
        return equipDebugDate;
    }

    public void setEquipDebugDate(String equipDebugDate) {
        this.equipDebugDate = equipDebugDate;
    }

    public String getEquipEntryDate() {
        return equipEntryDate;
    }

    public void setEquipEntryDate(String equipEntryDate) {
        this.equipEntryDate = equipEntryDate;
    }

    public String getEquipInstallDate() {
        return equipInstallDate;
    }

    public void setEquipInstallDate(String equipInstallDate) {
        this.equipInstallDate = equipInstallDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLaborer() {
        return laborer;
    }

    public void setLaborer(String laborer) {
        this.laborer = laborer;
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

    public String getLivingService() {
        return livingService;
    }

    public void setLivingService(String livingService) {
        this.livingService = livingService;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getOfficialStartDate() {
        return officialStartDate;
    }

    public void setOfficialStartDate(String officialStartDate) {
        this.officialStartDate = officialStartDate;
    }

    public String getProdFloor() {
        return prodFloor;
    }

    public void setProdFloor(String prodFloor) {
        this.prodFloor = prodFloor;
    }

    /**
     * Boolean getters use the is prefix, which the JavaBeans pattern accepts only for primitive
     * boolean properties, so the property is still seen as recruitmentFlag. Changing the field
     * type to Boolean would need a get prefix for that pattern to find the property.
     */
    public boolean isRecruitmentFlag() {
        return recruitmentFlag;
    }

    public void setRecruitmentFlag(boolean recruitmentFlag) {
        this.recruitmentFlag = recruitmentFlag;
    }

    public String getTestFinishDate() {
        return testFinishDate;
    }

    public void setTestFinishDate(String testFinishDate) {
        this.testFinishDate = testFinishDate;
    }

    public boolean isTestProdFlag() {
        return testProdFlag;
    }

    public void setTestProdFlag(boolean testProdFlag) {
        this.testProdFlag = testProdFlag;
    }

    public String getTestStartDate() {
        return testStartDate;
    }

    public void setTestStartDate(String testStartDate) {
        this.testStartDate = testStartDate;
    }

    @Override
    public String toString() {
        // Flags print bare as true or false, while strings print quoted, with null shown as
        // 'null'. For a fresh instance the output ends recruitmentFlag=false,
        // testFinishDate='null', testProdFlag=false, testStartDate='null'}.
        return "TrailProductionBean{" +
                "createdBy='" + createdBy + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", entId='" + entId + '\'' +
                ", equipDebugDate='" + equipDebugDate + '\'' +
                ", equipEntryDate='" + equipEntryDate + '\'' +
                ", equipInstallDate='" + equipInstallDate + '\'' +
                ", id='" + id + '\'' +
                ", laborer='" + laborer + '\'' +
                ", lastModifiedBy='" + lastModifiedBy + '\'' +
                ", lastModifiedDate='" + lastModifiedDate + '\'' +
                ", livingService='" + livingService + '\'' +
                ", manager='" + manager + '\'' +
                ", officialStartDate='" + officialStartDate + '\'' +
                ", prodFloor='" + prodFloor + '\'' +
                ", recruitmentFlag=" + recruitmentFlag +
                ", testFinishDate='" + testFinishDate + '\'' +
                ", testProdFlag=" + testProdFlag +
                ", testStartDate='" + testStartDate + '\'' +
                '}';
    }
}
