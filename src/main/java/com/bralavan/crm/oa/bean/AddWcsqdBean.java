/*
 * Carries one 外出申请单 from the add screen as a request body. Values go in through setters, come out
 * only by reflection, and stay null when not set.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 外出申请单 (Wcsqd) posts (save or submit).
 */
public class AddWcsqdBean {
    private String companyCode;
    private List<String> delFileIds;
    private String destination;
    private String matter;
    private String remark;
    /**
     * outTime and inTime are kept as the given text; nothing here checks that the return time
     * follows the leaving time.
     */
    private String outTime;
    private String inTime;

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }
}
