/*
 * Holds the editable company registration fields (name, entId, legal person, capital and date),
 * all as unvalidated Strings, plus a boolean choosing modify or add. The accessors only store and
 * return values, so registration capital and date are never parsed or checked here.
 */
package com.bralavan.crm.bean.companyManager;

/**
 * 企业注册基本信息 修改 接口 字段封装
 */
public class CompanyRegisterModifyBean {

    /** 公司名称 */
    private String company;

    /** 工商ID */
    private String entId;

    /** 公司注册 法人 */
    private String legalPerson;

    /** 注册资金 */
    private String regCapital;

    /** 注册日期 */
    private String regDate;

    /** 标识：true=修改，false=新增 */
    private boolean registerFlag;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getRegCapital() {
        return regCapital;
    }

    public void setRegCapital(String regCapital) {
        this.regCapital = regCapital;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    /**
     * registerFlag is a primitive boolean, so it defaults to false, the add case, when the setter
     * is never called.
     */
    public boolean isRegisterFlag() {
        return registerFlag;
    }

    public void setRegisterFlag(boolean registerFlag) {
        this.registerFlag = registerFlag;
    }

    @Override
    public String toString() {
        // Every field, the boolean included, is printed inside single quotes, e.g.
        // registerFlag='false'; a null String prints as 'null'.
        return "CompanyRegisterModifyBean{" +
                "company='" + company + '\'' +
                ", entId='" + entId + '\'' +
                ", legalPerson='" + legalPerson + '\'' +
                ", regCapital='" + regCapital + '\'' +
                ", regDate='" + regDate + '\'' +
                ", registerFlag='" + registerFlag + '\'' +
                '}';
    }
}
