/*
 * Read-only comment with its content, author, date and picture attachments as FilesType.
 */
package com.bralavan.crm.bean.waitDeal;

import com.bralavan.crm.bean.companyManager.FilesType;
import java.util.List;

public class WaitDealCommentBean {
    private String content;
    private String createdBy;
    private String createdDate;
    /**
     * The list is returned as held and is null if never filled.
     */
    private List<FilesType> pictureFiles;

    public String getContent() {
        return content;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public List<FilesType> getPictureFiles() {
        return pictureFiles;
    }
}
