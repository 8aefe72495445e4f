// STAND-IN for MPAndroidChart, which no registry serves. Written from the calls
// StudentFeeListFragment makes; only those members (and what PieChart reads) exist.
package com.github.mikephil.charting.data;

/** One slice of a pie: its value and label. */
public class PieEntry {
    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
