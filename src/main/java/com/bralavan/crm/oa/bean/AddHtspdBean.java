/*
 * Holds one form's data as mutable fields: company, compact code and name, contact, content
 * summary, a list of ContractTermsDetail entries, purchase ids, attachment ids, remark, seal name
 * and the second party. Setters store each value as given and getters hand it back, with no
 * validation and no derived values. The three list getters return the stored lists themselves.
 * toString prints all thirteen fields in declaration order.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * 合同审批单
 */
public class AddHtspdBean {
    /**
     * 公司代码
     */
    private String companyCode;
    /**
     * 合同（合约）OA单号
     */
    private String compactCode;
    /**
     * 项目名称
     */
    private String compactName;
    /**
     * 联系人
     */
    private String contactName;
    /**
     * 联系人电话
     */
    private String contactPhone;
    /**
     * 合同内容摘要
     */
    private String contentExcerpt;
    /**
     * 合同（合约）条款明细
     */
    private List<ContractTermsDetail> detailList;
    /**
     * 采购单号列表（非明细关联类型）
     */
    private List<String> purchaseIdList;
    /**
     * 已上传附件id列表
     */
    private List<String> delFileIds;
    /**
     * 备注
     */
    private String remark;

    /**
     * 印章(合同用印)
     */
    private String sealName;

    /**
     * 乙方对象id
     */
    private String secondPartyId;
    /**
     * 乙方对象名称
     */
    private String secondPartyName;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * compactCode and compactName are independent fields. Setting one neither fills nor checks the
     * other.
     */
    public String getCompactCode() {
        return compactCode;
    }

    public void setCompactCode(String compactCode) {
        this.compactCode = compactCode;
    }

    public String getCompactName() {
        return compactName;
    }

    public void setCompactName(String compactName) {
        this.compactName = compactName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * The phone number is plain text with no format or length check, so it comes back exactly as
     * set, including null.
     */
    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContentExcerpt() {
        return contentExcerpt;
    }

    public void setContentExcerpt(String contentExcerpt) {
        this.contentExcerpt = contentExcerpt;
    }

    /**
     * Returns the live list of term entries. Adding or removing entries through it changes this
     * bean.
     */
    public List<ContractTermsDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<ContractTermsDetail> detailList) {
        this.detailList = detailList;
    }

    /**
     * Returns the stored list directly. It and detailList are independent, and nothing here stops
     * both from being filled or both from being empty.
     */
    public List<String> getPurchaseIdList() {
        return purchaseIdList;
    }

    public void setPurchaseIdList(List<String> purchaseIdList) {
        this.purchaseIdList = purchaseIdList;
    }

    /**
     * The returned list is the field itself, not a copy.
     */
    public List<String> getDelFileIds() {
        return delFileIds;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSealName() {
        return sealName;
    }

    public void setSealName(String sealName) {
        this.sealName = sealName;
    }

    /**
     * secondPartyId and secondPartyName are set separately and never checked against each other.
     */
    public String getSecondPartyId() {
        return secondPartyId;
    }

    public void setSecondPartyId(String secondPartyId) {
        this.secondPartyId = secondPartyId;
    }

    public String getSecondPartyName() {
        return secondPartyName;
    }

    public void setSecondPartyName(String secondPartyName) {
        this.secondPartyName = secondPartyName;
    }

    @Override
    public String toString() {
        // String fields are quoted, so an unset sealName prints sealName='null'. The three lists
        // print unquoted through their own toString, for example purchaseIdList=null when unset.
        return "AddHtspdBean{" +
                "companyCode='" + companyCode + '\'' +
                ", compactCode='" + compactCode + '\'' +
                ", compactName='" + compactName + '\'' +
                ", contactName='" + contactName + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", contentExcerpt='" + contentExcerpt + '\'' +
                ", detailList=" + detailList +
                ", purchaseIdList=" + purchaseIdList +
                ", delFileIds=" + delFileIds +
                ", remark='" + remark + '\'' +
                ", sealName='" + sealName + '\'' +
                ", secondPartyId='" + secondPartyId + '\'' +
                ", secondPartyName='" + secondPartyName + '\'' +
                '}';
    }
}
