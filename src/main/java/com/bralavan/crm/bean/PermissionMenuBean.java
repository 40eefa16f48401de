/*
 * Holds one code string, with a getter and no setter.
 */
package com.bralavan.crm.bean;

/**
 * 当前用户的菜单权限（code 如 FN1005）
 */
public class PermissionMenuBean {
    private String code;

    public String getCode() {
        return code;
    }
}
