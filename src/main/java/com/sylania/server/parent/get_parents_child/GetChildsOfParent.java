/*
 * Holds a parent's children under data.student_info, each child with an id, a name, a photo URL,
 * the standard and class ids, and a selected flag that the child chooser sets. Every field has a
 * setter, so code can change selected on any one entry directly.
 */
package com.sylania.server.parent.get_parents_child;

import java.util.List;

/**
 * The children of a parent (by mobile number). stu_photo is the photo's URL.
 */
public class GetChildsOfParent {

    private int status;
    /**
     * Null until filled, so check it before reaching student_info.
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

        /**
         * Null when unset, so check it before iterating.
         */
        private List<StudentInfoBean> student_info;

        public List<StudentInfoBean> getStudent_info() {
            return student_info;
        }

        public void setStudent_info(List<StudentInfoBean> student_info) {
            this.student_info = student_info;
        }

        /**
         * One child. selected is the pick in the child chooser, not server data.
         */
        public static class StudentInfoBean {

            private int stu_id;
            private String stu_name;
            private String stu_photo;
            private int std_id;
            /**
             * Together with std_id, these are ints, so either one reads as 0 when it was never
             * set.
             */
            private int class_id;
            /**
             * Not marked transient, unlike the selected flags in the standard and class responses,
             * so serialization that writes all fields writes this one as well; it defaults to
             * false, so no child starts picked.
             */
            private boolean selected;

            public int getStu_id() {
                return stu_id;
            }

            public void setStu_id(int stu_id) {
                this.stu_id = stu_id;
            }

            public String getStu_name() {
                return stu_name;
            }

            public void setStu_name(String stu_name) {
                this.stu_name = stu_name;
            }

            public String getStu_photo() {
                return stu_photo;
            }

            public void setStu_photo(String stu_photo) {
                this.stu_photo = stu_photo;
            }

            public int getStd_id() {
                return std_id;
            }

            public void setStd_id(int std_id) {
                this.std_id = std_id;
            }

            public int getClass_id() {
                return class_id;
            }

            public void setClass_id(int class_id) {
                this.class_id = class_id;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * Changes only this entry; nothing here clears selected on the other children.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
