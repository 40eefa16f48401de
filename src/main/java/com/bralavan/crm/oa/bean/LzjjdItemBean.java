package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * One handover section of the 离职交接单: type is the field name the section is saved under, list its
 * checklist.
 */
public class LzjjdItemBean {
    private List<LzjjdItemBean2> list;
    private String name;
    /**
     * Name of the LzjjdDetailBean field this section is saved under.
     */
    private String type;

    public LzjjdItemBean(String type, String name, List<LzjjdItemBean2> list) {
        this.type = type;
        this.name = name;
        this.list = list;
    }

    public List<LzjjdItemBean2> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
