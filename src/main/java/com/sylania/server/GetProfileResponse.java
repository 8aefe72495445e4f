/*
 * Models a profile result as a tree of plain objects. The outer class holds a status number and
 * one DataBean. The DataBean holds an attendance option, one TeacherInfoBean and a list of
 * TeacherDocsBean, and each bean exposes its fields through getter and setter pairs. No method
 * computes, validates or copies anything, so whatever is set comes back unchanged; a reader walks
 * the tree down from getData(), and every nested reference is null until its setter has run.
 */
package com.sylania.server;

import java.util.List;

public class GetProfileResponse {

    /**
     * Defaults to 0 when never set; the class gives no meaning to any particular value.
     */
    private int status;
    /**
     * Null until setData runs, so chaining getData().getTeacher_info() on a fresh object throws
     * NullPointerException; callers reading deeper fields need a null check here first.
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

    /**
     * Static nested class, so it can be created on its own with new GetProfileResponse.DataBean()
     * without an outer instance.
     */
    public static class DataBean {

        /**
         * Shares its name with the attendance_option field in CREDENTIAL, but the two are separate
         * fields and nothing here copies one to the other.
         */
        private int attendance_option;
        /**
         * Single object reference, null until set; teacher details are read through it rather than
         * from DataBean itself.
         */
        private TeacherInfoBean teacher_info;
        /**
         * Stored by reference: setTeacher_docs keeps the caller's list and getTeacher_docs hands
         * back that same list, so adding or removing items through either side changes what this
         * bean holds. An empty list makes a loop over it run zero times, while a null list throws
         * NullPointerException when iterated.
         */
        private List<TeacherDocsBean> teacher_docs;

        public int getAttendance_option() {
            return attendance_option;
        }

        public void setAttendance_option(int attendance_option) {
            this.attendance_option = attendance_option;
        }

        public TeacherInfoBean getTeacher_info() {
            return teacher_info;
        }

        public void setTeacher_info(TeacherInfoBean teacher_info) {
            this.teacher_info = teacher_info;
        }

        public List<TeacherDocsBean> getTeacher_docs() {
            return teacher_docs;
        }

        public void setTeacher_docs(List<TeacherDocsBean> teacher_docs) {
            this.teacher_docs = teacher_docs;
        }

        /**
         * Static nested bean for one teacher record; every field has its own getter and setter
         * with no rules across fields.
         */
        public static class TeacherInfoBean {

            /**
             * emp_id and user_id are separate ints with no link enforced here; both default to 0.
             */
            private int emp_id;
            private int user_id;
            private String emp_icard_no;
            private String emp_no;
            private String emp_title;
            private String emp_first_name;
            private String emp_middle_name;
            private String emp_last_name;
            private String emp_gender;
            /**
             * Dates such as emp_dob and emp_joining_date are kept as raw Strings, so no format is
             * checked, and comparing or sorting them needs parsing first.
             */
            private String emp_dob;
            private String emp_cast_category;
            private String emp_cast;
            private String emp_bloodgroup;
            private String emp_joining_date;
            private String emp_email_id;
            private String emp_maritalstatus;
            private String emp_mobile_no;
            /**
             * Declared as Object, unlike the other text fields, so it can hold a String, null or
             * any other value; a caller must check the runtime type before casting, or a
             * ClassCastException follows.
             */
            private Object emp_address;
            private String emp_photo;
            /**
             * Held as a String, which keeps any leading zeros that an int field would drop.
             */
            private String emp_bankaccount_no;
            private String emp_qualification;
            /**
             * Years and months of experience are Strings, not ints. To total them, for example "3"
             * years and "6" months into 3 * 12 + 6 = 42 months, each must be parsed, and
             * Integer.parseInt throws NumberFormatException on a non-numeric or null value.
             */
            private String emp_experience_year;
            private String emp_experience_month;
            /**
             * Category, department and designation are numeric ids only; the bean holds no names
             * for them, and nothing checks that they exist.
             */
            private int emp_category_id;
            private int emp_department_id;
            private int emp_designation_id;
            /**
             * Audit fields: the timestamps are Strings, and the creating and updating users are
             * ints, all set only through their setters.
             */
            private String created_at;
            private int created_by;
            private String updated_at;
            private int updated_by;
            /**
             * An int rather than a boolean, so any value can be stored; no value is given a
             * meaning in this class.
             */
            private int is_status;

            public int getEmp_id() {
                return emp_id;
            }

            public void setEmp_id(int emp_id) {
                this.emp_id = emp_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getEmp_icard_no() {
                return emp_icard_no;
            }

            public void setEmp_icard_no(String emp_icard_no) {
                this.emp_icard_no = emp_icard_no;
            }

            public String getEmp_no() {
                return emp_no;
            }

            public void setEmp_no(String emp_no) {
                this.emp_no = emp_no;
            }

            public String getEmp_title() {
                return emp_title;
            }

            public void setEmp_title(String emp_title) {
                this.emp_title = emp_title;
            }

            public String getEmp_first_name() {
                return emp_first_name;
            }

            public void setEmp_first_name(String emp_first_name) {
                this.emp_first_name = emp_first_name;
            }

            public String getEmp_middle_name() {
                return emp_middle_name;
            }

            public void setEmp_middle_name(String emp_middle_name) {
                this.emp_middle_name = emp_middle_name;
            }

            public String getEmp_last_name() {
                return emp_last_name;
            }

            public void setEmp_last_name(String emp_last_name) {
                this.emp_last_name = emp_last_name;
            }

            public String getEmp_gender() {
                return emp_gender;
            }

            public void setEmp_gender(String emp_gender) {
                this.emp_gender = emp_gender;
            }

            public String getEmp_dob() {
                return emp_dob;
            }

            public void setEmp_dob(String emp_dob) {
                this.emp_dob = emp_dob;
            }

            public String getEmp_cast_category() {
                return emp_cast_category;
            }

            public void setEmp_cast_category(String emp_cast_category) {
                this.emp_cast_category = emp_cast_category;
            }

            public String getEmp_cast() {
                return emp_cast;
            }

            public void setEmp_cast(String emp_cast) {
                this.emp_cast = emp_cast;
            }

            public String getEmp_bloodgroup() {
                return emp_bloodgroup;
            }

            public void setEmp_bloodgroup(String emp_bloodgroup) {
                this.emp_bloodgroup = emp_bloodgroup;
            }

            public String getEmp_joining_date() {
                return emp_joining_date;
            }

            public void setEmp_joining_date(String emp_joining_date) {
                this.emp_joining_date = emp_joining_date;
            }

            public String getEmp_email_id() {
                return emp_email_id;
            }

            public void setEmp_email_id(String emp_email_id) {
                this.emp_email_id = emp_email_id;
            }

            public String getEmp_maritalstatus() {
                return emp_maritalstatus;
            }

            public void setEmp_maritalstatus(String emp_maritalstatus) {
                this.emp_maritalstatus = emp_maritalstatus;
            }

            public String getEmp_mobile_no() {
                return emp_mobile_no;
            }

            public void setEmp_mobile_no(String emp_mobile_no) {
                this.emp_mobile_no = emp_mobile_no;
            }

            public Object getEmp_address() {
                return emp_address;
            }

            public void setEmp_address(Object emp_address) {
                this.emp_address = emp_address;
            }

            public String getEmp_photo() {
                return emp_photo;
            }

            public void setEmp_photo(String emp_photo) {
                this.emp_photo = emp_photo;
            }

            public String getEmp_bankaccount_no() {
                return emp_bankaccount_no;
            }

            public void setEmp_bankaccount_no(String emp_bankaccount_no) {
                this.emp_bankaccount_no = emp_bankaccount_no;
            }

            public String getEmp_qualification() {
                return emp_qualification;
            }

            public void setEmp_qualification(String emp_qualification) {
                this.emp_qualification = emp_qualification;
            }

            public String getEmp_experience_year() {
                return emp_experience_year;
            }

            public void setEmp_experience_year(String emp_experience_year) {
                this.emp_experience_year = emp_experience_year;
            }

            public String getEmp_experience_month() {
                return emp_experience_month;
            }

            public void setEmp_experience_month(String emp_experience_month) {
                this.emp_experience_month = emp_experience_month;
            }

            public int getEmp_category_id() {
                return emp_category_id;
            }

            public void setEmp_category_id(int emp_category_id) {
                this.emp_category_id = emp_category_id;
            }

            public int getEmp_department_id() {
                return emp_department_id;
            }

            public void setEmp_department_id(int emp_department_id) {
                this.emp_department_id = emp_department_id;
            }

            public int getEmp_designation_id() {
                return emp_designation_id;
            }

            public void setEmp_designation_id(int emp_designation_id) {
                this.emp_designation_id = emp_designation_id;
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

            public int getIs_status() {
                return is_status;
            }

            public void setIs_status(int is_status) {
                this.is_status = is_status;
            }
        }

        /**
         * Static nested bean for one document entry; instances sit in DataBean's teacher_docs
         * list.
         */
        public static class TeacherDocsBean {

            /**
             * emp_docs_id and emp_id are plain ints. emp_id has the same name as TeacherInfoBean's
             * field, but nothing here checks that a document's emp_id matches the teacher in the
             * same DataBean.
             */
            private int emp_docs_id;
            private int emp_id;
            private String emp_docs_details;
            /**
             * Category id and status are ints whose values this class does not interpret; both
             * default to 0.
             */
            private int emp_docs_category_id;
            /**
             * Path held as an unchecked String; it is null when never set.
             */
            private String emp_docs_path;
            /**
             * Submission time is kept as a raw String, with no parsing or format check.
             */
            private String emp_docs_submited_at;
            private int emp_docs_status;
            /**
             * Only created_by is stored for documents; unlike TeacherInfoBean, there are no
             * created_at or updated fields here.
             */
            private int created_by;

            public int getEmp_docs_id() {
                return emp_docs_id;
            }

            public void setEmp_docs_id(int emp_docs_id) {
                this.emp_docs_id = emp_docs_id;
            }

            public int getEmp_id() {
                return emp_id;
            }

            public void setEmp_id(int emp_id) {
                this.emp_id = emp_id;
            }

            public String getEmp_docs_details() {
                return emp_docs_details;
            }

            public void setEmp_docs_details(String emp_docs_details) {
                this.emp_docs_details = emp_docs_details;
            }

            public int getEmp_docs_category_id() {
                return emp_docs_category_id;
            }

            public void setEmp_docs_category_id(int emp_docs_category_id) {
                this.emp_docs_category_id = emp_docs_category_id;
            }

            public String getEmp_docs_path() {
                return emp_docs_path;
            }

            public void setEmp_docs_path(String emp_docs_path) {
                this.emp_docs_path = emp_docs_path;
            }

            public String getEmp_docs_submited_at() {
                return emp_docs_submited_at;
            }

            public void setEmp_docs_submited_at(String emp_docs_submited_at) {
                this.emp_docs_submited_at = emp_docs_submited_at;
            }

            public int getEmp_docs_status() {
                return emp_docs_status;
            }

            public void setEmp_docs_status(int emp_docs_status) {
                this.emp_docs_status = emp_docs_status;
            }

            public int getCreated_by() {
                return created_by;
            }

            /**
             * Overwrites the value without checks; a negative or 0 id is stored as given.
             */
            public void setCreated_by(int created_by) {
                this.created_by = created_by;
            }
        }
    }
}
