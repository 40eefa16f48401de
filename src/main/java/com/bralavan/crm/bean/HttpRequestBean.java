/*
 * T is the type of data, so one class serves every response shape; there are no setters.
 */
package com.bralavan.crm.bean;

/**
 * 服务器统一返回格式：code、message、data
 */
public class HttpRequestBean<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
