/*
 * Models one standard's classes and subjects as two separate lists under data; classes carry a
 * client-side selected flag for the picking dialog, while subjects carry only an id and a name.
 */
package com.sylania.server;

import java.util.List;

/**
 * The classes and subjects of one standard (get_class_n_subjects for a teacher,
 * get_class_n_subjects_for_admin for the admin).
 */
public class GetClassNSubjectResponse {

    private int status;
    /**
     * Null until filled; both lists are reached through it, so check it first.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Nothing here ties entry i of class_data to entry i of subject_data; each list stands
         * alone.
         */
        private List<ClassDataBean> class_data;
        private List<SubjectDataBean> subject_data;

        public List<ClassDataBean> getClass_data() {
            return class_data;
        }

        public List<SubjectDataBean> getSubject_data() {
            return subject_data;
        }

        public static class ClassDataBean {
            private int class_id;
            private String class_name;
            /** Set by the picking dialog, not by the server. */
            private transient boolean selected;

            public int getClass_id() {
                return class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * Client-only state that is false in any newly built object, so picks do not carry
             * over when the data is loaded again.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        public static class SubjectDataBean {
            /**
             * Subjects have no selected flag, so they cannot be marked the way classes are.
             */
            private int sub_id;
            private String sub_name;

            public int getSub_id() {
                return sub_id;
            }

            public String getSub_name() {
                return sub_name;
            }
        }
    }
}
