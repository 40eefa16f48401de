/*
 * Holds the editable figures and descriptions of one investment project as twenty String
 * properties, each with a plain getter and setter, plus a toString that prints every field. No
 * value is parsed, checked or derived. Money, tonnage, area and yes-or-no answers all stay as the
 * text they were set to, so any conversion or validation has to happen wherever the bean is filled
 * or read. The fields are independent, the bean needs no order of calls, and a freshly built
 * instance has every field null.
 */
package com.bralavan.crm.bean.companyManager;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java serialization derives the id from the
 * class shape, and adding, removing or retyping a field makes instances serialized before the
 * change unreadable. equals and hashCode are not overridden, so two beans holding identical values
 * are still unequal and hash apart.
 */
public class ProjectInvestmentModifyBean implements Serializable {

    /**
     * avrgAnnualTax : 产品年均税收（万元）
     * avrgAnnualValue : 产品年均产值（万元）
     * avrgOutputValue : 产品年均产量（吨）
     * content : 项目主要建设内容
     * entId : 项目ID
     * equipInvest : 设备投资（万元）
     * equipOrigin : 设备设计来源
     * existEquip : 现有设备
     * fiveTotalTax : 5年总税收（万元）
     * fiveTotalValue : 5年总产值（万元）
     * laborDemand : 劳动用工需求
     * livingService : 生活配套
     * makeProduct : 是否生产民用产品
     * manager : 项目经理
     * name : 项目名称
     * newEquip : 新购设备
     * prodFloor : 生产标准厂房（㎡）
     * saleMarket : 销售市场
     * settledLand : 落户土地面积（亩）
     * totalInvest : 该项目总投资额（万元）
     */

    private String avrgAnnualTax;
    /**
     * The annual figures and the five-year totals are stored separately and never cross-checked.
     * For example, avrgAnnualTax "100" with fiveTotalTax "300" is kept as is, even though five
     * years at 100 would give 500.
     */
    private String avrgAnnualValue;
    private String avrgOutputValue;
    private String content;
    private String entId;
    /**
     * equipInvest is never compared with totalInvest, so an equipment figure larger than the whole
     * project investment is accepted.
     */
    private String equipInvest;
    private String equipOrigin;
    private String existEquip;
    private String fiveTotalTax;
    private String fiveTotalValue;
    private String laborDemand;
    private String livingService;
    /**
     * Held as free text rather than a boolean, so the bean itself cannot tell a yes from a no, and
     * whatever string the caller stores comes back unchanged.
     */
    private String makeProduct;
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

    /**
     * Like every setter in the class, this stores the argument as given with no trimming, parsing
     * or null check, so "12.5", "abc" and null are all accepted.
     */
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

    public String getLaborDemand() {
        return laborDemand;
    }

    public void setLaborDemand(String laborDemand) {
        this.laborDemand = laborDemand;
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

    public void setTotalInvest(String totalInvest) {
        this.totalInvest = totalInvest;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes by plain concatenation, so an unset field appears
        // as 'null'. A bean with only name set to "A" starts
        // ProjectInvestmentModifyBean{avrgAnnualTax='null' and later shows name='A'. Quotes or
        // commas inside values are not escaped, so the text is for reading, not for parsing back.
        return "ProjectInvestmentModifyBean{" +
                "avrgAnnualTax='" + avrgAnnualTax + '\'' +
                ", avrgAnnualValue='" + avrgAnnualValue + '\'' +
                ", avrgOutputValue='" + avrgOutputValue + '\'' +
                ", content='" + content + '\'' +
                ", entId='" + entId + '\'' +
                ", equipInvest='" + equipInvest + '\'' +
                ", equipOrigin='" + equipOrigin + '\'' +
                ", existEquip='" + existEquip + '\'' +
                ", fiveTotalTax='" + fiveTotalTax + '\'' +
                ", fiveTotalValue='" + fiveTotalValue + '\'' +
                ", laborDemand='" + laborDemand + '\'' +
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
