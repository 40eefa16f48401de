/*
 * Serializable, read-only work report. It holds a title, a log type, a date range, a summary, a
 * plan, review data, and picture and file attachments, all reached through getters.
 */
package com.bralavan.crm.bean.waitDeal;

import com.bralavan.crm.bean.companyManager.FilesType;
import java.io.Serializable;
import java.util.List;

public class WorkReportBean implements Serializable {
    private String id;
    private String title;
    private String logType;
    /**
     * Start and end are plain strings; nothing here parses them or checks that the start comes
     * first.
     */
    private String startLogDate;
    private String endLogDate;
    private String summary;
    private String plan;
    /**
     * The review value is a primitive int that reads 0 unless filled. The two review strings sit
     * beside it.
     */
    private int review;
    private String reviewDesc;
    private String reviewText;
    /**
     * This is a primitive boolean, so it is false unless filled.
     */
    private boolean reviewFlag;
    private List<FilesType> pictureFiles;
    private List<FilesType> fileFiles;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLogType() {
        return logType;
    }

    public String getStartLogDate() {
        return startLogDate;
    }

    public String getEndLogDate() {
        return endLogDate;
    }

    public String getSummary() {
        return summary;
    }

    public String getPlan() {
        return plan;
    }

    public int getReview() {
        return review;
    }

    public String getReviewDesc() {
        return reviewDesc;
    }

    public String getReviewText() {
        return reviewText;
    }

    public boolean isReviewFlag() {
        return reviewFlag;
    }

    public List<FilesType> getPictureFiles() {
        return pictureFiles;
    }

    public List<FilesType> getFileFiles() {
        return fileFiles;
    }
}
