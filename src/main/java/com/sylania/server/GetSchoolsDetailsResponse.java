/*
 * Carries a status and a list of schools, each with an id, a name and a city; every field here has
 * a setter, so the object can also be built or changed in code.
 */
package com.sylania.server;

import java.util.List;

/**
 * The schools a user can sign in to.
 */
public class GetSchoolsDetailsResponse {

    private int status;
    /**
     * A reference field, so it is null when unset; check it before iterating.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, so an id that was never set reads as 0, and a caller cannot tell that apart from
         * a real id of 0.
         */
        private int school_id;
        private String school_name;
        private String school_city;

        public int getSchool_id() {
            return school_id;
        }

        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getSchool_city() {
            return school_city;
        }

        public void setSchool_city(String school_city) {
            this.school_city = school_city;
        }
    }
}
