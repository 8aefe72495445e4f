/*
 * Models a fee list result: an outer object holds a status number and a list of DataBean entries.
 * Each entry holds one fee's amounts, dates and bookkeeping fields through plain getters and
 * setters. Nothing here computes or validates, so amounts and dates come back exactly as set.
 */
package com.sylania.server.student.fee_history.fee_list;

import java.util.List;

public class GetStudentFeeListResponse {

    private int status;
    /**
     * The list reference is stored and returned as is, not copied. It is null until setData runs,
     * and an empty list simply means there are no entries to loop over.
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

    /**
     * Static nested bean for one fee entry; it can be built without an outer
     * GetStudentFeeListResponse.
     */
    public static class DataBean {

        private int fees_id;
        private String fees_name;
        private String fees_description;
        /**
         * std_id is a String while the other ids are ints, so comparing it with an int id needs a
         * conversion first.
         */
        private String std_id;
        /**
         * Amounts are ints, so fractional values cannot be stored, and totals above
         * Integer.MAX_VALUE (2147483647) would overflow if summed in int.
         */
        private int fees_amount;
        private int fees_paid_amount;
        /**
         * Start, end and due dates are Strings, so ordering them, for example checking whether a
         * due date has passed, requires parsing.
         */
        private String fees_start_date;
        private String fees_end_date;
        private String fees_due_date;
        /**
         * late_fee is a separate int; no method here adds it into fees_amount or remaning_amout.
         */
        private int late_fee;
        private int ledger_id;
        /**
         * current_sem is a String, so its value is not limited to numbers.
         */
        private String current_sem;
        private int fee_concession;
        /**
         * Kept as its own field, not derived. With fees_amount 5000, fees_paid_amount 3000 and
         * fee_concession 500, remaning_amout stays whatever was set, and setting any of the other
         * three leaves it unchanged.
         */
        private int remaning_amout;
        private String created_at;
        private int created_by;
        private String updated_at;
        private int updated_by;
        /**
         * collection_status and is_status are ints with no meaning assigned in this class; both
         * default to 0.
         */
        private int collection_status;
        private int is_status;

        public int getRemaning_amout() {
            return remaning_amout;
        }

        public void setRemaning_amout(int remaning_amout) {
            this.remaning_amout = remaning_amout;
        }

        public int getFee_concession() {
            return fee_concession;
        }

        public void setFee_concession(int fee_concession) {
            this.fee_concession = fee_concession;
        }

        public int getFees_paid_amount() {
            return fees_paid_amount;
        }

        public void setFees_paid_amount(int fees_paid_amount) {
            this.fees_paid_amount = fees_paid_amount;
        }

        public int getFees_id() {
            return fees_id;
        }

        public void setFees_id(int fees_id) {
            this.fees_id = fees_id;
        }

        public String getFees_name() {
            return fees_name;
        }

        public void setFees_name(String fees_name) {
            this.fees_name = fees_name;
        }

        public String getFees_description() {
            return fees_description;
        }

        public void setFees_description(String fees_description) {
            this.fees_description = fees_description;
        }

        public String getStd_id() {
            return std_id;
        }

        public void setStd_id(String std_id) {
            this.std_id = std_id;
        }

        public int getFees_amount() {
            return fees_amount;
        }

        public void setFees_amount(int fees_amount) {
            this.fees_amount = fees_amount;
        }

        public String getFees_start_date() {
            return fees_start_date;
        }

        public void setFees_start_date(String fees_start_date) {
            this.fees_start_date = fees_start_date;
        }

        public String getFees_end_date() {
            return fees_end_date;
        }

        public void setFees_end_date(String fees_end_date) {
            this.fees_end_date = fees_end_date;
        }

        public String getFees_due_date() {
            return fees_due_date;
        }

        public void setFees_due_date(String fees_due_date) {
            this.fees_due_date = fees_due_date;
        }

        public int getLate_fee() {
            return late_fee;
        }

        public void setLate_fee(int late_fee) {
            this.late_fee = late_fee;
        }

        public int getLedger_id() {
            return ledger_id;
        }

        public void setLedger_id(int ledger_id) {
            this.ledger_id = ledger_id;
        }

        public String getCurrent_sem() {
            return current_sem;
        }

        public void setCurrent_sem(String current_sem) {
            this.current_sem = current_sem;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getCreated_by() {
            return created_by;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public int getUpdated_by() {
            return updated_by;
        }

        public void setUpdated_by(int updated_by) {
            this.updated_by = updated_by;
        }

        public int getCollection_status() {
            return collection_status;
        }

        public void setCollection_status(int collection_status) {
            this.collection_status = collection_status;
        }

        public int getIs_status() {
            return is_status;
        }

        /**
         * Stores the value without range checks; any int is accepted.
         */
        public void setIs_status(int is_status) {
            this.is_status = is_status;
        }
    }
}
