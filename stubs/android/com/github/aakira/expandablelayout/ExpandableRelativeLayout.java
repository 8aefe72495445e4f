package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * STAND-IN for the unserved expandable-layout library (com.github.aakira): a RelativeLayout that
 * expands (shows itself) and collapses (hides itself), with only the members the app calls. Its
 * state is its visibility, so a layout that gives it android:visibility="gone" starts collapsed.
 */
public class ExpandableRelativeLayout extends RelativeLayout {

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return getVisibility() == VISIBLE;
    }

    /** Expands a collapsed layout, collapses an expanded one. */
    public void toggle() {
        setVisibility(isExpanded() ? GONE : VISIBLE);
    }
}
