/*
 * Lists a class's home assignments, each with an id, subject, class, title, description and due
 * date; all of them are read-only through getters, with no setters.
 */
package com.sylania.server;

import java.util.List;

/**
 * The home assignments given to a student's class.
 */
public class GetStudentHomeAssignmentResponse {

    private int status;
    /**
     * Null when unset, so check it before iterating.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int assignment_id;
        private String sub_name;
        private String class_name;
        private String title;
        private String description;
        /**
         * Kept as a string that nothing here parses, so comparing or ordering due dates needs a
         * parse first.
         */
        private String due_date;

        public int getAssignment_id() {
            return assignment_id;
        }

        public String getSub_name() {
            return sub_name;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getDue_date() {
            return due_date;
        }
    }
}
