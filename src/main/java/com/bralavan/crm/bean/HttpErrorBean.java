/*
 * An error body that holds one message string, read-only.
 */
package com.bralavan.crm.bean;

public class HttpErrorBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
