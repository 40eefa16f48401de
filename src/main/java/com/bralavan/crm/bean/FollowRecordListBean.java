/*
 * A list of follow-up records, each a FollowRecordBeanRsp. Each record carries its text fields,
 * its pictures and other files as separate FilesType lists, and its comments as CommentRsp. Every
 * field has a getter and none has a setter.
 */
package com.bralavan.crm.bean;

import com.bralavan.crm.bean.companyManager.FilesType;
import java.util.List;

public class FollowRecordListBean {
    private List<FollowRecordBeanRsp> list;

    public List<FollowRecordBeanRsp> getList() {
        return list;
    }

    /**
     * Nothing here initializes the lists, so any of them can be null.
     */
    public static class FollowRecordBeanRsp {
        private String id;
        private String objId;
        private String entName;
        private String consultant;
        /**
         * Like nextFollowDate, this is kept as an unparsed string.
         */
        private String createdDate;
        private String followType;
        private String recordDetail;
        private String followPerson;
        private String nextFollowDate;
        /**
         * Pictures and other files use the same FilesType but are kept in two lists.
         */
        private List<FilesType> pictureFiles;
        private List<FilesType> fileFiles;
        /**
         * The comments on this record, each with its content and createdBy.
         */
        private List<CommentRsp> commentRsps;

        public String getId() {
            return id;
        }

        public String getObjId() {
            return objId;
        }

        public String getEntName() {
            return entName;
        }

        public String getConsultant() {
            return consultant;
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
