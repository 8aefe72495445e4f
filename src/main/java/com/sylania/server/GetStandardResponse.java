/*
 * Wraps a teacher's standards in data.standard_data, each entry an id and a name; it has the same
 * shape as GetAdminStandardResponse but no selected flag.
 */
package com.sylania.server;

import java.util.List;

/**
 * The standards a teacher teaches (or takes one-time attendance in).
 */
public class GetStandardResponse {

    private int status;
    /**
     * Null until filled, so check it before reaching the list.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<StandardDataBean> standard_data;

        public List<StandardDataBean> getStandard_data() {
            return standard_data;
        }

        public static class StandardDataBean {

            private int std_id;
            private String std_name;

            public int getStd_id() {
                return std_id;
            }

            public String getStd_name() {
                return std_name;
            }
        }
    }
}
