package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * One 采购申请单 with its goods, offered by the goods picker of the contract and payment forms. choose
 * is the picker's own mark.
 */
public class PurchaseDetailList {
    private String applicationCode;
    private List<PurchaseDetailListRsp> detailList;
    private boolean choose;

    public String getApplicationCode() {
        return applicationCode;
    }

    public List<PurchaseDetailListRsp> getDetailList() {
        return detailList;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
