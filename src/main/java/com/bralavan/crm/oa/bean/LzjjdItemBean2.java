package com.bralavan.crm.oa.bean;

/**
 * One checklist item of a 离职交接单 handover section or of the 接待申请单 vehicle arrangements. choose
 * starts false.
 */
public class LzjjdItemBean2 {
    private String name;
    private boolean choose;

    public LzjjdItemBean2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
