/*
 * Holds a list of CompanyList entries, each a company's id, name, status, statusId, consultant and
 * consultantId, all kept as strings.
 */
package com.bralavan.crm.bean;

import java.io.Serializable;
import java.util.List;

public class CompanyManagerListBean {
    private List<CompanyList> list;

    public List<CompanyList> getList() {
        return list;
    }

    /**
     * Serializable, so an entry can pass whole through Java serialization. Every field has a
     * getter and none has a setter.
     */
    public static class CompanyList implements Serializable {
        private String id;
        private String name;
        private String status;
        private String statusId;
        private String consultant;
        private String consultantId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusId() {
            return statusId;
        }

        public String getConsultant() {
            return consultant;
        }

        public String getConsultantId() {
            return consultantId;
        }
    }
}
