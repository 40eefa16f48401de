/*
 * Read-only record of a company's base information: registration data, contact person, a ratio and
 * three attachment lists. Every field has a getter and none has a setter, so nothing in the shown
 * code fills an instance. It implements Serializable, so an instance can be passed whole through
 * Java serialization.
 */
package com.bralavan.crm.bean.companyManager;

import java.io.Serializable;
import java.util.List;

public class BaseInformationBean implements Serializable {
    private String name;
    /**
     * Each of level, busiType and nature comes as a display text plus a code.
     * BaseInformationModifyBean sends back only the code, so after an edit the text read here is
     * not what was sent.
     */
    private String level;
    private String levelCode;
    private String creditCode;
    private String legalPerson;
    private String busiType;
    private String busiTypeCode;
    private String regDate;
    private String regCapital;
    private String nature;
    private String natureCode;
    private String busiRange;
    private String shareholder;
    private String regAddress;
    private String busiAddress;
    private String manager;
    private String department;
    private String linkMan;
    private String linkPosition;
    private String linkPhone;
    /**
     * This is a primitive double, so it reads 0.0 unless filled and is never null. The modify bean
     * holds this value as a String, so 12.5 read here must be written as "12.5" for an edit.
     */
    private double controllerRatio;
    private String consultant;
    /**
     * The three lists may be null if never filled. The getters return the list itself, so a caller
     * that adds to or removes from it changes this object too.
     */
    private List<FilesType> entRelFileFiles;
    private List<FilesType> entPhotoWithLeadFiles;
    private List<FilesType> entRelPictureFiles;

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getBusiType() {
        return busiType;
    }

    public String getBusiTypeCode() {
        return busiTypeCode;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegCapital() {
        return regCapital;
    }

    public String getNature() {
        return nature;
    }

    public String getNatureCode() {
        return natureCode;
    }

    public String getBusiRange() {
        return busiRange;
    }

    public String getShareholder() {
        return shareholder;
    }

    public String getRegAddress() {
        return regAddress;
    }

    public String getBusiAddress() {
        return busiAddress;
    }

    public String getManager() {
        return manager;
    }

    public String getDepartment() {
        return department;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getLinkPosition() {
        return linkPosition;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public double getControllerRatio() {
        return controllerRatio;
    }

    public String getConsultant() {
        return consultant;
    }

    public List<FilesType> getEntRelFileFiles() {
        return entRelFileFiles;
    }

    public List<FilesType> getEntPhotoWithLeadFiles() {
        return entPhotoWithLeadFiles;
    }

    public List<FilesType> getEntRelPictureFiles() {
        return entRelPictureFiles;
    }
}
