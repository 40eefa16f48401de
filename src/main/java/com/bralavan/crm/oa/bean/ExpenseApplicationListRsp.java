package com.bralavan.crm.oa.bean;

/**
 * One 费用申请单 offered as the cost source of a 费用报销单. choose is the picker's own mark.
 */
public class ExpenseApplicationListRsp {
    private String amount;
    private String code;
    private String createdUserName;
    private String id;
    private String useDate;
    private boolean choose;

    public String getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public String getId() {
        return id;
    }

    public String getUseDate() {
        return useDate;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
