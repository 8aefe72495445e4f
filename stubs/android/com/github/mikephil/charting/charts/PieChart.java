// STAND-IN for MPAndroidChart, which no registry serves. Written from the calls
// StudentFeeListFragment makes; only those members exist.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;
import java.util.Locale;

/**
 * Draws one slice per entry of the data set, clockwise from the top, in the set's colours, with the
 * entry's value and label on the slice. Nothing is drawn until data is set.
 */
public class PieChart extends View {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** The stand-in highlights nothing, so this only redraws. */
    public void highlightValues(Object[] highlights) {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (200 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data this stub draws nothing, whereas MPAndroidChart's PieChart draws its
        // no-data text.
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        List<Integer> colors = set.getColors();
        float total = 0;
        int slices = 0;
        for (PieEntry entry : entries) {
            if (entry.getValue() > 0) {
                total += entry.getValue();
                slices++;
            }
        }
        if (total <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        float cx = left + width / 2f;
        float cy = top + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float gap = slices > 1 ? (float) Math.toDegrees(set.getSliceSpace() * density / radius) : 0;
        textPaint.setTextSize(data.getValueTextSize() * density);
        textPaint.setColor(data.getValueTextColor());

        float start = -90f;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            if (entry.getValue() <= 0) {
                continue;
            }
            float sweep = 360f * entry.getValue() / total;
            slicePaint.setColor(colors.isEmpty() ? 0xFF888888 : colors.get(i % colors.size()));
            // Slices are drawn as full wedges. MPAndroidChart's PieChart leaves a hole in the
            // centre by default.
            canvas.drawArc(oval, start + gap / 2f, Math.max(sweep - gap, 0.5f), true, slicePaint);

            double middle = Math.toRadians(start + sweep / 2f);
            float tx = cx + (float) Math.cos(middle) * radius * 0.6f;
            float ty = cy + (float) Math.sin(middle) * radius * 0.6f;
            canvas.drawText(formatValue(entry.getValue()), tx, ty, textPaint);
            if (entry.getLabel() != null) {
                canvas.drawText(entry.getLabel(), tx, ty + textPaint.getTextSize() * 1.2f, textPaint);
            }
            start += sweep;
        }
    }

    private static String formatValue(float value) {
        return value == Math.rint(value) ? String.format(Locale.US, "%.0f", value)
                : String.format(Locale.US, "%.1f", value);
    }
}
