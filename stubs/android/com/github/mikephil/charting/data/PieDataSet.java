// STAND-IN for MPAndroidChart, which no registry serves. Written from the calls
// StudentFeeListFragment makes; only those members (and what PieChart reads) exist.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of a pie with their colours (used in entry order, repeating) and the gap between
 * slices. The label, icons and selection shift are not kept: the stand-in draws none of them.
 */
public class PieDataSet {
    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();
    private float sliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<PieEntry>() : entries;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public void setDrawIcons(boolean drawIcons) {
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setIconsOffset(MPPointF iconsOffset) {
    }

    public void setSelectionShift(float selectionShift) {
    }

    public void setColors(List<Integer> colors) {
        // A null list becomes empty here; MPAndroidChart stores the list as given.
        this.colors = colors == null ? new ArrayList<Integer>() : colors;
    }

    public List<Integer> getColors() {
        return colors;
    }
}
