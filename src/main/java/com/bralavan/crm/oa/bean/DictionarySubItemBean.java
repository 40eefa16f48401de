package com.bralavan.crm.oa.bean;

/**
 * One entry of a data dictionary (companies, statuses, types). optionalValue lists the second-level
 * choices separated by commas. choose is the pickers' own mark.
 */
public class DictionarySubItemBean {
    private String code;
    private String id;
    private String name;
    /**
     * Comma-separated second-level choices, or empty.
     */
    private String optionalValue;
    private boolean choose;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOptionalValue() {
        return optionalValue;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
