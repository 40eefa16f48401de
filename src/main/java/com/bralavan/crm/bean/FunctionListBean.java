/*
 * Holds one code string, with a getter and no setter.
 */
package com.bralavan.crm.bean;

/**
 * 当前用户的功能权限（code 如 FN2009）
 */
public class FunctionListBean {
    private String code;

    public String getCode() {
        return code;
    }
}
