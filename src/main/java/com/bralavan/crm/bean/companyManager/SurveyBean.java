/*
 * Serializable, read-only survey record. Result, remark, supplement and score are strings. The
 * main survey and its supplement each have one report and one picture list.
 */
package com.bralavan.crm.bean.companyManager;

import java.io.Serializable;
import java.util.List;

public class SurveyBean implements Serializable {
    private String result;
    private String remark;
    private String supplement;
    /**
     * The score is text, so "0" and an empty string remain different and nothing is parsed here.
     */
    private String score;
    private FilesType entSurveyReport;
    private FilesType entSurveySupplementReport;
    /**
     * Picture lists are returned as held and are null if never filled.
     */
    private List<FilesType> entSurveyPicture;
    private List<FilesType> entSurveySupplementPicture;

    public String getResult() {
        return result;
    }

    public String getRemark() {
        return remark;
    }

    public String getSupplement() {
        return supplement;
    }

    public String getScore() {
        return score;
    }

    public FilesType getEntSurveyReport() {
        return entSurveyReport;
    }

    public FilesType getEntSurveySupplementReport() {
        return entSurveySupplementReport;
    }

    public List<FilesType> getEntSurveyPicture() {
        return entSurveyPicture;
    }

    public List<FilesType> getEntSurveySupplementPicture() {
        return entSurveySupplementPicture;
    }
}
