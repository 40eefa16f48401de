/*
 * Holds one request item as returned for display: its id, subject text, coordinator and duty-staff
 * keys with matching avatar strings, creator and last modifier with their dates, a priority, two
 * status strings, a processing flag and two lists of attached files. Every value is set through a
 * setter after default construction, so an unfilled field stays null, or false for the flag.
 * Implementing Serializable lets an instance go into a Bundle or Intent extra. No serialVersionUID
 * is declared, so the JVM derives one from the class shape, and adding or removing a field makes
 * earlier serialized forms unreadable.
 */
package com.bralavan.crm.bean.waitDeal;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.io.Serializable;
import java.util.List;

/**
 * 生产任务、内部留言   返回参数
 */
public class ApplyBean implements Serializable {
    private String content;//主题内容
    private String coordinator;//联络员主键
    /**
     * Stored next to coordinator but set on its own, and nothing here keeps the two values in
     * step.
     */
    private String coordinatorAvatar;
    private String createdBy;//创建人
    private String createdDate;//创建日期
    /**
     * Primitive, so it is false when never set. Its getter follows the boolean is-prefix
     * convention rather than get.
     */
    private boolean dealFlag;//处理状态,处理中true否则false
    private String dutyStaff;//值班小二主键
    /**
     * Paired with dutyStaff in the same way coordinatorAvatar is paired with coordinator. Nothing
     * links the two values.
     */
    private String dutyStaffAvatar;
    /**
     * Both file lists are kept by reference and may be null. Serializing the bean also serializes
     * them, which works only if the list and every FilesType element in it are serializable.
     */
    private List<FilesType> fileFiles;//附件文件
    private String id;//主键
    private String lastModifiedBy;//最后修改人
    private String lastModifiedDate;//最后修改日期
    private List<FilesType> pictureFiles;//图片文件
    /**
     * preSolveStatus, solveStatus and dealFlag are separate values. No setter derives one from
     * another, so callers must keep them consistent.
     */
    private String preSolveStatus;//预处理状态
    private String priorityStatus;//优先状态主键
    private String solveStatus;//处理状态

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoordinator() {
        return coordinator;
    }

    public void setCoordinator(String coordinator) {
        this.coordinator = coordinator;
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

    public boolean isDealFlag() {
        return dealFlag;
    }

    public void setDealFlag(boolean dealFlag) {
        this.dealFlag = dealFlag;
    }

    public String getDutyStaff() {
        return dutyStaff;
    }

    public void setDutyStaff(String dutyStaff) {
        this.dutyStaff = dutyStaff;
    }

    public List<FilesType> getFileFiles() {
        return fileFiles;
    }

    public void setFileFiles(List<FilesType> fileFiles) {
        this.fileFiles = fileFiles;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public List<FilesType> getPictureFiles() {
        return pictureFiles;
    }

    public void setPictureFiles(List<FilesType> pictureFiles) {
        this.pictureFiles = pictureFiles;
    }

    public String getPreSolveStatus() {
        return preSolveStatus;
    }

    public void setPreSolveStatus(String preSolveStatus) {
        this.preSolveStatus = preSolveStatus;
    }

    public String getPriorityStatus() {
        return priorityStatus;
    }

    public void setPriorityStatus(String priorityStatus) {
        this.priorityStatus = priorityStatus;
    }

    public String getSolveStatus() {
        return solveStatus;
    }

    public void setSolveStatus(String solveStatus) {
        this.solveStatus = solveStatus;
    }

    public String getCoordinatorAvatar() {
        return coordinatorAvatar;
    }

    public void setCoordinatorAvatar(String coordinatorAvatar) {
        this.coordinatorAvatar = coordinatorAvatar;
    }

    public String getDutyStaffAvatar() {
        return dutyStaffAvatar;
    }

    public void setDutyStaffAvatar(String dutyStaffAvatar) {
        this.dutyStaffAvatar = dutyStaffAvatar;
    }

    /**
     * Prints all sixteen fields, with the two avatar strings last. The nested lists are printed
     * through their own toString and that of FilesType.
     */
    @Override
    public String toString() {
        return "ApplyBean{" +
                "content='" + content + '\'' +
                ", coordinator='" + coordinator + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", dealFlag=" + dealFlag +
                ", dutyStaff='" + dutyStaff + '\'' +
                ", fileFiles=" + fileFiles +
                ", id='" + id + '\'' +
                ", lastModifiedBy='" + lastModifiedBy + '\'' +
                ", lastModifiedDate='" + lastModifiedDate + '\'' +
                ", pictureFiles=" + pictureFiles +
                ", preSolveStatus='" + preSolveStatus + '\'' +
                ", priorityStatus='" + priorityStatus + '\'' +
                ", solveStatus='" + solveStatus + '\'' +
                ", coordinatorAvatar='" + coordinatorAvatar + '\'' +
                ", dutyStaffAvatar='" + dutyStaffAvatar + '\'' +
                '}';
    }
}
