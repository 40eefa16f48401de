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

    public String getCreatedUserName() {
        return createdUserName;
    }

    public String getId() {
        return id;
    }

    public String getReceptionPlace() {
        return receptionPlace;
    }

    public String getReceptionTime() {
        return receptionTime;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
