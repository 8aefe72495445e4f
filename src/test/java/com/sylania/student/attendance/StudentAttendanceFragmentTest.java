/*
 * Checks the attendance screen in MainActivity's frame: the current month's counts, the colours
 * marked on the calendar, month paging, error states and a parent switching child. open loads the
 * fragment and waits until its animator leaves child 0, the loading state. view looks an id up
 * only while the frame holds StudentAttendanceFragment and returns null otherwise, so waits stay
 * false until the fragment is shown. Animator child 1 holds the month's data, and child 2 holds
 * the error or empty message.
 */
package com.sylania.student.attendance;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.haibin.calendarview.Calendar;
import com.sylania.AppTest;
import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.SylaNiaApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class StudentAttendanceFragmentTest extends AppTest {

    /**
     * Set by open and read by view, so open must run first in each test.
     */
    private MainActivity activity;

    /** Opens Attendance and waits until the calendar's first month has loaded. */
    private void open() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.LoadFragment(new StudentAttendanceFragment());
        // The null check comes first because shown() would throw on a null view before the
        // fragment is attached.
        waitFor(() -> view(R.id.viewAnimator) != null && shown() != 0);
    }

    private View view(int id) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        return fragment instanceof StudentAttendanceFragment ? fragment.getView().findViewById(id) : null;
    }

    private int shown() {
        return ((ViewAnimator) view(R.id.viewAnimator)).getDisplayedChild();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int mark(int day) {
        // Marks are keyed by day of the current month, so the key takes today's year and month.
        // java.util months start at 0 and this calendar's at 1, hence the plus one.
        java.util.Calendar today = java.util.Calendar.getInstance();
        Calendar key = new Calendar();
        key.setYear(today.get(java.util.Calendar.YEAR));
        key.setMonth(today.get(java.util.Calendar.MONTH) + 1);
        key.setDay(day);
        // schemes is a field of the calendar view, read by reflection. Its keys are the toString
        // form of each day's calendar.
        Map<String, Calendar> schemes = ReflectionHelpers.getField(view(R.id.calendarView), "schemes");
        return schemes.get(key.toString()).getSchemeColor();
    }

    /** Taps the calendar's header end: left = previous month, right = next. */
    private void tapHeader(boolean left) throws Exception {
        View calendar = view(R.id.calendarView);
        float x = left ? 10 : calendar.getWidth() - 10;
        // A down and an up at the same point, 10 px in from the chosen edge, make one tap on the
        // header.
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        // Right after the tap the fragment is back in loading; the wait then lasts until the new
        // month's answer arrives.
        assertEquals(0, shown());
        waitFor(() -> shown() != 0);
    }

    @Test
    public void showsCurrentMonthMarksTotalsAndRemarks() throws Exception {
        signIn("Student", "S", "asha", "asha123");
        open();
        screenshot(activity, "student_attendance");
        assertEquals(1, shown());
        assertEquals("07", text(R.id.txt_present));
        assertEquals("01", text(R.id.txt_absent));
        assertEquals("01", text(R.id.txt_leave_days));
        assertEquals("02", text(R.id.txt_holidays));
        // 9 equals 7 present plus 1 absent plus 1 leave day; the 2 holidays are left out.
        assertEquals("Total Working Days : 9", text(R.id.txt_working_days));
        assertEquals(View.VISIBLE, view(R.id.txt_holidays_lbl).getVisibility());
        assertEquals(2, ((RecyclerView) view(R.id.recyclerView)).getAdapter().getItemCount());
        // Days 1, 4, 6 and 8 each carry a different scheme colour.
        assertEquals(0xFF43A047, mark(1));
        assertEquals(0xFFE53935, mark(4));
        assertEquals(0xFFFF6A32, mark(6));
        assertEquals(0xFFD7C949, mark(8));
    }

    @Test
    public void monthChangeReloadsAndEmptyMonthShowsEmptyView() throws Exception {
        signIn("Student", "S", "asha", "asha123");
        open();
        tapHeader(true);
        // The previous month holds no days, so state 2 shows the nothing_here text.
        assertEquals(2, shown());
        assertEquals(activity.getString(R.string.nothing_here), text(R.id.txt_error));
        tapHeader(false);
        // Paging forward again reloads the current month and its counts.
        assertEquals(1, shown());
        assertEquals("07", text(R.id.txt_present));
        // The same month a year on holds no days: the request names the year too.
        for (int i = 0; i < 12; i++)
            tapHeader(false);
        assertEquals(2, shown());
    }

    @Test
    public void unreachableServerShowsNoInternet() throws Exception {
        signIn("Student", "S", "asha", "asha123");
        server.stop();
        open();
        assertEquals(2, shown());
        assertEquals(activity.getString(R.string.no_internet), text(R.id.txt_error));
    }

    @Test
    public void parentSwitchingChildLoadsThatChildsAttendance() throws Exception {
        signIn("Parent", "P", "9876543210", "parent123");
        SylaNiaApp.getInstance().saveStudentID(101);
        open();
        assertEquals("07", text(R.id.txt_present));

        activity.findViewById(R.id.rl_child).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView children = dialog.findViewById(R.id.recyclerView);
        waitFor(() -> children.getChildCount() == 2);
        children.getChildAt(1).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits on the present count rather than the animator, since the reload happens while data
        // is already shown. 03 is child 102's count.
        waitFor(() -> "03".equals(text(R.id.txt_present)));
        assertEquals(102, SylaNiaApp.getInstance().getStudentID());
        assertEquals("Total Working Days : 4", text(R.id.txt_working_days));
        // Child 102 has no holidays in the month, so the holidays label is hidden.
        assertEquals(View.GONE, view(R.id.txt_holidays_lbl).getVisibility());
    }
}
