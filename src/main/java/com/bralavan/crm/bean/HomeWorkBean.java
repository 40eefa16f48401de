/*
 * The constructor sets title, point and id, and nothing changes them later. num is the only field
 * set afterwards and stays null until setNum.
 */
package com.bralavan.crm.bean;

public class HomeWorkBean {
    private String title;
    private boolean point;
    private int id;
    private String num;

    public HomeWorkBean(String title, boolean point, int id) {
        this.title = title;
        this.point = point;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
