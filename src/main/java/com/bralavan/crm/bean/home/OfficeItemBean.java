/*
 * Groups a list of FunctionItemBean entries under one category name, with accessors and a
 * toString.
 */
package com.bralavan.crm.bean.home;

import java.util.List;

public class OfficeItemBean {
    private String categoryName;
    /**
     * The setter keeps the given list reference itself, so later changes to that list show through
     * getFormDices.
     */
    private List<FunctionItemBean> formDices;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<FunctionItemBean> getFormDices() {
        return formDices;
    }

    public void setFormDices(List<FunctionItemBean> formDices) {
        this.formDices = formDices;
    }

    @Override
    public String toString() {
        // The list part is printed through the list's own toString, and a null list shows as
        // formDices=null.
        return "OfficeItemBean{" +
                "categoryName='" + categoryName + '\'' +
                ", formDices=" + formDices +
                '}';
    }
}
