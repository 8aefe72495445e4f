// STAND-IN for the com.haibin:calendarview library, which no registry serves. Written from the
// calls StudentAttendanceFragment makes; only those members exist.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Month grid (Sunday first), starting at today's month. Days found in the scheme map are filled
 * with their scheme colour; the map is looked up with a Calendar of the day's year, month and day,
 * whose toString() is the key. Once the view is shown it selects today and reports
 * onCalendarSelect and onMonthChange(year, month 1-12).
 * <p>
 * A tap on the "&lsaquo;" / "&rsaquo;" ends of the header row changes the month, which selects its
 * first day (today in today's month) and reports onCalendarSelect and onMonthChange.
 * A tap on a day selects it. showYearSelectLayout shows the twelve months of a year instead: the
 * header ends then change the year (onYearChange) and a tap on a month shows that month.
 */
public class CalendarView extends View {

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] MONTHS = DateFormatSymbols.getInstance(Locale.US).getMonths();
    private static final String[] SHORT_MONTHS = DateFormatSymbols.getInstance(Locale.US).getShortMonths();
    private static final String[] WEEK_DAYS = {"S", "M", "T", "W", "T", "F", "S"};

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private int selectedDay;
    private boolean yearMode;
    private int yearModeYear;
    private boolean shownReported;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnYearChangeListener yearChangeListener;
    private OnCalendarSelectListener calendarSelectListener;
    private OnMonthChangeListener monthChangeListener;

    /**
     * The attrs are passed on to View only. The library reads its week start, colours and view
     * modes from these XML attributes; here the week always starts on Sunday, and the colours and
     * labels are fixed.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        selectedDay = curDay;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        setClickable(true);
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurDay() {
        return curDay;
    }

    /** Shows today's month with today selected. */
    public void scrollToCurrent() {
        showMonth(curYear, curMonth);
    }

    /** Shows the twelve months of the given year to pick one from. */
    public void showYearSelectLayout(int year) {
        yearMode = true;
        yearModeYear = year;
        invalidate();
    }

    /** Replaces the marked days. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shownReported) {
            shownReported = true;
            // Posted, so listeners set in the same pass as the view is added are in place.
            post(new Runnable() {
                @Override
                public void run() {
                    notifySelect(false);
                    notifyMonth();
                }
            });
        }
    }

    private void showMonth(int year, int month) {
        boolean changed = year != shownYear || month != shownMonth;
        yearMode = false;
        shownYear = year;
        shownMonth = month;
        selectedDay = year == curYear && month == curMonth ? curDay : 1;
        invalidate();
        notifySelect(false);
        if (changed) {
            notifyMonth();
        }
    }

    private void step(int delta) {
        if (yearMode) {
            yearModeYear += delta;
            invalidate();
            if (yearChangeListener != null) {
                yearChangeListener.onYearChange(yearModeYear);
            }
            return;
        }
        int index = shownYear * 12 + (shownMonth - 1) + delta;
        showMonth(index / 12, index % 12 + 1);
    }

    private void notifySelect(boolean isClick) {
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(day(selectedDay), isClick);
        }
    }

    private void notifyMonth() {
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
    }

    private Calendar day(int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(shownYear);
        calendar.setMonth(shownMonth);
        calendar.setDay(day);
        return calendar;
    }

    private float headerHeight() {
        return 40 * density;
    }

    private float weekHeight() {
        return 24 * density;
    }

    private int firstWeekDay() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (320 * density), widthMeasureSpec);
        int height = resolveSize((int) (headerHeight() + weekHeight() + 6 * 44 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                tap(event.getX(), event.getY());
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Only taps change the month here. The library pages between months with a horizontal swipe,
     * which this view does not handle.
     */
    private void tap(float x, float y) {
        float width = getWidth();
        if (y < headerHeight()) {
            if (x < width / 4f) {
                step(-1);
            } else if (x > width * 3f / 4f) {
                step(1);
            }
            return;
        }
        if (yearMode) {
            float cellHeight = (getHeight() - headerHeight()) / 4f;
            int index = (int) ((y - headerHeight()) / cellHeight) * 3 + (int) (x / (width / 3f));
            if (index >= 0 && index < 12) {
                showMonth(yearModeYear, index + 1);
            }
            return;
        }
        float top = headerHeight() + weekHeight();
        if (y < top) {
            return;
        }
        float cellHeight = (getHeight() - top) / 6f;
        int cell = (int) ((y - top) / cellHeight) * 7 + (int) (x / (width / 7f));
        int dayOfMonth = cell - firstWeekDay() + 1;
        if (dayOfMonth >= 1 && dayOfMonth <= daysInMonth()) {
            selectedDay = dayOfMonth;
            invalidate();
            notifySelect(true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float header = headerHeight();
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        float baseline = header / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText("\u2039", width / 8f, baseline, textPaint);
        canvas.drawText("\u203A", width * 7f / 8f, baseline, textPaint);
        String title = yearMode ? String.valueOf(yearModeYear) : MONTHS[shownMonth - 1] + " " + shownYear;
        canvas.drawText(title, width / 2f, baseline, textPaint);
        textPaint.setTypeface(Typeface.DEFAULT);

        if (yearMode) {
            float cellWidth = width / 3f;
            float cellHeight = (getHeight() - header) / 4f;
            for (int i = 0; i < 12; i++) {
                float cx = (i % 3 + 0.5f) * cellWidth;
                float cy = header + (i / 3 + 0.5f) * cellHeight;
                textPaint.setColor(yearModeYear == shownYear && i + 1 == shownMonth ? Color.BLUE : Color.DKGRAY);
                canvas.drawText(SHORT_MONTHS[i], cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
            }
            return;
        }

        float cellWidth = width / 7f;
        textPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_DAYS[i], (i + 0.5f) * cellWidth,
                    header + weekHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
        float top = header + weekHeight();
        float cellHeight = (getHeight() - top) / 6f;
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        int first = firstWeekDay();
        int days = daysInMonth();
        for (int d = 1; d <= days; d++) {
            int cell = first + d - 1;
            float cx = (cell % 7 + 0.5f) * cellWidth;
            float cy = top + (cell / 7 + 0.5f) * cellHeight;
            Calendar scheme = schemes.get(day(d).toString());
            if (scheme != null) {
                markPaint.setStyle(Paint.Style.FILL);
                markPaint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(cx, cy, radius, markPaint);
            }
            if (d == selectedDay) {
                markPaint.setStyle(Paint.Style.STROKE);
                markPaint.setStrokeWidth(2 * density);
                markPaint.setColor(Color.DKGRAY);
                canvas.drawCircle(cx, cy, radius, markPaint);
            }
            boolean today = shownYear == curYear && shownMonth == curMonth && d == curDay;
            textPaint.setColor(scheme != null ? Color.WHITE : Color.BLACK);
            textPaint.setTypeface(today ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(String.valueOf(d), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
        textPaint.setTypeface(Typeface.DEFAULT);
    }
}
