package com.sylania.common.dashboard.model;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * One dashboard section: a title over a grid of tiles. The two flags and the section's own
 * fragment are carried as the dashboard builds them (always false, false and null).
 */
public class DashboardModel {

    private String title;
    private boolean expandable;
    private boolean expanded;
    private List<DashboardSubModel> subList;
    private Fragment fragment;

    /**
     * The list is kept as given, not copied, so later changes to the caller's list show on the
     * dashboard.
     */
    public DashboardModel(String title, boolean expandable, boolean expanded, List<DashboardSubModel> subList, Fragment fragment) {
        this.title = title;
        this.expandable = expandable;
        this.expanded = expanded;
        this.subList = subList;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public List<DashboardSubModel> getSubList() {
        return subList;
    }

    /**
     * One tile: its label, icon and the screen it opens.
     */
    public static class DashboardSubModel {

        private String title;
        private int image;
        private Fragment fragment;

        /**
         * The image is a drawable resource id, because the adapter passes it to setImageResource.
         */
        public DashboardSubModel(String title, int image, Fragment fragment) {
            this.title = title;
            this.image = image;
            this.fragment = fragment;
        }

        public String getTitle() {
            return title;
        }

        public int getImage() {
            return image;
        }

        /**
         * The same Fragment instance is returned on every call.
         */
        public Fragment getFragment() {
            return fragment;
        }
    }
}
