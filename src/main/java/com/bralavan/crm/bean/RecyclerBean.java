/*
 * A list entry built with an int image id, text and a numeric id, all fixed by the constructor.
 */
package com.bralavan.crm.bean;

public class RecyclerBean {
    private int imageId;
    private String text;
    private int id;

    public RecyclerBean(int imageId, String text, int id) {
        this.imageId = imageId;
        this.text = text;
        this.id = id;
    }

    public int getImageId() {
        return imageId;
    }

    public String getText() {
        return text;
    }

    public int getId() {
        return id;
    }
}
