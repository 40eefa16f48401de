/*
 * Carries the dinner part of a reception request as plain mutable fields with getters and setters,
 * and no checks. Escorts are held twice: once as the escortUserIds string and once as a list of
 * TravelStaffInfo. Setting one leaves the other unchanged, so whoever fills the bean has to keep
 * them matching.
 */
package com.bralavan.crm.oa.bean;

import java.util.List;

public class ReceptionDinner {
    private String beverageArrangement;
    private String escortUserIds;
    private List<TravelStaffInfo> escortUserNames;
    private String standardStar;
    private String tasteAdvice;
    /**
     * Kept as a String, so parsing it as a number is left to callers.
     */
    private String totalNumber;

    public String getBeverageArrangement() {
        return beverageArrangement;
    }

    public void setBeverageArrangement(String beverageArrangement) {
        this.beverageArrangement = beverageArrangement;
    }

    public String getEscortUserIds() {
        return escortUserIds;
    }

    public void setEscortUserIds(String escortUserIds) {
        this.escortUserIds = escortUserIds;
    }

    public List<TravelStaffInfo> getEscortUserNames() {
        return escortUserNames;
    }

    public void setEscortUserNames(List<TravelStaffInfo> escortUserNames) {
        this.escortUserNames = escortUserNames;
    }

    public String getStandardStar() {
        return standardStar;
    }

    public void setStandardStar(String standardStar) {
        this.standardStar = standardStar;
    }

    public String getTasteAdvice() {
        return tasteAdvice;
    }

    public void setTasteAdvice(String tasteAdvice) {
        this.tasteAdvice = tasteAdvice;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and the list prints through its own toString. An
        // unset field prints as null inside the quotes, e.g. standardStar='null'.
        return "ReceptionDinner{" +
                "beverageArrangement='" + beverageArrangement + '\'' +
                ", escortUserIds='" + escortUserIds + '\'' +
                ", escortUserNames=" + escortUserNames +
                ", standardStar='" + standardStar + '\'' +
                ", tasteAdvice='" + tasteAdvice + '\'' +
                ", totalNumber='" + totalNumber + '\'' +
                '}';
    }
}
