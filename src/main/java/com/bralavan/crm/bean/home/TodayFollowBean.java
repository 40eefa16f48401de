/*
 * Holds a count and a list of WaitFollowsRsps entries. Each entry describes a company with its id,
 * name, status, follow type and a wait flag, and both levels have accessors and a toString.
 */
package com.bralavan.crm.bean.home;

import java.util.List;

public class TodayFollowBean {

    /**
     * Set on its own and not derived from waitFollowsRsps, so it can differ from the list size;
     * e.g. setCount(5) with a two-item list still leaves getCount() at 5.
     */
    private int count;
    private List<WaitFollowsRsps> waitFollowsRsps;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<WaitFollowsRsps> getWaitFollowsRsps() {
        return waitFollowsRsps;
    }

    public void setWaitFollowsRsps(List<WaitFollowsRsps> waitFollowsRsps) {
        this.waitFollowsRsps = waitFollowsRsps;
    }

    @Override
    public String toString() {
        // For a standard List, each WaitFollowsRsps is printed through its own toString, and a
        // null list prints as waitFollowsRsps=null.
        return "TodayFollowBean{" +
                "count=" + count +
                ", waitFollowsRsps=" + waitFollowsRsps +
                '}';
    }

    /**
     * Static nested, so unlike the inner classes of PieChartBean it can be created with new
     * TodayFollowBean.WaitFollowsRsps() without an outer instance.
     */
    public static class WaitFollowsRsps {

        private String entStatus;
        private String entId;
        private String entName;
        private String followType;
        /**
         * A primitive boolean, so it is false until set; its getter uses the is prefix of bean
         * naming.
         */
        private boolean waitDealFlag;

        public String getEntId() {
            return entId;
        }

        public void setEntId(String entId) {
            this.entId = entId;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getEntStatus() {
            return entStatus;
        }

        public void setEntStatus(String entStatus) {
            this.entStatus = entStatus;
        }

        public String getFollowType() {
            return followType;
        }

        public void setFollowType(String followType) {
            this.followType = followType;
        }

        public boolean isWaitDealFlag() {
            return waitDealFlag;
        }

        public void setWaitDealFlag(boolean waitDealFlag) {
            this.waitDealFlag = waitDealFlag;
        }

        @Override
        public String toString() {
            return "TodayFollowBean{" +
                    "entId='" + entId + '\'' +
                    ", entName='" + entName + '\'' +
                    ", entStatus='" + entStatus + '\'' +
                    ", followType='" + followType + '\'' +
                    ", waitDealFlag=" + waitDealFlag +
                    '}';
        }
    }
}
