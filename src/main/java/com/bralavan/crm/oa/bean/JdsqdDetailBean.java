/*
 * Holds the full data of one reception form: the visit, the customer and its personnel, and four
 * optional arrangements (conference, dinner, lodging, vehicle), each paired with a need flag. The
 * class has only getters and the default constructor, so its fields can only be filled
 * reflectively, such as by a JSON parser, and other code can only read them.
 */
package com.bralavan.crm.oa.bean;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

/**
 * Detail of one 接待申请单 (Jdsqd) as the detail call returns it; the add screen fills its form from it
 * to edit.
 */
public class JdsqdDetailBean {
    private String arrivalTime;
    /**
     * The getter hands back this list itself, not a copy, so a caller that edits it changes the
     * bean too. It stays null when nothing fills it.
     */
    private List<FilesType> attachList;
    /**
     * belongProject and belongProjectName are a key and its display text, like receptionType and
     * receptionTypeName; nothing here checks that the two match.
     */
    private String belongProject;
    private String belongProjectName;
    private String code;
    private String companyCode;
    private String companyName;
    /**
     * Each arrangement object is independent of its need flag below. Nothing here keeps conference
     * null when needConference is false, so a reader should check the flag before using the
     * object.
     */
    private ReceptionConference conference;
    private String createdDate;
    private String createdDeptName;
    private String createdUserName;
    private String customerContactName;
    private String customerContactPhone;
    private String customerNumber;
    private String customerOrganization;
    private ReceptionDinner dinner;
    private ReceptionLodging lodging;
    /**
     * Null when the source data has no personnel. An empty list and a missing list are different
     * cases for any code that loops over it.
     */
    private List<ReceptionCustomerPersonnel> personnelList;
    private String receptionTime;
    private String receptionType;
    private String receptionTypeName;
    private String remark;
    private ReceptionVehicle vehicle;
    /**
     * Primitive flags default to false, so a flag absent from the source data reads the same as an
     * explicit false. needWelcomeBroad has no matching object and stands alone.
     */
    private boolean needConference;
    private boolean needDinner;
    private boolean needLodging;
    private boolean needVehicle;
    private boolean needWelcomeBroad;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public List<FilesType> getAttachList() {
        return attachList;
    }

    public String getBelongProject() {
        return belongProject;
    }

    public String getBelongProjectName() {
        return belongProjectName;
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

    public ReceptionConference getConference() {
        return conference;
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

    public String getCustomerContactName() {
        return customerContactName;
    }

    public String getCustomerContactPhone() {
        return customerContactPhone;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getCustomerOrganization() {
        return customerOrganization;
    }

    public ReceptionDinner getDinner() {
        return dinner;
    }

    public ReceptionLodging getLodging() {
        return lodging;
    }

    public List<ReceptionCustomerPersonnel> getPersonnelList() {
        return personnelList;
    }

    public String getReceptionTime() {
        return receptionTime;
    }

    public String getReceptionType() {
        return receptionType;
    }

    public String getReceptionTypeName() {
        return receptionTypeName;
    }

    public String getRemark() {
        return remark;
    }

    public ReceptionVehicle getVehicle() {
        return vehicle;
    }

    public boolean isNeedConference() {
        return needConference;
    }

    public boolean isNeedDinner() {
        return needDinner;
    }

    public boolean isNeedLodging() {
        return needLodging;
    }

    public boolean isNeedVehicle() {
        return needVehicle;
    }

    public boolean isNeedWelcomeBroad() {
        return needWelcomeBroad;
    }
}
