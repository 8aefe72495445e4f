/*
 * Holds the admin's standard list: a status, then data wrapping standard_data, where each standard
 * has an id, a name and a selected flag that the client toggles while picking.
 */
package com.sylania.server;

import java.util.List;

/**
 * The school's standards as the admin sees them (get_admin_standard).
 */
public class GetAdminStandardResponse {

    private int status;
    /**
     * A reference field, so it is null until something fills it; check it before calling
     * getData().getStandard_data().
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<StandardDataBean> standard_data;

        public List<StandardDataBean> getStandard_data() {
            return standard_data;
        }

        public static class StandardDataBean {
            private int std_id;
            private String std_name;
            /** Set by the picking dialog, not by the server. */
            private transient boolean selected;

            public int getStd_id() {
                return std_id;
            }

            public String getStd_name() {
                return std_name;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * This is client state only, and it defaults to false, so every standard starts
             * unpicked in a freshly built object.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
