// STAND-IN for MPAndroidChart, which no registry serves. Written from the calls
// StudentFeeListFragment makes; only those members (and what PieChart reads) exist.
package com.github.mikephil.charting.data;

import android.graphics.Color;

/** A pie's data set plus the size (dp) and colour of the value text drawn on the slices. */
public class PieData {
    private final PieDataSet dataSet;
    private float valueTextSize = 11f;
    private int valueTextColor = Color.BLACK;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
