/*
 * Carries three identifiers as Strings (a company id, a previous consultant id and a seas id),
 * with plain accessors and a toString for logging.
 */
package com.bralavan.crm.bean.highSea;

/**
 * Unlike HighSeaBean it does not implement Serializable, so it cannot be written with Java object
 * serialization as declared.
 */
public class QiangBean {
    private String entId;
    private String preConsultantId;
    private String seasId;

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

    public String getSeasId() {
        return seasId;
    }

    public void setSeasId(String seasId) {
        this.seasId = seasId;
    }

    @Override
    public String toString() {
        return "QiangBean{" +
                "entId='" + entId + '\'' +
                ", preConsultantId='" + preConsultantId + '\'' +
                ", seasId='" + seasId + '\'' +
                '}';
    }
}
