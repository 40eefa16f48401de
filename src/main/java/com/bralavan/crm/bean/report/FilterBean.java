/*
 * Holds one filter option as a name, a value string and a list of FollowType children. The
 * constructor sets all three and the setters can replace them later without any checks, so any of
 * them may be null.
 */
package com.bralavan.crm.bean.report;

import com.bralavan.crm.bean.FollowType;

import java.util.List;

public class FilterBean {
    private String name;
    private String value;
    /**
     * The list is stored by reference and not copied, so later changes the caller makes to it show
     * through getChildName.
     */
    private List<FollowType> childName;

    public FilterBean(String name, String value, List<FollowType> childName) {
        this.name = name;
        this.value = value;
        this.childName = childName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<FollowType> getChildName() {
        return childName;
    }

    public void setChildName(List<FollowType> childName) {
        this.childName = childName;
    }

    @Override
    public String toString() {
        return "FilterBean{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", childName=" + childName +
                '}';
    }
}
