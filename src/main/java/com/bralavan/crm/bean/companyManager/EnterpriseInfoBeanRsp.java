/*
 * Carries one enterprise's basic information record as a mutable bean. It has seventeen fields,
 * all text except the assignStatus flag and a nested EnterpriseInfoEditAuthRsp that holds four
 * boolean flags. Nothing here computes, parses or validates: each getter returns exactly what its
 * setter last stored, and unset fields stay null or false. The outer toString embeds the nested
 * object's own toString, so one call renders the whole record for logging. Because the nested
 * class is an inner class, a flag object can only be created through an existing outer instance.
 */
package com.bralavan.crm.bean.companyManager;

/**
 * 企业基本信息
 */

public class EnterpriseInfoBeanRsp {
    private String assignLeader;
    /**
     * A primitive, so it starts as false, and a caller cannot tell a record that was never given a
     * value from one explicitly set to false.
     */
    private boolean assignStatus;
    private String busiType;
    private String code;
    private String consultant;
    private String consultantId;
    private String createdBy;
    /**
     * Dates such as this one and noFollowDate are kept as raw text and no format is enforced, so
     * any comparison or parsing is left to whoever reads them.
     */
    private String createdDate;
    /**
     * Null until setEnterpriseInfoEditAuthRsp is called; the outer toString then prints null in
     * its place rather than failing.
     */
    private EnterpriseInfoEditAuthRsp enterpriseInfoEditAuthRsp;
    private String id;
    private String level;
    private String name;
    private String noFollowDate;
    private String projectManager;
    private String source;
    /**
     * status and statusId are independent strings, and nothing in this class keeps them
     * consistent, so setting one does not update the other.
     */
    private String status;
    private String statusId;

    public String getAssignLeader() {
        return assignLeader;
    }
    public void setAssignLeader(String assignLeader) {
        this.assignLeader = assignLeader;
    }
    /**
     * Boolean getters use the is prefix, which under the JavaBeans naming convention exposes the
     * property as assignStatus; renaming this method changes the property name that bean-based
     * tools see.
     */
    public boolean isAssignStatus() {
        return assignStatus;
    }
    public void setAssignStatus(boolean assignStatus) {
        this.assignStatus = assignStatus;
    }

    public String getBusiType() {
        return busiType;
    }
    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getConsultant() {
        return consultant;
    }
    public void setConsultant(String consultant) {
        this.consultant = consultant;
    }
    public String getConsultantId() {
        return consultantId;
    }
    public void setConsultantId(String consultantId) {
        this.consultantId = consultantId;
    }
    public String getCreatedBy() {
        return createdBy;
    }
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }
    public String getCreatedDate() {
        return createdDate;
    }
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
    public EnterpriseInfoEditAuthRsp getEnterpriseInfoEditAuthRsp() {
        return enterpriseInfoEditAuthRsp;
    }
    public void setEnterpriseInfoEditAuthRsp(EnterpriseInfoEditAuthRsp enterpriseInfoEditAuthRsp) {
        this.enterpriseInfoEditAuthRsp = enterpriseInfoEditAuthRsp;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getLevel() {
        return level;
    }
    public void setLevel(String level) {
        this.level = level;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getNoFollowDate() {
        return noFollowDate;
    }
    public void setNoFollowDate(String noFollowDate) {
        this.noFollowDate = noFollowDate;
    }
    public String getProjectManager() {
        return projectManager;
    }
    public void setProjectManager(String projectManager) {
        this.projectManager = projectManager;
    }
    public String getSource() {
        return source;
    }
    public void setSource(String source) {
        this.source = source;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getStatusId() {
        return statusId;
    }
    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    /**
     * Quoted fields render null as 'null' inside quotes, and booleans and the nested object appear
     * unquoted. For a freshly constructed object the output starts
     * EnterpriseInfoBeanRsp{assignLeader='null', assignStatus=false, busiType='null' and shows
     * enterpriseInfoEditAuthRsp=null just before id='null'.
     */
    @Override
    public String toString() {
        return "EnterpriseInfoBeanRsp{" +
                "assignLeader='" + assignLeader + '\'' +
                ", assignStatus=" + assignStatus +
                ", busiType='" + busiType + '\'' +
                ", code='" + code + '\'' +
                ", consultant='" + consultant + '\'' +
                ", consultantId='" + consultantId + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", enterpriseInfoEditAuthRsp=" + enterpriseInfoEditAuthRsp +
                ", id='" + id + '\'' +
                ", level='" + level + '\'' +
                ", name='" + name + '\'' +
                ", noFollowDate='" + noFollowDate + '\'' +
                ", projectManager='" + projectManager + '\'' +
                ", source='" + source + '\'' +
                ", status='" + status + '\'' +
                ", statusId='" + statusId + '\'' +
                '}';
    }

    /**
     * As a non-static inner class, each instance keeps a hidden reference to an enclosing
     * EnterpriseInfoBeanRsp. It must be created as outerInstance.new EnterpriseInfoEditAuthRsp()
     * and cannot be constructed on its own.
     */
    public class EnterpriseInfoEditAuthRsp{

        /**
         * All four flags are primitives and default to false until set.
         */
        private boolean busiEntInfo;
        private boolean busiEntInfoMinistryofLaw;
        private boolean parkTrackService;
        private boolean signNoSettle;

        public boolean isBusiEntInfo() {
            return busiEntInfo;
        }

        public void setBusiEntInfo(boolean busiEntInfo) {
            this.busiEntInfo = busiEntInfo;
        }

        public boolean isParkTrackService() {
            return parkTrackService;
        }

        public void setParkTrackService(boolean parkTrackService) {
            this.parkTrackService = parkTrackService;
        }

        public boolean isSignNoSettle() {
            return signNoSettle;
        }

        public void setSignNoSettle(boolean signNoSettle) {
            this.signNoSettle = signNoSettle;
        }

        public boolean isBusiEntInfoMinistryofLaw() {
            return busiEntInfoMinistryofLaw;
        }

        public void setBusiEntInfoMinistryofLaw(boolean busiEntInfoMinistryofLaw) {
            this.busiEntInfoMinistryofLaw = busiEntInfoMinistryofLaw;
        }

        /**
         * Prints the flags in a different order from their declaration, with signNoSettle second
         * and busiEntInfoMinistryofLaw last. When none is set it gives
         * EnterpriseInfoEditAuthRsp{busiEntInfo=false, signNoSettle=false, parkTrackService=false,
         * busiEntInfoMinistryofLaw=false}.
         */
        @Override
        public String toString() {
            return "EnterpriseInfoEditAuthRsp{" +
                    "busiEntInfo=" + busiEntInfo +
                    ", signNoSettle=" + signNoSettle +
                    ", parkTrackService=" + parkTrackService +
                    ", busiEntInfoMinistryofLaw=" + busiEntInfoMinistryofLaw +
                    '}';
        }
    }

}
