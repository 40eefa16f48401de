package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * Request body that the add screen of the 签呈申请单 (Qcsqd) posts (save or submit).
 */
public class AddQcsqdBean {
    private String companyCode;
    private String content;
    private List<String> delFileIds;
    private String remark;
    private String title;

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
