// STAND-IN for the com.haibin:calendarview library, which no registry serves. Written from the
// calls StudentAttendanceFragment makes; only those members exist.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container of the calendar and the content below it. The stand-in never collapses the
 * month view, so it is always expanded.
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return true;
    }
}
