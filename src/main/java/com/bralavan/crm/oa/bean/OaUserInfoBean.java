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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getMajorPositionName() {
        return majorPositionName;
    }

    public void setMajorPositionName(String majorPositionName) {
        this.majorPositionName = majorPositionName;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
