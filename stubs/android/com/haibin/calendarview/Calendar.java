// STAND-IN for the com.haibin:calendarview library, which no registry serves. Written from the
// calls StudentAttendanceFragment makes; only those members (and what CalendarView needs) exist.
package com.haibin.calendarview;

/**
 * One day of the calendar (month 1-12) with an optional scheme colour.
 * toString() gives "yyyyMMdd", the key of the map passed to CalendarView.setSchemeDate.
 */
public class Calendar {
    private int year;
    private int month;
    private int day;
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /** The stand-in draws no mark text, so the text is not kept. */
    public void setScheme(String scheme) {
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d%02d%02d", year, month, day);
    }
}
