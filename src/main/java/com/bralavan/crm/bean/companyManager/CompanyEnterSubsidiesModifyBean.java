/*
 * Carries the edit form for a company's entry subsidies as plain text fields, with one boolean
 * telling add from modify. Four subsidy groups (existEquip, first, newEquip, second) each hold an
 * apply date, apply limit, apply ratio and pay date, while the removal group holds an amount,
 * apply date and pay date. Every value, money, ratios and dates included, is a String, so nothing
 * here parses, range-checks or format-checks it, and any text, empty string or null is stored as
 * given. Each setter overwrites its field and each getter returns it, so no call order is needed;
 * toString is the one method that reads every field.
 */
package com.bralavan.crm.bean.companyManager;

/**
 * 企业进驻补贴基本信息 修改 接口 字段封装
 */
public class CompanyEnterSubsidiesModifyBean {

    /** 出区房屋和设备安全检验费申请日期 */
    private String existEquipApplyDate;

    /** 出区房屋和设备安全检验费申请额度 */
    private String existEquipApplyLimit;

    /** 出区房屋和设备安全检验费申请比例 */
    private String existEquipApplyRatio;

    /** 出区房屋和设备安全检验费支付日期 */
    private String existEquipPayDate;

    /** 走访补贴费申请日期 */
    private String firstApplyDate;

    /** 走访补贴费申请额度 */
    private String firstApplyLimit;

    /** 走访补贴费申请比例 */
    private String firstApplyRatio;

    /** 走访补贴费支付日期 */
    private String firstPayDate;

    /** 新设备引入和安全检验费申请日期 */
    private String newEquipApplyDate;

    /** 新设备引入和安全检验费申请额度 */
    private String newEquipApplyLimit;

    /** 新设备引入和安全检验费申请比例 */
    private String newEquipApplyRatio;

    /** 新设备引入和安全检验费支付日期 */
    private String newEquipPayDate;

    /** 装修拆除费补贴额度 */
    private String removalAmount;

    /** 装修拆除费申请日期 */
    private String removalApplyDate;

    /** 装修拆除费支付日期 */
    private String removalPayDate;

    /** ZL认定走访补贴费申请日期 */
    private String secondApplyDate;

    /** ZL认定走访补贴费申请额度 */
    private String secondApplyLimit;

    /** ZL认定走访补贴费申请比例 */
    private String secondApplyRatio;

    /** ZL认定走访补贴费支付日期 */
    private String secondPayDate;

    /** 标识：true=修改，false=新增 */
    private boolean subsidyFlag;

    /**
     * The existEquip date, limit, ratio and pay date are independent fields, so setting a ratio
     * neither derives nor checks a limit, or the reverse; any link between them is up to the
     * caller.
     */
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

    /**
     * The first group follows the same four-field pattern; a getter returning null means the
     * setter was never called or was given null, since String fields start as null.
     */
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

    /**
     * Like the other groups, the newEquip values stay raw text, so "0.5" and "50%" are both kept
     * exactly as written and any consumer must parse them itself.
     */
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

    /**
     * The removal group has an amount instead of a limit and no ratio, so code that handles the
     * four-field groups alike cannot treat it the same way.
     */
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

    /**
     * The second group repeats the independent date, limit, ratio and pay date layout of the first
     * group.
     */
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

    /**
     * subsidyFlag is a primitive boolean, so it starts false and can never be null: a bean whose
     * setter is never called reads as the add case under the field's own convention.
     */
    public boolean isSubsidyFlag() {
        return subsidyFlag;
    }

    public void setSubsidyFlag(boolean subsidyFlag) {
        this.subsidyFlag = subsidyFlag;
    }

    @Override
    public String toString() {
        // Builds a one-line dump with every String in single quotes and the flag bare; a null
        // field prints as 'null', which cannot be told apart from the text "null". With only
        // firstApplyRatio set to "0.3", the output holds firstApplyRatio='0.3', all other Strings
        // as 'null' and subsidyFlag=false.
        return "CompanyEnterSubsidiesModifyBean{" +
                "existEquipApplyDate='" + existEquipApplyDate + '\'' +
                ", existEquipApplyLimit='" + existEquipApplyLimit + '\'' +
                ", existEquipApplyRatio='" + existEquipApplyRatio + '\'' +
                ", existEquipPayDate='" + existEquipPayDate + '\'' +
                ", firstApplyDate='" + firstApplyDate + '\'' +
                ", firstApplyLimit='" + firstApplyLimit + '\'' +
                ", firstApplyRatio='" + firstApplyRatio + '\'' +
                ", firstPayDate='" + firstPayDate + '\'' +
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
                ", subsidyFlag=" + subsidyFlag +
                '}';
    }
}
