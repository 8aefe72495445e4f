/*
 * Returns one student's month of attendance as a list of day entries, each with a date, a status
 * title and a remark. It also holds five month totals, for present, absent, leave, holiday and
 * working days. The totals are separate fields and are not computed from the list here.
 */
package com.sylania.server.student;

import java.util.List;

/**
 * A student's attendance for one month: one entry per marked day and the month's totals.
 */
public class GetStudentAttendanceResponse {

    private int status;
    /**
     * Null when unset, so check it before iterating.
     */
    private List<DataBean> data;
    private int total_present_days;
    private int total_absent_days;
    private int total_leave_days;
    private int total_holidays;
    /**
     * All the totals are ints that default to 0, so a total that was never set reads the same as
     * zero days, and nothing here checks them against the list's size.
     */
    private int total_working_days;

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

    public int getTotal_present_days() {
        return total_present_days;
    }

    public void setTotal_present_days(int total_present_days) {
        this.total_present_days = total_present_days;
    }

    public int getTotal_absent_days() {
        return total_absent_days;
    }

    public void setTotal_absent_days(int total_absent_days) {
        this.total_absent_days = total_absent_days;
    }

    public int getTotal_leave_days() {
        return total_leave_days;
    }

    public void setTotal_leave_days(int total_leave_days) {
        this.total_leave_days = total_leave_days;
    }

    public int getTotal_holidays() {
        return total_holidays;
    }

    public void setTotal_holidays(int total_holidays) {
        this.total_holidays = total_holidays;
    }

    public int getTotal_working_days() {
        return total_working_days;
    }

    public void setTotal_working_days(int total_working_days) {
        this.total_working_days = total_working_days;
    }

    /**
     * One day: date "dd-MM-yyyy", title "Present", "Absent", "Leave" or "" for a holiday, and an
     * optional remark.
     */
    public static class DataBean {

        /**
         * The day comes first, so string order is not date order; parse with
         * SimpleDateFormat("dd-MM-yyyy") before sorting.
         */
        private String date;
        /**
         * Compare the labels with equals rather than ==, since these are String objects.
         */
        private String title;
        /**
         * Optional, so it may be null; check it before display.
         */
        private String remark;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
