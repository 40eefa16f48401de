/*
 * Write-only survey edit request: SurveyBean's four text fields plus attachDeleteIdList. Reports
 * and pictures are not carried in it.
 */
package com.bralavan.crm.bean.companyManager;

import java.util.List;

public class SurveyEntBean {
    private String result;
    private String remark;
    private String supplement;
    /**
     * The score goes out as text; any numeric check is left to the caller.
     */
    private String score;
    private List<String> attachDeleteIdList;

    public void setResult(String result) {
        this.result = result;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSupplement(String supplement) {
        this.supplement = supplement;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setAttachDeleteIdList(List<String> attachDeleteIdList) {
        this.attachDeleteIdList = attachDeleteIdList;
    }
}
