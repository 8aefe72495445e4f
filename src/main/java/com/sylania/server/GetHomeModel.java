package com.sylania.server;

import android.support.v4.app.Fragment;

/**
 * One home tile: its label, icon and the screen it opens (null for a tile the host handles
 * itself, such as "change child"). The flag marks the role's profile or dashboard tile.
 */
public class GetHomeModel {

    private String title;
    private int image;
    private boolean profileOrDashboard;
    private Fragment fragment;

    /**
     * Pass null as fragment for a tile with no screen of its own.
     */
    public GetHomeModel(String title, int image, boolean profileOrDashboard, Fragment fragment) {
        this.title = title;
        this.image = image;
        this.profileOrDashboard = profileOrDashboard;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }

    /**
     * This is null for a tile the host handles itself, so check it before showing the screen.
     */
    public Fragment getFragment() {
        return fragment;
    }
}
