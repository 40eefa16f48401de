/*
 * Holds one approval node's people, attachments and timing as fields with getters only, and is
 * Serializable so an instance can be written out whole.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.io.Serializable;
import java.util.List;

/**
 * One node of an approval process. Passed whole to ProcessDetailActivity in an Intent, so it and
 * the types it holds stay Serializable.
 */
public class FlowElementRsp implements Serializable {
    /**
     * Serializing succeeds only if these lists and their ProcessUserInfoRsp and FilesType elements
     * are serializable too; with no serialVersionUID declared, Java derives one from the class
     * shape, so changing the fields changes it.
     */
    private List<ProcessUserInfoRsp> assigneesInfos;
    private List<FilesType> attaches;
    private List<ProcessUserInfoRsp> copyInfos;
    private String duration;
    private String endDate;
    private String handDesc;
    private String id;
    private String nodeName;
    private String operate;

    public List<ProcessUserInfoRsp> getAssigneesInfos() {
        return assigneesInfos;
    }

    public List<FilesType> getAttaches() {
        return attaches;
    }

    public List<ProcessUserInfoRsp> getCopyInfos() {
        return copyInfos;
    }

    public String getDuration() {
        return duration;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getHandDesc() {
        return handDesc;
    }

    public String getId() {
        return id;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getOperate() {
        return operate;
    }
}
