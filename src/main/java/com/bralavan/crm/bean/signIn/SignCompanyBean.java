/*
 * List of companies with their registered and business addresses, read through getters only.
 * EnterpriseAddressRsp is the static nested entry type.
 */
package com.bralavan.crm.bean.signIn;

import java.util.List;

public class SignCompanyBean {
    private List<EnterpriseAddressRsp> list;

    public List<EnterpriseAddressRsp> getList() {
        return list;
    }

    public static class EnterpriseAddressRsp {
        private String id;
        private String name;
        /**
         * The two addresses are kept apart, so a caller must choose which one to show or compare.
         */
        private String regAddress;
        private String busiAddress;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRegAddress() {
            return regAddress;
        }

        public String getBusiAddress() {
            return busiAddress;
        }
    }
}
