/*
 * Carries the dashboard's notices as a status plus a list of entries with an id, title,
 * description and date; every field has a setter, so the list can also be built in code.
 */
package com.sylania.server;

import java.util.List;

/**
 * The notices shown on the dashboard.
 */
public class HomeNoticesResponse {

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
     * One notice; notice_date is "yyyy-MM-dd".
     */
    public static class DataBean {

        private int notice_id;
        private String title;
        private String description;
        /**
         * Stored as text; because the pattern runs year, month, day with fixed-width parts,
         * sorting these strings gives date order.
         */
        private String notice_date;

        public int getNotice_id() {
            return notice_id;
        }

        public void setNotice_id(int notice_id) {
            this.notice_id = notice_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getNotice_date() {
            return notice_date;
        }

        public void setNotice_date(String notice_date) {
            this.notice_date = notice_date;
        }
    }
}
