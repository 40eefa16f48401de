/*
 * Page of follow-up records. The list holds Data entries, each with dates, type, detail, person,
 * pictures, files and CommentRsp comments. Everything is read through getters, which return lists
 * as held; a list is null if it was never filled.
 */
package com.bralavan.crm.bean.companyManager;

import com.bralavan.crm.bean.CommentRsp;
import java.util.List;

public class FollowRecordBean {
    private List<Data> list;

    public List<Data> getList() {
        return list;
    }

    /**
     * Static nested, so a Data entry exists without any outer FollowRecordBean instance.
     */
    public static class Data {
        private String id;
        private String createdDate;
        private String followType;
        private String recordDetail;
        private String followPerson;
        /**
         * Dates stay strings like createdDate, so no format is parsed or checked here.
         */
        private String nextFollowDate;
        /**
         * Attachments come split into a picture list and a file list; a caller showing all of them
         * must read both.
         */
        private List<FilesType> pictureFiles;
        private List<FilesType> fileFiles;
        private List<CommentRsp> commentRsps;

        public String getId() {
            return id;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getFollowType() {
            return followType;
        }

        public String getRecordDetail() {
            return recordDetail;
        }

        public String getFollowPerson() {
            return followPerson;
        }

        public String getNextFollowDate() {
            return nextFollowDate;
        }

        public List<FilesType> getPictureFiles() {
            return pictureFiles;
        }

        public List<FilesType> getFileFiles() {
            return fileFiles;
        }

        public List<CommentRsp> getCommentRsps() {
            return commentRsps;
        }
    }
}
