/*
 * Holds seven independent strings, among them code, creditCode, name and two infoSources fields,
 * each behind a plain getter and setter, plus a toString for logs. Nothing is checked or derived:
 * every field starts null and is stored exactly as given.
 */
package com.bralavan.crm.bean.companyManager;

public class VerifyCodeBean {

    private String code;
    private String consultantName;
    private String createdByName;
    private String creditCode;
    /**
     * infoSources and infoSourcesName are set separately; nothing here keeps the name in step with
     * the value beside it.
     */
    private String infoSources;
    private String infoSourcesName;
    private String name;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getConsultantName() {
        return consultantName;
    }

    public void setConsultantName(String consultantName) {
        this.consultantName = consultantName;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getInfoSources() {
        return infoSources;
    }

    public void setInfoSources(String infoSources) {
        this.infoSources = infoSources;
    }

    public String getInfoSourcesName() {
        return infoSourcesName;
    }

    public void setInfoSourcesName(String infoSourcesName) {
        this.infoSourcesName = infoSourcesName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Prints each value between single quotes in declaration order, with a null field shown as
        // 'null'. An instance with only code set to X prints VerifyCodeBean{code='X',
        // consultantName='null', and so on through name.
        return "VerifyCodeBean{" +
                "code='" + code + '\'' +
                ", consultantName='" + consultantName + '\'' +
                ", createdByName='" + createdByName + '\'' +
                ", creditCode='" + creditCode + '\'' +
                ", infoSources='" + infoSources + '\'' +
                ", infoSourcesName='" + infoSourcesName + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
