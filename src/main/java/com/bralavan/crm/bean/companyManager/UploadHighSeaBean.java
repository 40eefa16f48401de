/*
 * Pairs an entId with a preConsultantId as two plain strings, each behind a getter and setter,
 * with a toString for logs; both start null and are stored unchecked.
 */
package com.bralavan.crm.bean.companyManager;

public class UploadHighSeaBean {

    private String entId;
    private String preConsultantId;

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getPreConsultantId() {
        return preConsultantId;
    }

    public void setPreConsultantId(String preConsultantId) {
        this.preConsultantId = preConsultantId;
    }

    @Override
    public String toString() {
        return "UploadHighSeaBean{" +
                "entId='" + entId + '\'' +
                ", preConsultantId='" + preConsultantId + '\'' +
                '}';
    }
}
