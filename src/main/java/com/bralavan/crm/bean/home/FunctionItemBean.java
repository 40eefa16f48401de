/*
 * A function tile with a name, a code, an int image and a logo URL. Name, code and img have
 * setters, so tiles can be built locally, while logoUrl can only be read.
 */
package com.bralavan.crm.bean.home;

public class FunctionItemBean {
    private String name;
    private String code;
    /**
     * This is a primitive int, so it is 0 unless set.
     */
    private int img;
    private String logoUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
