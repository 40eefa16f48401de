/*
 * Carries twelve values, each with a plain getter and setter, plus a toString for logs. They use
 * the same property names and types as TrailProductionBean, without its id, entId and audit
 * fields, so an instance by itself names no record. It does not implement Serializable, and
 * nothing is validated: strings start null and flags start false.
 */
package com.bralavan.crm.bean.companyManager;

public class TrailProductionModifyBean {
    private String equipDebugDate;
    private String equipEntryDate;
    private String equipInstallDate;
    private String laborer;
    private String livingService;
    private String manager;
    private String officialStartDate;
    private String prodFloor;
    /**
     * recruitmentFlag and testProdFlag are primitive booleans, so an unset flag and one explicitly
     * set false look the same to anyone reading this object.
     */
    private boolean recruitmentFlag;
    private String testFinishDate;
    private boolean testProdFlag;
    private String testStartDate;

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

    public String getLaborer() {
        return laborer;
    }

    public void setLaborer(String laborer) {
        this.laborer = laborer;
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
     * testStartDate and testFinishDate are independent strings. Nothing checks that the start
     * comes before the finish or that either one parses as a date.
     */
    public String getTestStartDate() {
        return testStartDate;
    }

    public void setTestStartDate(String testStartDate) {
        this.testStartDate = testStartDate;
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

    public boolean isRecruitmentFlag() {
        return recruitmentFlag;
    }

    public void setRecruitmentFlag(boolean recruitmentFlag) {
        this.recruitmentFlag = recruitmentFlag;
    }

    @Override
    public String toString() {
        // Prints fields in accessor order rather than declaration order, with strings quoted and
        // flags bare. A fresh instance's output ends testStartDate='null', testFinishDate='null',
        // testProdFlag=false, recruitmentFlag=false}.
        return "TrailProductionModifyData{" +
                "equipDebugDate='" + equipDebugDate + '\'' +
                ", equipEntryDate='" + equipEntryDate + '\'' +
                ", equipInstallDate='" + equipInstallDate + '\'' +
                ", laborer='" + laborer + '\'' +
                ", livingService='" + livingService + '\'' +
                ", manager='" + manager + '\'' +
                ", officialStartDate='" + officialStartDate + '\'' +
                ", prodFloor='" + prodFloor + '\'' +
                ", testStartDate='" + testStartDate + '\'' +
                ", testFinishDate='" + testFinishDate + '\'' +
                ", testProdFlag=" + testProdFlag +
                ", recruitmentFlag=" + recruitmentFlag +
                '}';
    }
}
