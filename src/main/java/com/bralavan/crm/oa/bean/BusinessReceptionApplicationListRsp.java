package com.bralavan.crm.oa.bean;

/**
 * One 接待申请单 offered as the cost source of a 费用报销单. choose is the picker's own mark.
 */
public class BusinessReceptionApplicationListRsp {
    private String code;
    private String createdUserName;
    private String id;
    private String receptionPlace;
    private String receptionTime;
    private boolean choose;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReceptionPlace() {
        return receptionPlace;
    }

    public void setReceptionPlace(String receptionPlace) {
        this.receptionPlace = receptionPlace;
    }

    public String getReceptionTime() {
        return receptionTime;
    }

    public void setReceptionTime(String receptionTime) {
        this.receptionTime = receptionTime;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
