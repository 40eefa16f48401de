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

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getDelFileIds() {
        return delFileIds;
    }

    public void setDelFileIds(List<String> delFileIds) {
        this.delFileIds = delFileIds;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
