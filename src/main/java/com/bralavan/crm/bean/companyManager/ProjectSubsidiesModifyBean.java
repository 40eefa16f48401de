/*
 * Holds only the nine subsidy amounts, as Strings with plain getters and setters and a toString.
 * It has none of the id, entId, type or audit fields the other subsidy beans carry, so an instance
 * alone does not say which record its values belong to. Nothing is parsed or checked.
 */
package com.bralavan.crm.bean.companyManager;

/**
 * Does not implement Serializable, unlike the neighbouring beans. Java object serialization
 * therefore throws NotSerializableException for it, including when it is reachable from another
 * object being serialized.
 */
public class ProjectSubsidiesModifyBean {

    /**
     * decorate : 精装修补贴
     * equipment : 研发设备购置补贴
     * exportIncentive : 出口奖励
     * financingSmes : 中小企业融资补贴
     * logistics : 物流补贴
     * otherIncentive : 政府其他奖励
     * relocation : 搬迁补贴
     * rent : 入孵租金补贴
     * taxIncentive : 产业奖励
     */

    private String decorate;
    private String equipment;
    private String exportIncentive;
    private String financingSmes;
    private String logistics;
    private String otherIncentive;
    private String relocation;
    private String rent;
    private String taxIncentive;

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getDecorate() {
        return decorate;
    }

    public void setDecorate(String decorate) {
        this.decorate = decorate;
    }

    public String getRelocation() {
        return relocation;
    }

    public void setRelocation(String relocation) {
        this.relocation = relocation;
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

    public String getTaxIncentive() {
        return taxIncentive;
    }

    public void setTaxIncentive(String taxIncentive) {
        this.taxIncentive = taxIncentive;
    }

    @Override
    public String toString() {
        // Fields are printed in getter order starting with rent, not in declaration order. With
        // only rent set to "5", the text begins ProjectSubsidiesModifyBean{rent='5',
        // decorate='null', and the other seven fields also show 'null'.
        return "ProjectSubsidiesModifyBean{" +
                "rent='" + rent + '\'' +
                ", decorate='" + decorate + '\'' +
                ", relocation='" + relocation + '\'' +
                ", equipment='" + equipment + '\'' +
                ", exportIncentive='" + exportIncentive + '\'' +
                ", financingSmes='" + financingSmes + '\'' +
                ", logistics='" + logistics + '\'' +
                ", otherIncentive='" + otherIncentive + '\'' +
                ", taxIncentive='" + taxIncentive + '\'' +
                '}';
    }
}
