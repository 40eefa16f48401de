/*
 * Carries the editable part of a company's extra information: the same free-text fields as
 * DetailInformationBean, without id, entId, audit fields or file lists, plus a list of attachment
 * ids to delete. Every scalar is a String stored as given, so numbers, areas and ratios are
 * neither parsed nor validated here. The accessors are laid out alphabetically rather than in
 * field order, and toString prints in that same alphabetical order. Unlike DetailInformationBean,
 * the class does not implement Serializable.
 */
package com.bralavan.crm.bean.companyManager;

import java.util.List;

/**
 * Description : 企业信息表 实体类 - 修改企业信息实体类
 */
public class DetailInformationModifyBean {

    /** 专利 */
    private String patent;
    /** 品牌 */
    private String brand;
    /** 版权 */
    private String copyright;

    /**
     * 占地面积
     */
    private String allArea;

    /**
     * 楼层面积
     * */
    private String floorArea;

    /** 年产值 */
    private String annualOutputValue;
    /** 年纳税额 */
    private String annualTax;
    /** 年产品产量 */
    private String annualOutputCount;
    /** 员工总数 */
    private String laborCount;
    /** 员工人力成本 */
    private String laborCost;
    /** 企业介绍 */
    private String introduction;
    /** 产品销往外市 */
    private String prodMarket;
    /** 产品原料来源 */
    private String materialSource;
    /** 产品核心材料 */
    private String coreMeterial;

    /**
     * 当前账户余额采购量
     * */
    private String accountPurchase;

    /** 新设备引入价值 */
    private String newEquiptValue;

    /** 出区时设备运输等街道价值 */
    private String oldEquiptValue;

    /** 企业主要产品 */
    private String mainProd;

    /** 企业主要市场分类 */
    private String mainMarket;

    /** 企业主要客户分类 */
    private String mainCustGroup;

    /** 产品常规销售市场 */
    private String mainSaleMarket;

    /** 国内市场占比 */
    private String inlandMarketRatiot;

    /** 国外市场占比 */
    private String foreignMarketRatiot ;

    /** 需删除的附件 id */
    private List<String> attachDeleteIdList;

    /**
     * accountPurchase is text like the rest; a caller comparing it with an amount must parse it
     * and decide what empty or null means.
     */
    public String getAccountPurchase() {
        return accountPurchase;
    }

    public void setAccountPurchase(String accountPurchase) {
        this.accountPurchase = accountPurchase;
    }

    /**
     * allArea holds raw text, so "1200" and "1200 m2" are both kept unchanged and any unit
     * handling belongs to the consumer.
     */
    public String getAllArea() {
        return allArea;
    }

    public void setAllArea(String allArea) {
        this.allArea = allArea;
    }

    /**
     * Output count, output value and tax are independent strings; none is derived from another.
     */
    public String getAnnualOutputCount() {
        return annualOutputCount;
    }

    public void setAnnualOutputCount(String annualOutputCount) {
        this.annualOutputCount = annualOutputCount;
    }

    public String getAnnualOutputValue() {
        return annualOutputValue;
    }

    public void setAnnualOutputValue(String annualOutputValue) {
        this.annualOutputValue = annualOutputValue;
    }

    public String getAnnualTax() {
        return annualTax;
    }

    public void setAnnualTax(String annualTax) {
        this.annualTax = annualTax;
    }

    /**
     * The setter keeps the caller's list itself, so later additions or removals on that list show
     * up in this bean; null and empty lists are both accepted and toString prints them
     * differently.
     */
    public void setAttachDeleteIdList(List<String> attachDeleteIdList) {
        this.attachDeleteIdList = attachDeleteIdList;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getCoreMeterial() {
        return coreMeterial;
    }

    public void setCoreMeterial(String coreMeterial) {
        this.coreMeterial = coreMeterial;
    }

    /**
     * floorArea and allArea are independent; no check ties one to the other.
     */
    public String getFloorArea() {
        return floorArea;
    }

    public void setFloorArea(String floorArea) {
        this.floorArea = floorArea;
    }

    /**
     * The foreign and inland ratios are stored separately and never checked to add up, so "70"
     * with "40" is accepted.
     */
    public String getForeignMarketRatiot() {
        return foreignMarketRatiot;
    }

    public void setForeignMarketRatiot(String foreignMarketRatiot) {
        this.foreignMarketRatiot = foreignMarketRatiot;
    }

    public String getInlandMarketRatiot() {
        return inlandMarketRatiot;
    }

    public void setInlandMarketRatiot(String inlandMarketRatiot) {
        this.inlandMarketRatiot = inlandMarketRatiot;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Labour cost and labour count are separate text fields; a per-head figure such as "500000"
     * over "25", giving 20000, must be parsed and computed by the caller.
     */
    public String getLaborCost() {
        return laborCost;
    }

    public void setLaborCost(String laborCost) {
        this.laborCost = laborCost;
    }

    public String getLaborCount() {
        return laborCount;
    }

    public void setLaborCount(String laborCount) {
        this.laborCount = laborCount;
    }

    /**
     * Main customer group, market, product and sale market are free descriptions with no fixed set
     * of allowed values enforced here.
     */
    public String getMainCustGroup() {
        return mainCustGroup;
    }

    public void setMainCustGroup(String mainCustGroup) {
        this.mainCustGroup = mainCustGroup;
    }

    public String getMainMarket() {
        return mainMarket;
    }

    public void setMainMarket(String mainMarket) {
        this.mainMarket = mainMarket;
    }

    public String getMainProd() {
        return mainProd;
    }

    public void setMainProd(String mainProd) {
        this.mainProd = mainProd;
    }

    public String getMainSaleMarket() {
        return mainSaleMarket;
    }

    public void setMainSaleMarket(String mainSaleMarket) {
        this.mainSaleMarket = mainSaleMarket;
    }

    public String getMaterialSource() {
        return materialSource;
    }

    public void setMaterialSource(String materialSource) {
        this.materialSource = materialSource;
    }

    /**
     * New and old equipment values are text and independent of each other.
     */
    public String getNewEquiptValue() {
        return newEquiptValue;
    }

    public void setNewEquiptValue(String newEquiptValue) {
        this.newEquiptValue = newEquiptValue;
    }

    public String getOldEquiptValue() {
        return oldEquiptValue;
    }

    public void setOldEquiptValue(String oldEquiptValue) {
        this.oldEquiptValue = oldEquiptValue;
    }

    public String getPatent() {
        return patent;
    }

    public void setPatent(String patent) {
        this.patent = patent;
    }

    public String getProdMarket() {
        return prodMarket;
    }

    public void setProdMarket(String prodMarket) {
        this.prodMarket = prodMarket;
    }

    @Override
    public String toString() {
        // Every field is wrapped in single quotes, the list included, so one id "a1" prints as
        // attachDeleteIdList='[a1]', an empty list as '[]' and a null list as 'null'.
        return "DetailInformationModifyBean{" +
                "accountPurchase='" + accountPurchase + '\'' +
                ", allArea='" + allArea + '\'' +
                ", annualOutputCount='" + annualOutputCount + '\'' +
                ", annualOutputValue='" + annualOutputValue + '\'' +
                ", annualTax='" + annualTax + '\'' +
                ", attachDeleteIdList='" + attachDeleteIdList + '\'' +
                ", brand='" + brand + '\'' +
                ", copyright='" + copyright + '\'' +
                ", coreMeterial='" + coreMeterial + '\'' +
                ", floorArea='" + floorArea + '\'' +
                ", foreignMarketRatiot='" + foreignMarketRatiot + '\'' +
                ", inlandMarketRatiot='" + inlandMarketRatiot + '\'' +
                ", introduction='" + introduction + '\'' +
                ", laborCost='" + laborCost + '\'' +
                ", laborCount='" + laborCount + '\'' +
                ", mainCustGroup='" + mainCustGroup + '\'' +
                ", mainMarket='" + mainMarket + '\'' +
                ", mainProd='" + mainProd + '\'' +
                ", mainSaleMarket='" + mainSaleMarket + '\'' +
                ", materialSource='" + materialSource + '\'' +
                ", newEquiptValue='" + newEquiptValue + '\'' +
                ", oldEquiptValue='" + oldEquiptValue + '\'' +
                ", patent='" + patent + '\'' +
                ", prodMarket='" + prodMarket + '\'' +
                '}';
    }
}
