/*
 * Holds one dimission handover form: the leaver's dates, position, contact and id number, plus one
 * text field per handover section. It is read only through getters, so its fields are filled
 * reflectively and reference fields stay null when absent.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 离职交接单 (Lzjjd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class LzjjdDetailBean {
    /**
     * The getter returns this list itself, not a copy, so a caller that changes it changes the
     * bean as well.
     */
    private List<FilesType> attachList;
    private String code;
    private String companyCode;
    private String companyName;
    private String contact;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    /**
     * Each handover field here is the one named by LzjjdItemBean.type, the field that section is
     * saved under. Renaming one of these fields therefore breaks the section that still carries
     * the old name.
     */
    private String deptHandover;
    /**
     * dimissionDate, onJobDate and stopPayDate are kept as text in the source's format. Nothing
     * here parses them or checks their order.
     */
    private String dimissionDate;
    private String financialHandover;
    private String frontDeskHandover;
    private String humanResourcesHandover;
    private String idNumber;
    private String insuranceHandover;
    private String onJobDate;
    private String otherDeptHandover;
    private String position;
    private String remark;
    private String stopPayDate;
    /**
     * Like the other handover fields, this holds only the text the source sends; nothing in this
     * class checks which checklist items it names.
     */
    private String toolsHandover;

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContact() {
        return contact;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCreatedDeptName() {
        return createdDeptName;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public String getDeptHandover() {
        return deptHandover;
    }

    public String getDimissionDate() {
        return dimissionDate;
    }

    public String getFinancialHandover() {
        return financialHandover;
    }

    public String getFrontDeskHandover() {
        return frontDeskHandover;
    }

    public String getHumanResourcesHandover() {
        return humanResourcesHandover;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getInsuranceHandover() {
        return insuranceHandover;
    }

    public String getOnJobDate() {
        return onJobDate;
    }

    public String getOtherDeptHandover() {
        return otherDeptHandover;
    }

    public String getPosition() {
        return position;
    }

    public String getRemark() {
        return remark;
    }

    public String getStopPayDate() {
        return stopPayDate;
    }

    public String getToolsHandover() {
        return toolsHandover;
    }
}
