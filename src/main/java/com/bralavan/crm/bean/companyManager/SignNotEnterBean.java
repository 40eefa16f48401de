/*
 * Describes one project record with thirty-four String properties: identifiers, government and
 * project descriptions, schedule dates, areas, investment, audit fields and six yearly pairs of
 * output value and tax. Each property has a plain getter and setter, and toString lists every
 * field. No value is parsed, validated, defaulted or derived, so dates, amounts and areas are
 * whatever text was last set, and null until then. The bean enforces no order of calls and no
 * relation between fields.
 */
package com.bralavan.crm.bean.companyManager;

import java.io.Serializable;

/**
 * 签约未落户Bean类
 */
public class SignNotEnterBean implements Serializable {

    /**
     * The class is Serializable with no declared serialVersionUID, so the derived id changes
     * whenever a field is added, removed or retyped, and instances serialized before such a change
     * no longer deserialize. equals and hashCode are not overridden, so two beans with the same
     * values compare unequal.
     */
    private String address;
    private String createdBy;
    private String createdDate;
    /**
     * decorateDate, effectiveDate, equipDebugDate and investDate are free-text dates with no
     * format check and no ordering rule. An investDate later than effectiveDate, or a date that
     * cannot be parsed, is stored as given, so comparing them needs parsing by the caller.
     */
    private String decorateDate;
    private String effectiveDate;
    private String entId;
    private String equipDebugDate;
    /**
     * The yearly figures run first to sixth as pairs of OutputValue and Tax fields, declared
     * alphabetically rather than by year, so fifth comes before first here. Nothing sums them or
     * checks that a year's tax is set when its output value is.
     */
    private String fifthOutputValue;
    private String fifthTax;
    private String firstOutputValue;
    private String firstTax;
    private String fourthOutputValue;
    private String fourthTax;
    /**
     * governmentId and governmentName are kept independently, so setting one never updates the
     * other and the two can disagree.
     */
    private String governmentId;
    private String governmentName;
    /**
     * Four identifiers sit side by side: id, entId, projectId and governmentId. None is derived
     * from another or required to be set, and projectName is not looked up from projectId.
     */
    private String id;
    private String investDate;
    private String lastModifiedBy;
    private String lastModifiedDate;
    private String livingService;
    /**
     * prodFloor and projectFloor are two separate area fields, and no relation between them is
     * checked.
     */
    private String prodFloor;
    private String projectContent;
    private String projectFloor;
    private String projectId;
    private String projectIntroduce;
    /**
     * projectInvest is a String, so an amount such as "1200.5" must be parsed by whoever reads it,
     * and a non-numeric value is accepted by this bean without error.
     */
    private String projectInvest;
    private String projectName;
    private String projectType;
    private String secondOutputValue;
    private String secondTax;
    private String sixthOutputValue;
    private String sixthTax;
    private String thirdOutputValue;
    private String thirdTax;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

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

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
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

    /**
     * Like every setter here, this stores the argument with no trimming or null check, so passing
     * null clears the field and toString then shows 'null' for it.
     */
    public void setEquipDebugDate(String equipDebugDate) {
        this.equipDebugDate = equipDebugDate;
    }

    public String getFifthOutputValue() {
        return fifthOutputValue;
    }

    public void setFifthOutputValue(String fifthOutputValue) {
        this.fifthOutputValue = fifthOutputValue;
    }

    public String getFifthTax() {
        return fifthTax;
    }

    public void setFifthTax(String fifthTax) {
        this.fifthTax = fifthTax;
    }

    public String getFirstOutputValue() {
        return firstOutputValue;
    }

    public void setFirstOutputValue(String firstOutputValue) {
        this.firstOutputValue = firstOutputValue;
    }

    public String getFirstTax() {
        return firstTax;
    }

    public void setFirstTax(String firstTax) {
        this.firstTax = firstTax;
    }

    public String getFourthOutputValue() {
        return fourthOutputValue;
    }

    public void setFourthOutputValue(String fourthOutputValue) {
        this.fourthOutputValue = fourthOutputValue;
    }

    public String getFourthTax() {
        return fourthTax;
    }

    public void setFourthTax(String fourthTax) {
        this.fourthTax = fourthTax;
    }

    public String getGovernmentId() {
        return governmentId;
    }

    public void setGovernmentId(String governmentId) {
        this.governmentId = governmentId;
    }

    public String getGovernmentName() {
        return governmentName;
    }

    public void setGovernmentName(String governmentName) {
        this.governmentName = governmentName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvestDate() {
        return investDate;
    }

    public void setInvestDate(String investDate) {
        this.investDate = investDate;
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

    public String getProdFloor() {
        return prodFloor;
    }

    public void setProdFloor(String prodFloor) {
        this.prodFloor = prodFloor;
    }

    public String getProjectContent() {
        return projectContent;
    }

    public void setProjectContent(String projectContent) {
        this.projectContent = projectContent;
    }

    public String getProjectFloor() {
        return projectFloor;
    }

    public void setProjectFloor(String projectFloor) {
        this.projectFloor = projectFloor;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectIntroduce() {
        return projectIntroduce;
    }

    public void setProjectIntroduce(String projectIntroduce) {
        this.projectIntroduce = projectIntroduce;
    }

    public String getProjectInvest() {
        return projectInvest;
    }

    public void setProjectInvest(String projectInvest) {
        this.projectInvest = projectInvest;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectType() {
        return projectType;
    }

    /**
     * projectType is free text, and no allowed values are checked.
     */
    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getSecondOutputValue() {
        return secondOutputValue;
    }

    public void setSecondOutputValue(String secondOutputValue) {
        this.secondOutputValue = secondOutputValue;
    }

    public String getSecondTax() {
        return secondTax;
    }

    public void setSecondTax(String secondTax) {
        this.secondTax = secondTax;
    }

    public String getSixthOutputValue() {
        return sixthOutputValue;
    }

    public void setSixthOutputValue(String sixthOutputValue) {
        this.sixthOutputValue = sixthOutputValue;
    }

    public String getSixthTax() {
        return sixthTax;
    }

    public void setSixthTax(String sixthTax) {
        this.sixthTax = sixthTax;
    }

    public String getThirdOutputValue() {
        return thirdOutputValue;
    }

    public void setThirdOutputValue(String thirdOutputValue) {
        this.thirdOutputValue = thirdOutputValue;
    }

    public String getThirdTax() {
        return thirdTax;
    }

    public void setThirdTax(String thirdTax) {
        this.thirdTax = thirdTax;
    }

    @Override
    public String toString() {
        // Concatenates all thirty-four fields in declaration order, each in single quotes with
        // null shown as 'null', and quotes inside values are not escaped. A bean with only
        // projectName set to "P" yields a long string in which projectName='P' is the only
        // non-null entry.
        return "SignNotEnterBean{" +
                "address='" + address + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", decorateDate='" + decorateDate + '\'' +
                ", effectiveDate='" + effectiveDate + '\'' +
                ", entId='" + entId + '\'' +
                ", equipDebugDate='" + equipDebugDate + '\'' +
                ", fifthOutputValue='" + fifthOutputValue + '\'' +
                ", fifthTax='" + fifthTax + '\'' +
                ", firstOutputValue='" + firstOutputValue + '\'' +
                ", firstTax='" + firstTax + '\'' +
                ", fourthOutputValue='" + fourthOutputValue + '\'' +
                ", fourthTax='" + fourthTax + '\'' +
                ", governmentId='" + governmentId + '\'' +
                ", governmentName='" + governmentName + '\'' +
                ", id='" + id + '\'' +
                ", investDate='" + investDate + '\'' +
                ", lastModifiedBy='" + lastModifiedBy + '\'' +
                ", lastModifiedDate='" + lastModifiedDate + '\'' +
                ", livingService='" + livingService + '\'' +
                ", prodFloor='" + prodFloor + '\'' +
                ", projectContent='" + projectContent + '\'' +
                ", projectFloor='" + projectFloor + '\'' +
                ", projectId='" + projectId + '\'' +
                ", projectIntroduce='" + projectIntroduce + '\'' +
                ", projectInvest='" + projectInvest + '\'' +
                ", projectName='" + projectName + '\'' +
                ", projectType='" + projectType + '\'' +
                ", secondOutputValue='" + secondOutputValue + '\'' +
                ", secondTax='" + secondTax + '\'' +
                ", sixthOutputValue='" + sixthOutputValue + '\'' +
                ", sixthTax='" + sixthTax + '\'' +
                ", thirdOutputValue='" + thirdOutputValue + '\'' +
                ", thirdTax='" + thirdTax + '\'' +
                '}';
    }
}
