/*
 * Attachment with an id and a name. Only the name can be set, so tiles built in code, such as the
 * send-file "add" tile, keep a null id.
 */
package com.bralavan.crm.bean.companyManager;

import java.io.Serializable;

public class FilesType implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
