/*
 * Wraps one organisation record (name, address, phone and email) under data, beside a status.
 */
package com.sylania.server;

/**
 * The organisation that runs the app: name and contact details.
 */
public class GetOrganizationResponse {

    private int status;
    /**
     * Null when unfilled, and any of the four strings can also be null, so check them before
     * showing.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String org_name;
        private String address;
        private String phone;
        private String email;

        public String getOrg_name() {
            return org_name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }
    }
}
