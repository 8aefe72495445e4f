/*
 * Returns the students of one standard and class for the requested date, carrying that date beside
 * the list.
 */
package com.sylania.server;

import java.util.List;

/**
 * The students of one standard and class, for the date that was asked.
 */
public class GetStudentListResponse {

    private int status;
    private String date;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int stu_id;
        private String stu_name;
        /**
         * An int, so a roll number that was never set reads as 0, the same as a real roll number
         * of 0.
         */
        private int roll_no;

        public int getStu_id() {
            return stu_id;
        }

        public String getStu_name() {
            return stu_name;
        }

        public int getRoll_no() {
            return roll_no;
        }
    }
}
