/*
 * Holds one unit-test result under data, beside a status: the subject, total marks, obtained marks
 * and a remark.
 */
package com.sylania.server.student.unit_test;

/**
 * The student's result in one unit test.
 */
public class GetStudentUnitTestResultResponse {

    private int status;
    /**
     * Null until filled, so check it before reading any mark.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String sub_name;
        private int total_marks;
        /**
         * A String while total_marks is an int, so parse it before any arithmetic; for example,
         * "15" out of 20 parses to 15, and 15 * 100 / 20 gives 75 percent. Integer.parseInt throws
         * NumberFormatException on non-numeric text.
         */
        private String obtained_marks;
        private String remark;

        public String getSub_name() {
            return sub_name;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public int getTotal_marks() {
            return total_marks;
        }

        public void setTotal_marks(int total_marks) {
            this.total_marks = total_marks;
        }

        public String getObtained_marks() {
            return obtained_marks;
        }

        public void setObtained_marks(String obtained_marks) {
            this.obtained_marks = obtained_marks;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
