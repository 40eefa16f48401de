package com.bralavan.crm.bean.companyManager;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets the record go through Java serialization, which writes the two
 * lists with their elements, so it succeeds only when the FilesType objects inside them are
 * serializable too.
 */
public class DetailInformationBean implements Serializable {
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
    /** 信息来源-pictures */
    private List<FilesType> entExtraInfoRelPictureFiles;
    /** 信息来源-file */
    private List<FilesType> entExtraInfoRelFileFiles;

    /** 附加信息创建人 */
    private String createdBy;
    /** 附加信息创建日期 */
    private String createdDate;
    /** 附加信息所属公司ID */
    private String entId;
    /** 附加信息ID */
    private String id;
    /** 附加信息上次修改人 */
    private String lastModifiedBy;
    /** 附加信息上次修改日期 */
    private String lastModifiedDate;

    public String getPatent() {
        return patent;
    }

    public void setPatent(String patent) {
        this.patent = patent;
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

    /**
     * allArea and floorArea are separate strings with no unit or relation enforced, so as far as
     * this class goes floorArea may exceed allArea.
     */
    public String getAllArea() {
        return allArea;
    }

    public void setAllArea(String allArea) {
        this.allArea = allArea;
    }

    public String getFloorArea() {
        return floorArea;
    }

    public void setFloorArea(String floorArea) {
        this.floorArea = floorArea;
    }

    /**
     * Yearly output value, tax, output count, labour count and labour cost are all text, so a
     * caller deriving tax per employee from "120000" and "40" (giving 3000) must parse both itself
     * and decide what empty or null means.
     */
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

    public String getAnnualOutputCount() {
        return annualOutputCount;
    }

    public void setAnnualOutputCount(String annualOutputCount) {
        this.annualOutputCount = annualOutputCount;
    }

    public String getLaborCount() {
        return laborCount;
    }

    public void setLaborCount(String laborCount) {
        this.laborCount = laborCount;
    }

    public String getLaborCost() {
        return laborCost;
    }

    public void setLaborCost(String laborCost) {
        this.laborCost = laborCost;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getProdMarket() {
        return prodMarket;
    }

    public void setProdMarket(String prodMarket) {
        this.prodMarket = prodMarket;
    }

    public String getMaterialSource() {
        return materialSource;
    }

    public void setMaterialSource(String materialSource) {
        this.materialSource = materialSource;
    }

    public String getCoreMeterial() {
        return coreMeterial;
    }

    public void setCoreMeterial(String coreMeterial) {
        this.coreMeterial = coreMeterial;
    }

    public String getAccountPurchase() {
        return accountPurchase;
    }

    public void setAccountPurchase(String accountPurchase) {
        this.accountPurchase = accountPurchase;
    }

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

    public String getMainProd() {
        return mainProd;
    }

    public void setMainProd(String mainProd) {
        this.mainProd = mainProd;
    }

    public String getMainMarket() {
        return mainMarket;
    }

    public void setMainMarket(String mainMarket) {
        this.mainMarket = mainMarket;
    }

    public String getMainCustGroup() {
        return mainCustGroup;
    }

    public void setMainCustGroup(String mainCustGroup) {
        this.mainCustGroup = mainCustGroup;
    }

    public String getMainSaleMarket() {
        return mainSaleMarket;
    }

    public void setMainSaleMarket(String mainSaleMarket) {
        this.mainSaleMarket = mainSaleMarket;
    }

    /**
     * The inland and foreign ratios are not checked to sum to anything; "60" and "30" are accepted
     * together.
     */
    public String getInlandMarketRatiot() {
        return inlandMarketRatiot;
    }

    public void setInlandMarketRatiot(String inlandMarketRatiot) {
        this.inlandMarketRatiot = inlandMarketRatiot;
    }

    public String getForeignMarketRatiot() {
        return foreignMarketRatiot;
    }

    public void setForeignMarketRatiot(String foreignMarketRatiot) {
        this.foreignMarketRatiot = foreignMarketRatiot;
    }

    /**
     * The setter keeps the caller's list object rather than a copy, and the getter hands out that
     * same object, so adding or removing FilesType entries through either reference changes what
     * this record holds.
     */
    public List<FilesType> getEntExtraInfoRelPictureFiles() {
        return entExtraInfoRelPictureFiles;
    }

    public void setEntExtraInfoRelPictureFiles(List<FilesType> entExtraInfoRelPictureFiles) {
        this.entExtraInfoRelPictureFiles = entExtraInfoRelPictureFiles;
    }

    /**
     * The file list shares references the same way as the picture list; the two are independent
     * fields, so nothing moves an entry from one to the other.
     */
    public List<FilesType> getEntExtraInfoRelFileFiles() {
        return entExtraInfoRelFileFiles;
    }

    public void setEntExtraInfoRelFileFiles(List<FilesType> entExtraInfoRelFileFiles) {
        this.entExtraInfoRelFileFiles = entExtraInfoRelFileFiles;
    }

    /**
     * Audit fields are ordinary settable Strings; nothing here fills createdDate or
     * lastModifiedDate on its own, so they hold whatever the caller or deserialization put in.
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

    /**
     * entId and id are plain text with no format check; an empty or null value is stored like any
     * other.
     */
    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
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

    @Override
    public String toString() {
        // Strings are printed in single quotes while the two lists are printed bare through their
        // own toString, so an empty list shows as [] and a null one as null, e.g.
        // entExtraInfoRelPictureFiles=[], entExtraInfoRelFileFiles=null.
        return "DetailInformationBean{" +
                "patent='" + patent + '\'' +
                ", brand='" + brand + '\'' +
                ", copyright='" + copyright + '\'' +
                ", allArea='" + allArea + '\'' +
                ", floorArea='" + floorArea + '\'' +
                ", annualOutputValue='" + annualOutputValue + '\'' +
                ", annualTax='" + annualTax + '\'' +
                ", annualOutputCount='" + annualOutputCount + '\'' +
                ", laborCount='" + laborCount + '\'' +
                ", laborCost='" + laborCost + '\'' +
                ", introduction='" + introduction + '\'' +
                ", prodMarket='" + prodMarket + '\'' +
                ", materialSource='" + materialSource + '\'' +
                ", coreMeterial='" + coreMeterial + '\'' +
                ", accountPurchase='" + accountPurchase + '\'' +
                ", newEquiptValue='" + newEquiptValue + '\'' +
                ", oldEquiptValue='" + oldEquiptValue + '\'' +
                ", mainProd='" + mainProd + '\'' +
                ", mainMarket='" + mainMarket + '\'' +
                ", mainCustGroup='" + mainCustGroup + '\'' +
                ", mainSaleMarket='" + mainSaleMarket + '\'' +
                ", inlandMarketRatiot='" + inlandMarketRatiot + '\'' +
                ", foreignMarketRatiot='" + foreignMarketRatiot + '\'' +
                ", entExtraInfoRelPictureFiles=" + entExtraInfoRelPictureFiles +
                ", entExtraInfoRelFileFiles=" + entExtraInfoRelFileFiles +
                ", createdBy='" + createdBy + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", entId='" + entId + '\'' +
                ", id='" + id + '\'' +
                ", lastModifiedBy='" + lastModifiedBy + '\'' +
                ", lastModifiedDate='" + lastModifiedDate + '\'' +
                '}';
    }
}
