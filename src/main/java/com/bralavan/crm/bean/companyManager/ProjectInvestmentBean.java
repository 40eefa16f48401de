/*
 * Holds a full project-investment record as a serializable bean of twenty-five text fields. These
 * cover identity and audit values, entId, descriptive entries such as name, content and manager,
 * and figures for investment, equipment, output and tax. Every field is a String stored exactly as
 * set, so amounts are never parsed, totalled or checked against each other here. The getters and
 * setters only read and write the fields, and toString renders all of them under a Data label.
 */
package com.bralavan.crm.bean.companyManager;

import java.io.Serializable;

/**
 * 项目投资情况-全量 rsp
 */

public class ProjectInvestmentBean implements Serializable {

    /**
     * No serialVersionUID is declared, so the value Java derives changes whenever the set of
     * fields changes, and data serialized under the old shape then fails to deserialize.
     */
    private String avrgAnnualTax;
    private String avrgAnnualValue;
    private String avrgOutputValue;
    private String content;
    private String createdBy;
    private String createdDate;
    /**
     * entId ties the investment record to an enterprise by plain text; nothing here checks that it
     * refers to an existing one.
     */
    private String entId;
    /**
     * equipInvest, existEquip, newEquip and equipOrigin are independent strings, and no sum with
     * totalInvest is kept or verified.
     */
    private String equipInvest;
    private String equipOrigin;
    private String existEquip;
    /**
     * The five-year totals are text like the averages above. Nothing derives fiveTotalTax or
     * fiveTotalValue from avrgAnnualTax or avrgAnnualValue, so any relation between them is up to
     * whoever fills the bean.
     */
    private String fiveTotalTax;
    private String fiveTotalValue;
    private String id;
    private String laborDemand;
    /**
     * The audit fields are only carried; this class never sets them itself.
     */
    private String lastModifiedBy;
    private String lastModifiedDate;
    private String livingService;
    private String makeProduct;
    /**
     * A blank line separates manager from name, but the fields form one flat alphabetical list,
     * and the getters, setters and toString follow that order.
     */
    private String manager;

    private String name;
    private String newEquip;
    private String prodFloor;
    private String saleMarket;
    private String settledLand;
    private String totalInvest;

    public String getAvrgAnnualTax() {
        return avrgAnnualTax;
    }

    public void setAvrgAnnualTax(String avrgAnnualTax) {
        this.avrgAnnualTax = avrgAnnualTax;
    }

    public String getAvrgAnnualValue() {
        return avrgAnnualValue;
    }

    public void setAvrgAnnualValue(String avrgAnnualValue) {
        this.avrgAnnualValue = avrgAnnualValue;
    }

    public String getAvrgOutputValue() {
        return avrgOutputValue;
    }

    public void setAvrgOutputValue(String avrgOutputValue) {
        this.avrgOutputValue = avrgOutputValue;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getEquipInvest() {
        return equipInvest;
    }

    public void setEquipInvest(String equipInvest) {
        this.equipInvest = equipInvest;
    }

    public String getEquipOrigin() {
        return equipOrigin;
    }

    public void setEquipOrigin(String equipOrigin) {
        this.equipOrigin = equipOrigin;
    }

    public String getExistEquip() {
        return existEquip;
    }

    public void setExistEquip(String existEquip) {
        this.existEquip = existEquip;
    }

    public String getFiveTotalTax() {
        return fiveTotalTax;
    }

    public void setFiveTotalTax(String fiveTotalTax) {
        this.fiveTotalTax = fiveTotalTax;
    }

    public String getFiveTotalValue() {
        return fiveTotalValue;
    }

    public void setFiveTotalValue(String fiveTotalValue) {
        this.fiveTotalValue = fiveTotalValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLaborDemand() {
        return laborDemand;
    }

    public void setLaborDemand(String laborDemand) {
        this.laborDemand = laborDemand;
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

    public String getMakeProduct() {
        return makeProduct;
    }

    public void setMakeProduct(String makeProduct) {
        this.makeProduct = makeProduct;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    /**
     * Returns null when the name was never set; no empty-string default is applied, so callers
     * that display it must handle null.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewEquip() {
        return newEquip;
    }

    public void setNewEquip(String newEquip) {
        this.newEquip = newEquip;
    }

    public String getProdFloor() {
        return prodFloor;
    }

    public void setProdFloor(String prodFloor) {
        this.prodFloor = prodFloor;
    }

    public String getSaleMarket() {
        return saleMarket;
    }

    public void setSaleMarket(String saleMarket) {
        this.saleMarket = saleMarket;
    }

    public String getSettledLand() {
        return settledLand;
    }

    public void setSettledLand(String settledLand) {
        this.settledLand = settledLand;
    }

    public String getTotalInvest() {
        return totalInvest;
    }

    /**
     * Accepts any text, including null or non-numeric values, and overwrites the field with no
     * check.
     */
    public void setTotalInvest(String totalInvest) {
        this.totalInvest = totalInvest;
    }

    /**
     * Prints under the label Data rather than ProjectInvestmentBean, so log searches for this type
     * must look for Data{. An empty instance gives Data{avrgAnnualTax='null',
     * avrgAnnualValue='null', ... totalInvest='null'}.
     */
    @Override
    public String toString() {
        return "Data{" +
                "avrgAnnualTax='" + avrgAnnualTax + '\'' +
                ", avrgAnnualValue='" + avrgAnnualValue + '\'' +
                ", avrgOutputValue='" + avrgOutputValue + '\'' +
                ", content='" + content + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", entId='" + entId + '\'' +
                ", equipInvest='" + equipInvest + '\'' +
                ", equipOrigin='" + equipOrigin + '\'' +
                ", existEquip='" + existEquip + '\'' +
                ", fiveTotalTax='" + fiveTotalTax + '\'' +
                ", fiveTotalValue='" + fiveTotalValue + '\'' +
                ", id='" + id + '\'' +
                ", laborDemand='" + laborDemand + '\'' +
                ", lastModifiedBy='" + lastModifiedBy + '\'' +
                ", lastModifiedDate='" + lastModifiedDate + '\'' +
                ", livingService='" + livingService + '\'' +
                ", makeProduct='" + makeProduct + '\'' +
                ", manager='" + manager + '\'' +
                ", name='" + name + '\'' +
                ", newEquip='" + newEquip + '\'' +
                ", prodFloor='" + prodFloor + '\'' +
                ", saleMarket='" + saleMarket + '\'' +
                ", settledLand='" + settledLand + '\'' +
                ", totalInvest='" + totalInvest + '\'' +
                '}';
    }
}
