package com.bralavan.crm.oa.bean;

/**
 * The 离职申请单 data that the 离职交接单 add screen loads to prefill its form.
 */
public class DimissionApplication {
    private String companyCode;
    private String companyName;
    private String dimissionDate;
    private String onJobDate;
    private String position;

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDimissionDate() {
        return dimissionDate;
    }

    public String getOnJobDate() {
        return onJobDate;
    }

    public String getPosition() {
        return position;
    }
}
