package com.bralavan.crm.oa.bean;

/**
 * One second-level choice of the budget type picker. choose starts false.
 */
public class YssqdBottomChooseItemBean {
    private String name;
    private boolean choose;

    public YssqdBottomChooseItemBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isChoose() {
        return choose;
    }
}
