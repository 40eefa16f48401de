/*
 * Mirrors ProjectSubsidiesBean field for field, with the same sixteen String properties, plain
 * getters and setters, a toString, and no parsing, validation or derived values. The two classes
 * share no supertype beyond Serializable, so code written for one cannot take the other, and
 * values have to be copied property by property. A field added to one class must be added to the
 * other by hand to keep them in step.
 */
package com.bralavan.crm.bean.companyManager;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the id is derived from the class structure
 * and any field change breaks reading instances serialized before it. Equality is Object identity,
 * because equals and hashCode are not overridden.
 */
public class ProjectSubsidiesFinalBean implements Serializable {

    private String createdBy;
    private String createdDate;
    private String decorate;
    private String entId;
    private String equipment;
    private String exportIncentive;
    private String financingSmes;
    /**
     * id and entId are independent fields, and neither is required to be set.
     */
    private String id;
    private String lastModifiedBy;
    private String lastModifiedDate;
    private String logistics;
    private String otherIncentive;
    private String relocation;
    private String rent;
    private String taxIncentive;
    /**
     * type is unrestricted text, so a misspelled value is stored and returned unchanged.
     */
    private String type;

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * createdDate, like lastModifiedDate, is text rather than a date type, so it is neither parsed
     * nor checked, and the bean never stamps it automatically.
     */
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDecorate() {
        return decorate;
    }

    public void setDecorate(String decorate) {
        this.decorate = decorate;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getExportIncentive() {
        return exportIncentive;
    }

    public void setExportIncentive(String exportIncentive) {
        this.exportIncentive = exportIncentive;
    }

    public String getFinancingSmes() {
        return financingSmes;
    }

    public void setFinancingSmes(String financingSmes) {
        this.financingSmes = financingSmes;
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

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getOtherIncentive() {
        return otherIncentive;
    }

    public void setOtherIncentive(String otherIncentive) {
        this.otherIncentive = otherIncentive;
    }

    public String getRelocation() {
        return relocation;
    }

    public void setRelocation(String relocation) {
        this.relocation = relocation;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getTaxIncentive() {
        return taxIncentive;
    }

    public void setTaxIncentive(String taxIncentive) {
        this.taxIncentive = taxIncentive;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints all sixteen fields in declaration order, each in single quotes with null rendered
        // as 'null'. Quotes or commas inside a value are not escaped, so the output is for
        // reading, not for parsing back.
        return "ProjectSubsidiesFinalBean{" +
                "createdBy='" + createdBy + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", decorate='" + decorate + '\'' +
                ", entId='" + entId + '\'' +
                ", equipment='" + equipment + '\'' +
                ", exportIncentive='" + exportIncentive + '\'' +
                ", financingSmes='" + financingSmes + '\'' +
                ", id='" + id + '\'' +
                ", lastModifiedBy='" + lastModifiedBy + '\'' +
                ", lastModifiedDate='" + lastModifiedDate + '\'' +
                ", logistics='" + logistics + '\'' +
                ", otherIncentive='" + otherIncentive + '\'' +
                ", relocation='" + relocation + '\'' +
                ", rent='" + rent + '\'' +
                ", taxIncentive='" + taxIncentive + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
