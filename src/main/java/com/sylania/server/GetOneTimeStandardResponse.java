/*
 * Lists standard-and-class pairs flat: each entry repeats its standard's id and name beside one
 * class, so a standard with three classes appears three times.
 */
package com.sylania.server;

import java.util.List;

/**
 * The classes of one standard in which a teacher takes the once-a-day attendance.
 */
public class GetOneTimeStandardResponse {

    private int status;
    /**
     * Null when the list was not filled, so check it before iterating.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int std_id;
        private String std_name;
        private int class_id;
        private String class_name;

        public int getStd_id() {
            return std_id;
        }

        public String getStd_name() {
            return std_name;
        }

        public int getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }
    }
}
