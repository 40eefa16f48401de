package com.bralavan.crm.oa.bean;

/**
 * One OA user from the contact list and the person picker. All text fields may be null; choose
 * is the picker's own selection mark and starts false.
 */
public class OaUserInfoBean {
    private String userId;
    private String realName;
    private String phone;
    private String avatar;
    /**
     * Group key for the contact list: a letter, "#" or "常用联系人". PinyinComparator reads it
     * without a null check.
     */
    private String firstLetter;
    private String orgName;
    private String majorPositionName;
    private boolean choose;

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getMajorPositionName() {
        return majorPositionName;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
