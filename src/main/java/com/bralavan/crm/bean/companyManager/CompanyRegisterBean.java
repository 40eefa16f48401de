/*
 * Serializable registration entry of id, company, legal person, capital, date and a flag. Company,
 * legal person and capital can be changed through setters; id, date and the flag are read-only
 * here.
 */
package com.bralavan.crm.bean.companyManager;

import java.io.Serializable;

public class CompanyRegisterBean implements Serializable {
    private String id;
    private String company;
    private String legalPerson;
    /**
     * Capital is kept as text, so the setter takes any string and no amount is parsed here.
     */
    private String regCapital;
    private String regDate;
    /**
     * This is a primitive boolean, so it is false unless filled and can never be null.
     */
    private boolean registerFlag;

    public String getId() {
        return id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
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

    public boolean isRegisterFlag() {
        return registerFlag;
    }
}
