package com.bralavan.crm.oa.bean;

/**
 * One 接待申请单 offered as the cost source of a 费用报销单. choose is the picker's own mark.
 */
public class ReceptionApplication {
    private String code;
    private String createdUserName;
    private String id;
    private String receptionTime;
    private String receptionTypeName;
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

    public String getReceptionTime() {
        return receptionTime;
    }

    public String getReceptionTypeName() {
        return receptionTypeName;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
