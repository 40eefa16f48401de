/*
 * Subsidy record for a company moving in. It holds audit fields, an entId, a subsidyFlag and
 * several subsidy groups, each with its own apply and pay dates. The existing-equipment,
 * new-equipment, first and second groups each add a limit and a ratio, and the removal group has a
 * single amount instead. Every value except the flag is a String, stored and returned unchanged,
 * and toString lists all fields. The class is Serializable without a declared serialVersionUID, so
 * its derived ID changes whenever fields are added or removed.
 */
package com.bralavan.crm.bean.companyManager;

import java.io.Serializable;

/**
 * 类描述:企业入驻 补贴模型
 */

public class CompanyEnterSubsidiesBean implements Serializable{
    /**
     * The audit fields and the id are plain strings, and nothing in this class fills them.
     */
    private String createdBy;
    private String createdDate;
    private String entId;
    /**
     * Existing-equipment group, made up of apply date, limit, ratio and pay date. Limits and
     * ratios are strings, so their numeric form is not fixed here and any arithmetic needs parsing
     * first.
     */
    private String existEquipApplyDate;
    private String existEquipApplyLimit;
    private String existEquipApplyRatio;
    private String existEquipPayDate;
    /**
     * The first group uses the same four-field pattern of apply date, limit, ratio and pay date.
     */
    private String firstApplyDate;
    private String firstApplyLimit;
    private String firstApplyRatio;
    private String firstPayDate;
    private String id;
    private String lastModifiedBy;
    private String lastModifiedDate;
    /**
     * The new-equipment group also has the same four fields, and it is independent of the
     * existing-equipment group.
     */
    private String newEquipApplyDate;
    private String newEquipApplyLimit;
    private String newEquipApplyRatio;
    private String newEquipPayDate;
    /**
     * The removal group has one amount instead of a limit and a ratio, along with its apply and
     * pay dates.
     */
    private String removalAmount;
    private String removalApplyDate;
    private String removalPayDate;
    /**
     * The second group repeats the four-field pattern of the first group.
     */
    private String secondApplyDate;
    private String secondApplyLimit;
    private String secondApplyRatio;
    private String secondPayDate;
    /**
     * The only non-String field. Being primitive, it reads as false when never set.
     */
    private boolean subsidyFlag;

    /**
     * All accessors below read or write a single field with no validation, trimming or conversion,
     * so an empty string and null both pass through unchanged.
     */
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

    public String getExistEquipApplyDate() {
        return existEquipApplyDate;
    }

    public void setExistEquipApplyDate(String existEquipApplyDate) {
        this.existEquipApplyDate = existEquipApplyDate;
    }

    public String getExistEquipApplyLimit() {
        return existEquipApplyLimit;
    }

    public void setExistEquipApplyLimit(String existEquipApplyLimit) {
        this.existEquipApplyLimit = existEquipApplyLimit;
    }

    public String getExistEquipApplyRatio() {
        return existEquipApplyRatio;
    }

    public void setExistEquipApplyRatio(String existEquipApplyRatio) {
        this.existEquipApplyRatio = existEquipApplyRatio;
    }

    public String getExistEquipPayDate() {
        return existEquipPayDate;
    }

    public void setExistEquipPayDate(String existEquipPayDate) {
        this.existEquipPayDate = existEquipPayDate;
    }

    public String getFirstApplyDate() {
        return firstApplyDate;
    }

    public void setFirstApplyDate(String firstApplyDate) {
        this.firstApplyDate = firstApplyDate;
    }

    public String getFirstApplyLimit() {
        return firstApplyLimit;
    }

    public void setFirstApplyLimit(String firstApplyLimit) {
        this.firstApplyLimit = firstApplyLimit;
    }

    public String getFirstApplyRatio() {
        return firstApplyRatio;
    }

    public void setFirstApplyRatio(String firstApplyRatio) {
        this.firstApplyRatio = firstApplyRatio;
    }

    public String getFirstPayDate() {
        return firstPayDate;
    }

    public void setFirstPayDate(String firstPayDate) {
        this.firstPayDate = firstPayDate;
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

    public String getNewEquipApplyDate() {
        return newEquipApplyDate;
    }

    public void setNewEquipApplyDate(String newEquipApplyDate) {
        this.newEquipApplyDate = newEquipApplyDate;
    }

    public String getNewEquipApplyLimit() {
        return newEquipApplyLimit;
    }

    public void setNewEquipApplyLimit(String newEquipApplyLimit) {
        this.newEquipApplyLimit = newEquipApplyLimit;
    }

    public String getNewEquipApplyRatio() {
        return newEquipApplyRatio;
    }

    public void setNewEquipApplyRatio(String newEquipApplyRatio) {
        this.newEquipApplyRatio = newEquipApplyRatio;
    }

    public String getNewEquipPayDate() {
        return newEquipPayDate;
    }

    public void setNewEquipPayDate(String newEquipPayDate) {
        this.newEquipPayDate = newEquipPayDate;
    }

    public String getRemovalAmount() {
        return removalAmount;
    }

    public void setRemovalAmount(String removalAmount) {
        this.removalAmount = removalAmount;
    }

    public String getRemovalApplyDate() {
        return removalApplyDate;
    }

    public void setRemovalApplyDate(String removalApplyDate) {
        this.removalApplyDate = removalApplyDate;
    }

    public String getRemovalPayDate() {
        return removalPayDate;
    }

    public void setRemovalPayDate(String removalPayDate) {
        this.removalPayDate = removalPayDate;
    }

    public String getSecondApplyDate() {
        return secondApplyDate;
    }

    public void setSecondApplyDate(String secondApplyDate) {
        this.secondApplyDate = secondApplyDate;
    }

    public String getSecondApplyLimit() {
        return secondApplyLimit;
    }

    public void setSecondApplyLimit(String secondApplyLimit) {
        this.secondApplyLimit = secondApplyLimit;
    }

    public String getSecondApplyRatio() {
        return secondApplyRatio;
    }

    public void setSecondApplyRatio(String secondApplyRatio) {
        this.secondApplyRatio = secondApplyRatio;
    }

    public String getSecondPayDate() {
        return secondPayDate;
    }

    public void setSecondPayDate(String secondPayDate) {
        this.secondPayDate = secondPayDate;
    }

    public boolean isSubsidyFlag() {
        return subsidyFlag;
    }

    /**
     * This setter only writes the flag and does not clear or check any of the group fields.
     */
    public void setSubsidyFlag(boolean subsidyFlag) {
        this.subsidyFlag = subsidyFlag;
    }

    /**
     * subsidyFlag is printed in quotes like the strings, so an unset flag appears as
     * subsidyFlag='false'. Unset string fields appear as 'null'.
     */
    @Override
    public String toString() {
        return "CompanyEnterSubsidiesBean{" +
                "createdBy='" + createdBy + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", entId='" + entId + '\'' +
                ", existEquipApplyDate='" + existEquipApplyDate + '\'' +
                ", existEquipApplyLimit='" + existEquipApplyLimit + '\'' +
                ", existEquipApplyRatio='" + existEquipApplyRatio + '\'' +
                ", existEquipPayDate='" + existEquipPayDate + '\'' +
                ", firstApplyDate='" + firstApplyDate + '\'' +
                ", firstApplyLimit='" + firstApplyLimit + '\'' +
                ", firstApplyRatio='" + firstApplyRatio + '\'' +
                ", firstPayDate='" + firstPayDate + '\'' +
                ", id='" + id + '\'' +
                ", lastModifiedBy='" + lastModifiedBy + '\'' +
                ", lastModifiedDate='" + lastModifiedDate + '\'' +
                ", newEquipApplyDate='" + newEquipApplyDate + '\'' +
                ", newEquipApplyLimit='" + newEquipApplyLimit + '\'' +
                ", newEquipApplyRatio='" + newEquipApplyRatio + '\'' +
                ", newEquipPayDate='" + newEquipPayDate + '\'' +
                ", removalAmount='" + removalAmount + '\'' +
                ", removalApplyDate='" + removalApplyDate + '\'' +
                ", removalPayDate='" + removalPayDate + '\'' +
                ", secondApplyDate='" + secondApplyDate + '\'' +
                ", secondApplyLimit='" + secondApplyLimit + '\'' +
                ", secondApplyRatio='" + secondApplyRatio + '\'' +
                ", secondPayDate='" + secondPayDate + '\'' +
                ", subsidyFlag='" + subsidyFlag + '\'' +
                '}';
    }
}
