/*
 * Response data holding a list of ApplyBean under transactionRsps, with a getter only.
 */
package com.bralavan.crm.bean;

import com.bralavan.crm.bean.waitDeal.ApplyBean;
import java.util.List;

public class ApplyCountBean {
    private List<ApplyBean> transactionRsps;

    public List<ApplyBean> getTransactionRsps() {
        return transactionRsps;
    }
}
