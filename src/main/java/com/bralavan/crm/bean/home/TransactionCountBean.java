/*
 * Holds three values named as counts, stored as Strings, with accessors and a toString.
 */
package com.bralavan.crm.bean.home;

/**
 * Values are stored as given, and a caller who needs a number must parse them:
 * Integer.parseInt("3") gives 3, while a null or non-numeric value makes parseInt throw
 * NumberFormatException.
 */
public class TransactionCountBean {
    private String myApplyCount;// 我申请的
    private String myHanderCount;// 我办理的
    private String workLogCount;

    public String getMyApplyCount() {
        return myApplyCount;
    }

    public void setMyApplyCount(String myApplyCount) {
        this.myApplyCount = myApplyCount;
    }

    public String getMyHanderCount() {
        return myHanderCount;
    }

    public void setMyHanderCount(String myHanderCount) {
        this.myHanderCount = myHanderCount;
    }

    public String getWorkLogCount() {
        return workLogCount;
    }

    public void setWorkLogCount(String workLogCount) {
        this.workLogCount = workLogCount;
    }

    @Override
    public String toString() {
        return "TransactionCountBean{" +
                "myApplyCount='" + myApplyCount + '\'' +
                ", myHanderCount='" + myHanderCount + '\'' +
                ", workLogCount='" + workLogCount + '\'' +
                '}';
    }
}
