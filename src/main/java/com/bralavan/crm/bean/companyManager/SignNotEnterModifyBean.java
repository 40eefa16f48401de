/*
 * Holds 28 string properties, each reachable through one plain getter and setter, plus a toString
 * that prints them all for logs or debugging. Nothing converts or checks a value. A new instance
 * starts with every field null, each setter stores exactly what it receives, and each getter hands
 * it back unchanged. Parsing, validation and defaults are therefore left to whoever fills or reads
 * the object.
 */
package com.bralavan.crm.bean.companyManager;

/**
 * Unlike SupplementAgreeBean and TrailProductionBean it does not implement Serializable, so
 * writing an instance through Java object serialization fails with NotSerializableException. It
 * declares no constructor, so only the implicit no-argument one exists.
 */
public class SignNotEnterModifyBean {
    private String address;
    /**
     * The date fields decorateDate, effectiveDate, equipDebugDate and investDate are free text
     * with no enforced format, and nothing checks their order. Comparing two of them as strings
     * only sorts correctly when both use one fixed-width layout, for example a 4-digit year
     * followed by 2-digit month and day.
     */
    private String decorateDate;
    private String effectiveDate;
    /**
     * equipDebugDate, livingService and prodFloor share their name and String type with fields of
     * TrailProductionBean and TrailProductionModifyBean, and decorateDate does the same with
     * SupplementAgreeBean. A copy by property name therefore moves them across without conversion.
     */
    private String equipDebugDate;
    /**
     * Output value and tax come as six ordinal pairs, first through sixth, all stored as text. A
     * non-numeric entry passes through untouched, so any total must parse each string first. An
     * unset slot is null, not zero.
     */
    private String fifthOutputValue;
    private String fifthTax;
    private String firstOutputValue;
    private String firstTax;
    private String fourthOutputValue;
    private String fourthTax;
    /**
     * governmentId and governmentName are set independently; nothing here keeps the two consistent
     * when only one of them changes.
     */
    private String governmentId;
    private String governmentName;
    private String investDate;
    private String livingService;
    private String prodFloor;
    private String projectContent;
    private String projectFloor;
    private String projectId;
    private String projectIntroduce;
    /**
     * projectInvest is text, so comparisons must parse it first: as strings "900" sorts after
     * "1200.5" because '9' follows '1', while as numbers it is smaller.
     */
    private String projectInvest;
    private String projectName;
    private String projectType;
    private String secondOutputValue;
    private String secondTax;
    private String sixthOutputValue;
    private String sixthTax;
    private String thirdOutputValue;
    private String thirdTax;

    /**
     * Accessor names follow the JavaBeans get/set pattern, so any tool that binds properties by
     * that pattern sees this one as address. Renaming either method changes the property name that
     * tool sees.
     */
    public String getAddress() {
        return address;
    }

    /**
     * Stores the argument as given, null and empty strings included. Repeated calls simply
     * overwrite, so the last value set wins.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getDecorateDate() {
        return decorateDate;
    }

    public void setDecorateDate(String decorateDate) {
        this.decorateDate = decorateDate;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getEquipDebugDate() {
        return equipDebugDate;
    }

    public void setEquipDebugDate(String equipDebugDate) {
        this.equipDebugDate = equipDebugDate;
    }

    public String getFifthOutputValue() {
        return fifthOutputValue;
    }

    public void setFifthOutputValue(String fifthOutputValue) {
        this.fifthOutputValue = fifthOutputValue;
    }

    public String getFifthTax() {
        return fifthTax;
    }

    public void setFifthTax(String fifthTax) {
        this.fifthTax = fifthTax;
    }

    public String getFirstOutputValue() {
        return firstOutputValue;
    }

    public void setFirstOutputValue(String firstOutputValue) {
        this.firstOutputValue = firstOutputValue;
    }

    public String getFirstTax() {
        return firstTax;
    }

    public void setFirstTax(String firstTax) {
        this.firstTax = firstTax;
    }

    public String getFourthOutputValue() {
        return fourthOutputValue;
    }

    public void setFourthOutputValue(String fourthOutputValue) {
        this.fourthOutputValue = fourthOutputValue;
    }

    public String getFourthTax() {
        return fourthTax;
    }

    public void setFourthTax(String fourthTax) {
        this.fourthTax = fourthTax;
    }

    public String getGovernmentId() {
        return governmentId;
    }

    public void setGovernmentId(String governmentId) {
        this.governmentId = governmentId;
    }

    public String getGovernmentName() {
        return governmentName;
    }

    public void setGovernmentName(String governmentName) {
        this.governmentName = governmentName;
    }

    public String getInvestDate() {
        return investDate;
    }

    public void setInvestDate(String investDate) {
        this.investDate = investDate;
    }

    public String getLivingService() {
        return livingService;
    }

    public void setLivingService(String livingService) {
        this.livingService = livingService;
    }

    public String getProdFloor() {
        return prodFloor;
    }

    public void setProdFloor(String prodFloor) {
        this.prodFloor = prodFloor;
    }

    public String getProjectContent() {
        return projectContent;
    }

    public void setProjectContent(String projectContent) {
        this.projectContent = projectContent;
    }

    public String getProjectFloor() {
        return projectFloor;
    }

    public void setProjectFloor(String projectFloor) {
        this.projectFloor = projectFloor;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectIntroduce() {
        return projectIntroduce;
    }

    public void setProjectIntroduce(String projectIntroduce) {
        this.projectIntroduce = projectIntroduce;
    }

    public String getProjectInvest() {
        return projectInvest;
    }

    public void setProjectInvest(String projectInvest) {
        this.projectInvest = projectInvest;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getSecondOutputValue() {
        return secondOutputValue;
    }

    public void setSecondOutputValue(String secondOutputValue) {
        this.secondOutputValue = secondOutputValue;
    }

    public String getSecondTax() {
        return secondTax;
    }

    public void setSecondTax(String secondTax) {
        this.secondTax = secondTax;
    }

    public String getSixthOutputValue() {
        return sixthOutputValue;
    }

    public void setSixthOutputValue(String sixthOutputValue) {
        this.sixthOutputValue = sixthOutputValue;
    }

    public String getSixthTax() {
        return sixthTax;
    }

    public void setSixthTax(String sixthTax) {
        this.sixthTax = sixthTax;
    }

    public String getThirdOutputValue() {
        return thirdOutputValue;
    }

    public void setThirdOutputValue(String thirdOutputValue) {
        this.thirdOutputValue = thirdOutputValue;
    }

    public String getThirdTax() {
        return thirdTax;
    }

    public void setThirdTax(String thirdTax) {
        this.thirdTax = thirdTax;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order, with each value between single quotes. A
        // null field prints as 'null', which cannot be told apart from the literal text null. For
        // an instance with only address set to A, the output starts
        // SignNotEnterModifyBean{address='A', decorateDate='null'.
        return "SignNotEnterModifyBean{" +
                "address='" + address + '\'' +
                ", decorateDate='" + decorateDate + '\'' +
                ", effectiveDate='" + effectiveDate + '\'' +
                ", equipDebugDate='" + equipDebugDate + '\'' +
                ", fifthOutputValue='" + fifthOutputValue + '\'' +
                ", fifthTax='" + fifthTax + '\'' +
                ", firstOutputValue='" + firstOutputValue + '\'' +
                ", firstTax='" + firstTax + '\'' +
                ", fourthOutputValue='" + fourthOutputValue + '\'' +
                ", fourthTax='" + fourthTax + '\'' +
                ", governmentId='" + governmentId + '\'' +
                ", governmentName='" + governmentName + '\'' +
                ", investDate='" + investDate + '\'' +
                ", livingService='" + livingService + '\'' +
                ", prodFloor='" + prodFloor + '\'' +
                ", projectContent='" + projectContent + '\'' +
                ", projectFloor='" + projectFloor + '\'' +
                ", projectId='" + projectId + '\'' +
                ", projectIntroduce='" + projectIntroduce + '\'' +
                ", projectInvest='" + projectInvest + '\'' +
                ", projectName='" + projectName + '\'' +
                ", projectType='" + projectType + '\'' +
                ", secondOutputValue='" + secondOutputValue + '\'' +
                ", secondTax='" + secondTax + '\'' +
                ", sixthOutputValue='" + sixthOutputValue + '\'' +
                ", sixthTax='" + sixthTax + '\'' +
                ", thirdOutputValue='" + thirdOutputValue + '\'' +
                ", thirdTax='" + thirdTax + '\'' +
                '}';
    }
}
