/*
 * A user's profile as read-only strings: the ids, the real name, the department, the avatar and a
 * label. It also holds a nested MajorPosition, and nothing here sets any field.
 */
package com.bralavan.crm.bean;

public class UserInfoBean {
    private String userId;
    private String realName;
    private String employeeId;
    private String deptName;
    private String avatar;
    private String label;
    /**
     * Nothing here initializes it, so getMajorPosition can return null.
     */
    private MajorPosition majorPosition;

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLabel() {
        return label;
    }

    public MajorPosition getMajorPosition() {
        return majorPosition;
    }

    /**
     * Its only field is the position name, read through getName.
     */
    public static class MajorPosition {
        private String name;

        public String getName() {
            return name;
        }
    }
}
