/*
 * Lists leave requests for the teacher's view, one DataBean per request, carrying the student,
 * type, reason, date range, day count, status text, remarks and creation time.
 */
package com.sylania.server;

import java.util.List;

/**
 * The leave requests of a teacher's students; StudentsLeaveForTeacherAdapter shows each DataBean.
 * Dates are "yyyy-MM-dd", created_date "yyyy-MM-dd HH:mm:ss".
 */
public class GetStudentLeavesForTeacher {

    private int status;
    /**
     * Null when unset, so check it before handing the list to the adapter.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String stu_name;
        private String leave_type;
        private String leave_reason;
        /**
         * Dates are strings; SimpleDateFormat("yyyy-MM-dd") reads them, and its parse throws
         * ParseException on text in any other shape.
         */
        private String start_date;
        private String end_date;
        /**
         * Comes from the server as it stands and is not derived here from start_date and end_date.
         */
        private int total_days;
        /** "Pending", "Approved" or "Rejected". */
        private String leave_status_label;
        /**
         * A reference field, so it is null when unset; check it before showing.
         */
        private String approve_remarks;
        private String created_date;

        public String getStu_name() {
            return stu_name;
        }

        public String getLeave_type() {
            return leave_type;
        }

        public String getLeave_reason() {
            return leave_reason;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public int getTotal_days() {
            return total_days;
        }

        public String getLeave_status_label() {
            return leave_status_label;
        }

        public String getApprove_remarks() {
            return approve_remarks;
        }

        public String getCreated_date() {
            return created_date;
        }
    }
}
