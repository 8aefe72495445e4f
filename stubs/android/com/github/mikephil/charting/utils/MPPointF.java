// STAND-IN for MPAndroidChart, which no registry serves. Written from the calls
// StudentFeeListFragment makes; only those members exist.
package com.github.mikephil.charting.utils;

/** A point in pixels; only passed as the icons' offset, which the stand-in does not draw. */
public class MPPointF {
    /**
     * The x and y are dropped here; MPAndroidChart keeps them as public fields.
     */
    public MPPointF(float x, float y) {
    }
}
