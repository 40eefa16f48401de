package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.io.Serializable;
import java.util.List;

/**
 * One node of an approval process. Passed whole to ProcessDetailActivity in an Intent, so it and
 * the types it holds stay Serializable.
 */
public class FlowElementRsp implements Serializable {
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

    public void setAssigneesInfos(List<ProcessUserInfoRsp> assigneesInfos) {
        this.assigneesInfos = assigneesInfos;
    }

    public List<FilesType> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<FilesType> attaches) {
        this.attaches = attaches;
    }

    public List<ProcessUserInfoRsp> getCopyInfos() {
        return copyInfos;
    }

    public void setCopyInfos(List<ProcessUserInfoRsp> copyInfos) {
        this.copyInfos = copyInfos;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getHandDesc() {
        return handDesc;
    }

    public void setHandDesc(String handDesc) {
        this.handDesc = handDesc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }
}
