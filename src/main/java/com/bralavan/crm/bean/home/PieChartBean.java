/*
 * Holds report data: a start and end date as Strings, one overview object of counters, and several
 * lists of per-status figures and id/name pairs. Each list is typed by one of the classes declared
 * inside this one. Every one of those is a non-static inner class, so each instance is tied to an
 * enclosing PieChartBean and is created as outer.new X(). The class has no toString, so printing
 * it gives Object's default class name and hash rather than its contents. None of the setters copy
 * or check their arguments.
 */
package com.bralavan.crm.bean.home;

import java.util.List;

public class PieChartBean {

    /**
     * endDate and startDate are free-form Strings; nothing here checks their format or that
     * startDate comes before endDate.
     */
    private String endDate;
    private String startDate;
    /**
     * Stays null until set; unlike the int counters inside it, it has no default value.
     */
    private InvestReportEntOverviewRsp overviewRsp;
    /**
     * Each entry carries a single totalNum per status, whereas the two lists below carry a
     * totalNumList of values per status.
     */
    private List<InvestReportEntCountStatusRsp> reportCountEntStatus;
    /**
     * Typed with InvesReportEntStatusRsp, a separate class from the InvestReportEntStatusRsp used
     * by reportEntStatusRspList, even though their fields match, so entries from one list cannot
     * be added to the other.
     */
    private List<InvesReportEntStatusRsp> myPerformance;
    private List<InvestReportEntStatusRsp> reportEntStatusRspList;
    /**
     * Holds IdNameEntityRsp pairs; nothing here ties an id in this list to the entries of the
     * other lists.
     */
    private List<IdNameEntityRsp> nameRspList;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public List<InvesReportEntStatusRsp> getMyPerformance() {
        return myPerformance;
    }

    public void setMyPerformance(List<InvesReportEntStatusRsp> myPerformance) {
        this.myPerformance = myPerformance;
    }

    public List<InvestReportEntCountStatusRsp> getReportCountEntStatus() {
        return reportCountEntStatus;
    }

    public void setReportCountEntStatus(List<InvestReportEntCountStatusRsp> reportCountEntStatus) {
        this.reportCountEntStatus = reportCountEntStatus;
    }

    public List<IdNameEntityRsp> getNameRspList() {
        return nameRspList;
    }

    public void setNameRspList(List<IdNameEntityRsp> nameRspList) {
        this.nameRspList = nameRspList;
    }

    public InvestReportEntOverviewRsp getOverviewRsp() {
        return overviewRsp;
    }

    public void setOverviewRsp(InvestReportEntOverviewRsp overviewRsp) {
        this.overviewRsp = overviewRsp;
    }

    public List<InvestReportEntStatusRsp> getReportEntStatusRspList() {
        return reportEntStatusRspList;
    }

    public void setReportEntStatusRspList(List<InvestReportEntStatusRsp> reportEntStatusRspList) {
        this.reportEntStatusRspList = reportEntStatusRspList;
    }

    /**
     * As a non-static inner class, each instance keeps a hidden reference to the PieChartBean that
     * created it. Outside code needs an existing PieChartBean to build one, e.g. bean.new
     * InvestReportEntStatusRsp().
     */
    public   class InvestReportEntStatusRsp {
        private String statusName;
        private String statusValue;
        /**
         * One status can carry several values. Because the type is Integer rather than int,
         * elements may be null, and no length is fixed here.
         */
        private List<Integer> totalNumList;

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getStatusValue() {
            return statusValue;
        }

        public void setStatusValue(String statusValue) {
            this.statusValue = statusValue;
        }

        public List<Integer> getTotalNumList() {
            return totalNumList;
        }

        public void setTotalNumList(List<Integer> totalNumList) {
            this.totalNumList = totalNumList;
        }
    }

    /**
     * It has the same fields as InvestReportEntStatusRsp, but the two are unrelated types whose
     * only shared parent is Object, so a value of one cannot be assigned to a variable of the
     * other.
     */
    public   class InvesReportEntStatusRsp {

        private String statusName;
        private String statusValue;
        private List<Integer> totalNumList;

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getStatusValue() {
            return statusValue;
        }

        public void setStatusValue(String statusValue) {
            this.statusValue = statusValue;
        }

        public List<Integer> getTotalNumList() {
            return totalNumList;
        }

        public void setTotalNumList(List<Integer> totalNumList) {
            this.totalNumList = totalNumList;
        }
    }

    public  class InvestReportEntCountStatusRsp {

        private String statusName;
        /**
         * An int, so an unset count reads as 0 and cannot be told apart from a real zero.
         */
        private int totalNum;
        private String statusValue;

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public String getStatusValue() {
            return statusValue;
        }

        public void setStatusValue(String statusValue) {
            this.statusValue = statusValue;
        }
    }

    /**
     * Holds fifteen int counters with plain accessors. Each starts at 0, so a counter that was
     * never set reads the same as one set to zero.
     */
    public  class InvestReportEntOverviewRsp {

        private int deliveryNum;
        private int lastMonthTotalNum;
        private int currentWeekTotalNum;
        private int highSeasNum;

        private int registerNum;
        private int currentMonthTotalNum;
        private int maintenanceNum;
        private int testProdNum;
        /**
         * Stored separately from the week and month totals; nothing here sums them or checks that
         * currentTotalNum agrees with them.
         */
        private int currentTotalNum;
        private int warningNum;
        private int subsidyNum;
        private int recruitmentNum;
        private int decorateNum;
        private int lastWeekTotalNum;
        private int notSignedNum;

        public int getWarningNum() {
            return warningNum;
        }

        public void setWarningNum(int warningNum) {
            this.warningNum = warningNum;
        }

        public int getCurrentMonthTotalNum() {
            return currentMonthTotalNum;
        }

        public void setCurrentMonthTotalNum(int currentMonthTotalNum) {
            this.currentMonthTotalNum = currentMonthTotalNum;
        }

        public int getCurrentTotalNum() {
            return currentTotalNum;
        }

        public void setCurrentTotalNum(int currentTotalNum) {
            this.currentTotalNum = currentTotalNum;
        }

        public int getCurrentWeekTotalNum() {
            return currentWeekTotalNum;
        }

        public void setCurrentWeekTotalNum(int currentWeekTotalNum) {
            this.currentWeekTotalNum = currentWeekTotalNum;
        }

        public int getDecorateNum() {
            return decorateNum;
        }

        public void setDecorateNum(int decorateNum) {
            this.decorateNum = decorateNum;
        }

        public int getDeliveryNum() {
            return deliveryNum;
        }

        public void setDeliveryNum(int deliveryNum) {
            this.deliveryNum = deliveryNum;
        }

        public int getHighSeasNum() {
            return highSeasNum;
        }

        public void setHighSeasNum(int highSeasNum) {
            this.highSeasNum = highSeasNum;
        }

        public int getLastMonthTotalNum() {
            return lastMonthTotalNum;
        }

        public void setLastMonthTotalNum(int lastMonthTotalNum) {
            this.lastMonthTotalNum = lastMonthTotalNum;
        }

        public int getLastWeekTotalNum() {
            return lastWeekTotalNum;
        }

        public void setLastWeekTotalNum(int lastWeekTotalNum) {
            this.lastWeekTotalNum = lastWeekTotalNum;
        }

        public int getMaintenanceNum() {
            return maintenanceNum;
        }

        public void setMaintenanceNum(int maintenanceNum) {
            this.maintenanceNum = maintenanceNum;
        }

        public int getNotSignedNum() {
            return notSignedNum;
        }

        public void setNotSignedNum(int notSignedNum) {
            this.notSignedNum = notSignedNum;
        }

        public int getRecruitmentNum() {
            return recruitmentNum;
        }

        public void setRecruitmentNum(int recruitmentNum) {
            this.recruitmentNum = recruitmentNum;
        }

        public int getRegisterNum() {
            return registerNum;
        }

        public void setRegisterNum(int registerNum) {
            this.registerNum = registerNum;
        }

        public int getSubsidyNum() {
            return subsidyNum;
        }

        public void setSubsidyNum(int subsidyNum) {
            this.subsidyNum = subsidyNum;
        }

        public int getTestProdNum() {
            return testProdNum;
        }

        public void setTestProdNum(int testProdNum) {
            this.testProdNum = testProdNum;
        }
    }

    /**
     * Holds an id and name as Strings. It is an inner class like the others, so it also needs an
     * enclosing PieChartBean to be created.
     */
    public  class IdNameEntityRsp {

        private String name;
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
