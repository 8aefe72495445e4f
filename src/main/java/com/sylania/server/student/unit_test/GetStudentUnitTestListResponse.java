/*
 * Lists a student's unit tests, each with an id, subject, date, total marks, description,
 * attachment link and a result flag. Entries are Serializable, so one can be put into an Intent
 * and read back on another screen.
 */
package com.sylania.server.student.unit_test;

import java.io.Serializable;
import java.util.List;

/**
 * The student's unit tests. attachment is a download link, empty when the test has none;
 * has_result tells whether the test's result is out.
 */
public class GetStudentUnitTestListResponse {

    private int status;
    /**
     * Null when unset, so check it before iterating.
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
     * Serializable because it is passed to the details screen in an Intent.
     */
    public static class DataBean implements Serializable {

        /**
         * Every field is an int, String or boolean, all of which serialize, so writing an entry
         * needs nothing extra. With no serialVersionUID declared, the runtime derives one from the
         * class's members, so changing the fields changes that value.
         */
        private int unit_test_id;
        private String sub_name;
        private String unit_test_date;
        private int total_marks;
        private String description;
        /**
         * A reference field, so it is null if it was never set; check it before offering a
         * download.
         */
        private String attachment;
        /**
         * Defaults to false, so a test whose flag was never set counts as having no result.
         */
        private boolean has_result;

        public int getUnit_test_id() {
            return unit_test_id;
        }

        public void setUnit_test_id(int unit_test_id) {
            this.unit_test_id = unit_test_id;
        }

        public String getSub_name() {
            return sub_name;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public String getUnit_test_date() {
            return unit_test_date;
        }

        public void setUnit_test_date(String unit_test_date) {
            this.unit_test_date = unit_test_date;
        }

        public int getTotal_marks() {
            return total_marks;
        }

        public void setTotal_marks(int total_marks) {
            this.total_marks = total_marks;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAttachment() {
            return attachment;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public boolean isHas_result() {
            return has_result;
        }

        public void setHas_result(boolean has_result) {
            this.has_result = has_result;
        }
    }
}
