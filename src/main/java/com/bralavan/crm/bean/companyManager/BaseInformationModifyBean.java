/*
 * Write-only counterpart of BaseInformationBean for editing: it has setters only, so its contents
 * are read only by whatever serializes the request. The text fields match the read bean. The three
 * choice fields travel as codes alone. The attachment lists give way to a list of ids to delete,
 * and new attachments are not carried here.
 */
package com.bralavan.crm.bean.companyManager;

import java.util.List;

public class BaseInformationModifyBean {
    private String name;
    private String creditCode;
    private String legalPerson;
    private String regCapital;
    private String regDate;
    private String busiRange;
    private String shareholder;
    private String regAddress;
    private String busiAddress;
    private String manager;
    private String department;
    private String linkMan;
    private String linkPosition;
    private String linkPhone;
    /**
     * This is a String here, while BaseInformationBean holds a double. A value typed as "12,5" or
     * left empty goes out unchanged, because nothing here parses or checks it.
     */
    private String controllerRatio;
    /**
     * Only levelCode, busiTypeCode and natureCode are carried; the display names level, busiType
     * and nature have no field. A caller that shows a name must map it to its code before setting.
     */
    private String levelCode;
    private String busiTypeCode;
    private String natureCode;
    /**
     * Attachment id strings for removal; it stays null unless set.
     */
    private List<String> attachDeleteIdList;

    public void setName(String name) {
        this.name = name;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setRegCapital(String regCapital) {
        this.regCapital = regCapital;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setBusiRange(String busiRange) {
        this.busiRange = busiRange;
    }

    public void setShareholder(String shareholder) {
        this.shareholder = shareholder;
    }

    public void setRegAddress(String regAddress) {
        this.regAddress = regAddress;
    }

    public void setBusiAddress(String busiAddress) {
        this.busiAddress = busiAddress;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setLinkPosition(String linkPosition) {
        this.linkPosition = linkPosition;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setControllerRatio(String controllerRatio) {
        this.controllerRatio = controllerRatio;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public void setBusiTypeCode(String busiTypeCode) {
        this.busiTypeCode = busiTypeCode;
    }

    public void setNatureCode(String natureCode) {
        this.natureCode = natureCode;
    }

    /**
     * The list reference is stored, not copied, so entries a caller adds to the same list
     * afterwards still go out with the request.
     */
    public void setAttachDeleteIdList(List<String> attachDeleteIdList) {
        this.attachDeleteIdList = attachDeleteIdList;
    }
}
