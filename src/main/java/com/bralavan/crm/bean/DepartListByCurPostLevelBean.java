/*
 * A department's id and orgName with its users in userinforsps. orgName and the user list can be
 * replaced; id cannot.
 */
package com.bralavan.crm.bean;

import java.util.List;

public class DepartListByCurPostLevelBean {
    private String id;
    private String orgName;
    /**
     * Nothing here initializes it, so it stays null until it is set.
     */
    private List<userInfoRsps> userinforsps;

    public String getId() {
        return id;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public List<userInfoRsps> getUserinforsps() {
        return userinforsps;
    }

    public void setUserinforsps(List<userInfoRsps> userinforsps) {
        this.userinforsps = userinforsps;
    }

    /**
     * One user of the department: userId is read-only, while realName can be overwritten.
     */
    public static class userInfoRsps {
        private String userId;
        private String realName;
        /**
         * Starts false, and only setChecked changes it.
         */
        private boolean checked;

        public String getUserId() {
            return userId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
