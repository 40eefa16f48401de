/*
 * Holds one company record from the high-sea pool: its identifiers, status, level, previous
 * consultant, remark and related dates, all as plain Strings behind getters and setters. Nothing
 * is checked or converted, so whatever a setter receives, null included, is stored and returned
 * unchanged. toString prints every field for logging. It implements Serializable, so an instance
 * can be written with Java object serialization, and every field it holds is a String.
 */
package com.bralavan.crm.bean.highSea;

import java.io.Serializable;

public class HighSeaBean implements Serializable {
    private String busiType;//公海名称
    private String code;//编号
    /**
     * Though it holds a date, the value is a String: no format is enforced, and callers must parse
     * it before ordering or comparing records.
     */
    private String entCreateDate;// 20161211     签单日期
    private String entId;// 公司id
    private String entStatus;// ENTED      状态  HIGHSEAS    公海
    /**
     * id and entId are independent fields, so setting one never changes the other, and callers
     * must pick the right getter.
     */
    private String id;// gonghai
    private String level;// 5级
    private String name;// 公司名称
    /**
     * Typed String like the rest, so a number of days arrives as text and must be parsed before
     * any arithmetic, e.g. "7" becomes 7 with Integer.parseInt.
     */
    private String noFollowDate;        //未跟进天数
    /**
     * preConsultant and preConsultantId are set separately, and nothing in this class keeps them
     * in step.
     */
    private String preConsultant;
    private String preConsultantId;
    private String remark;// 备注待跟进原因
    private String transferDate;     //流入公海日期

    public String getBusiType() {
        return busiType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEntCreateDate() {
        return entCreateDate;
    }

    public void setEntCreateDate(String entCreateDate) {
        this.entCreateDate = entCreateDate;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getEntStatus() {
        return entStatus;
    }

    public void setEntStatus(String entStatus) {
        this.entStatus = entStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNoFollowDate() {
        return noFollowDate;
    }

    public void setNoFollowDate(String noFollowDate) {
        this.noFollowDate = noFollowDate;
    }

    public String getPreConsultant() {
        return preConsultant;
    }

    public void setPreConsultant(String preConsultant) {
        this.preConsultant = preConsultant;
    }

    public String getPreConsultantId() {
        return preConsultantId;
    }

    public void setPreConsultantId(String preConsultantId) {
        this.preConsultantId = preConsultantId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    @Override
    public String toString() {
        // Each String field is wrapped in single quotes, so a null field prints as name='null',
        // which looks the same as a field holding the text "null".
        return "HighSeaBean{" +
                "busiType='" + busiType + '\'' +
                ", code='" + code + '\'' +
                ", entCreateDate='" + entCreateDate + '\'' +
                ", entId='" + entId + '\'' +
                ", entStatus='" + entStatus + '\'' +
                ", id='" + id + '\'' +
                ", level='" + level + '\'' +
                ", name='" + name + '\'' +
                ", noFollowDate='" + noFollowDate + '\'' +
                ", preConsultant='" + preConsultant + '\'' +
                ", preConsultantId='" + preConsultantId + '\'' +
                ", remark='" + remark + '\'' +
                ", transferDate='" + transferDate + '\'' +
                '}';
    }
}
