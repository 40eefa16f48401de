/*
 * A park as a read-only id and name pair.
 */
package com.bralavan.crm.bean;

public class ParkBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
