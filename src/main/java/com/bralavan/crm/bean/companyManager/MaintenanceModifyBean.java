/*
 * Carries the modifiable part of a historical-maintenance record: the same six numbered output and
 * tax text pairs and maintenanceFlag as MaintenanceBean, without its id, entId or audit fields. It
 * is a plain mutable bean with no validation, and unlike MaintenanceBean it does not implement
 * Serializable. Its field names match MaintenanceBean exactly, so values can be copied from one to
 * the other by matching getter and setter names.
 */
package com.bralavan.crm.bean.companyManager;

/*
* 历史维护情况修改请求数据bean
* */
public class MaintenanceModifyBean {

    /**
     * The pairs follow the same alphabetical prefix order as in MaintenanceBean. Renaming a field
     * here without the same change there breaks the one-to-one name match between the two beans.
     */
    private String fifthActualOutput;
    private String fifthActualTax;
    private String firstActualOutput;
    private String firstActualTax;
    private String fourthActualOutput;
    private String fourthActualTax;
    private String secondActualOutput;
    private String secondActualTax;
    private String sixthActualOutput;
    private String sixthActualTax;
    private String thirdActualOutput;
    private String thirdActualTax;
    /**
     * Declared last here, whereas MaintenanceBean places it among its alphabetical fields. Being a
     * primitive, it is false unless set, so a request built without calling setMaintenanceFlag
     * carries false.
     */
    private boolean maintenanceFlag;

    /**
     * Like every getter here, it returns the stored reference as is, or null if it was never set;
     * no default such as 0 or an empty string is substituted.
     */
    public String getFifthActualOutput() {
        return fifthActualOutput;
    }

    public void setFifthActualOutput(String fifthActualOutput) {
        this.fifthActualOutput = fifthActualOutput;
    }

    public String getFifthActualTax() {
        return fifthActualTax;
    }

    public void setFifthActualTax(String fifthActualTax) {
        this.fifthActualTax = fifthActualTax;
    }

    public String getFirstActualOutput() {
        return firstActualOutput;
    }

    public void setFirstActualOutput(String firstActualOutput) {
        this.firstActualOutput = firstActualOutput;
    }

    public String getFirstActualTax() {
        return firstActualTax;
    }

    public void setFirstActualTax(String firstActualTax) {
        this.firstActualTax = firstActualTax;
    }

    public String getFourthActualOutput() {
        return fourthActualOutput;
    }

    public void setFourthActualOutput(String fourthActualOutput) {
        this.fourthActualOutput = fourthActualOutput;
    }

    public String getFourthActualTax() {
        return fourthActualTax;
    }

    public void setFourthActualTax(String fourthActualTax) {
        this.fourthActualTax = fourthActualTax;
    }

    public String getSecondActualOutput() {
        return secondActualOutput;
    }

    public void setSecondActualOutput(String secondActualOutput) {
        this.secondActualOutput = secondActualOutput;
    }

    public String getSecondActualTax() {
        return secondActualTax;
    }

    public void setSecondActualTax(String secondActualTax) {
        this.secondActualTax = secondActualTax;
    }

    public String getSixthActualOutput() {
        return sixthActualOutput;
    }

    public void setSixthActualOutput(String sixthActualOutput) {
        this.sixthActualOutput = sixthActualOutput;
    }

    public String getSixthActualTax() {
        return sixthActualTax;
    }

    public void setSixthActualTax(String sixthActualTax) {
        this.sixthActualTax = sixthActualTax;
    }

    public String getThirdActualOutput() {
        return thirdActualOutput;
    }

    public void setThirdActualOutput(String thirdActualOutput) {
        this.thirdActualOutput = thirdActualOutput;
    }

    public String getThirdActualTax() {
        return thirdActualTax;
    }

    public void setThirdActualTax(String thirdActualTax) {
        this.thirdActualTax = thirdActualTax;
    }

    /**
     * A boolean getter with the is prefix, so the bean property name is maintenanceFlag.
     */
    public boolean isMaintenanceFlag() {
        return maintenanceFlag;
    }

    public void setMaintenanceFlag(boolean maintenanceFlag) {
        this.maintenanceFlag = maintenanceFlag;
    }

    /**
     * Lists the twelve text fields quoted and the flag last and unquoted, ending ...,
     * thirdActualTax='null', maintenanceFlag=false} for an empty instance.
     */
    @Override
    public String toString() {
        return "MaintenanceModifyBean{" +
                "fifthActualOutput='" + fifthActualOutput + '\'' +
                ", fifthActualTax='" + fifthActualTax + '\'' +
                ", firstActualOutput='" + firstActualOutput + '\'' +
                ", firstActualTax='" + firstActualTax + '\'' +
                ", fourthActualOutput='" + fourthActualOutput + '\'' +
                ", fourthActualTax='" + fourthActualTax + '\'' +
                ", secondActualOutput='" + secondActualOutput + '\'' +
                ", secondActualTax='" + secondActualTax + '\'' +
                ", sixthActualOutput='" + sixthActualOutput + '\'' +
                ", sixthActualTax='" + sixthActualTax + '\'' +
                ", thirdActualOutput='" + thirdActualOutput + '\'' +
                ", thirdActualTax='" + thirdActualTax + '\'' +
                ", maintenanceFlag=" + maintenanceFlag +
                '}';
    }
}
