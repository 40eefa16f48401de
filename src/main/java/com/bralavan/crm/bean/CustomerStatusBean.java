/*
 * A customer status option with a read-only id, name, code and value.
 */
package com.bralavan.crm.bean;

public class CustomerStatusBean {
    private String id;
    private String name;
    private String code;
    private String value;
    /**
     * A local selection flag; it starts false and only setChoosed changes it.
     */
    private boolean choosed;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
