/*
 * Tests AdminTimeTableFragment as admin: the class picker depends on the standard picker, a new
 * standard clears the chosen class, and the day list loads from the server's timetable table. The
 * ViewAnimator's displayed child shows the state, with 1 for the list and 2 for an error text such
 * as nothing_here or no_internet. A pull to refresh is simulated by setting the SwipeRefreshLayout
 * refreshing, calling onRefresh() directly, and waiting until refreshing ends.
 */
package com.sylania.admin.time_table;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ViewAnimator;

import com.sylania.AppTest;
import com.sylania.MainActivity;
import com.sylania.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdminTimeTableFragmentTest extends AppTest {

    private MainActivity activity;
    private View root;

    private void open() throws Exception {
        signIn("Teacher", "T", "admin", "admin123");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.LoadFragment(new AdminTimeTableFragment());
        ShadowLooper.idleMainLooper();
        // root is the frame container that holds the fragment's view.
        root = activity.findViewById(R.id.frame);
    }

    @Test
    public void classNeedsStandardAndNewStandardResetsClass() throws Exception {
        open();
        // Before any standard is chosen, tapping class only shows a toast.
        root.findViewById(R.id.txt_class).performClick();
        assertEquals(activity.getString(R.string.please_select_standard), ShadowToast.getTextOfLatestToast());

        pick(root.findViewById(R.id.txt_standard), 1);
        assertEquals("Standard 6", text(root, R.id.txt_standard));
        // Reopening the picker must show the chosen row's radio button checked and the other row's
        // unchecked. The negative button closes it without choosing again.
        AlertDialog again = openPicker(root.findViewById(R.id.txt_standard));
        RecyclerView standards = again.findViewById(R.id.recyclerView);
        assertFalse(((RadioButton) row(standards, 0).findViewById(R.id.radio_btn)).isChecked());
        assertTrue(((RadioButton) row(standards, 1).findViewById(R.id.radio_btn)).isChecked());
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // Standard 6's only class has no time table.
        pick(root.findViewById(R.id.txt_class), 0);
        assertEquals("6-A", text(root, R.id.txt_class));
        waitFor(() -> ((ViewAnimator) root.findViewById(R.id.viewAnimator)).getDisplayedChild() == 2);
        assertEquals(activity.getString(R.string.nothing_here), text(root, R.id.txt_error));

        pick(root.findViewById(R.id.txt_standard), 0);
        // Choosing another standard puts the class label back to its hint, R.string.class_id.
        assertEquals(activity.getString(R.string.class_id), text(root, R.id.txt_class));
        // The old class goes with its label: a refresh asks for nothing until a class is picked.
        List<Map<String, String>> asked = new ArrayList<>();
        // The replaced route records any request and fails it. An empty list afterwards proves the
        // refresh sent none, while the spinner must still stop.
        server.route("get_admin_time_table", params -> {
            asked.add(params);
            throw new IllegalStateException("no class picked");
        });
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipe);
        swipe.setRefreshing(true);
        ((AdminTimeTableFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertTrue(asked.isEmpty());
    }

    @Test
    public void classShowsEveryDayAndRefreshReloads() throws Exception {
        open();
        pick(root.findViewById(R.id.txt_standard), 0);
        pick(root.findViewById(R.id.txt_class), 0);
        ViewAnimator animator = root.findViewById(R.id.viewAnimator);
        // Child 1 is the list, so reaching it means the table has loaded.
        waitFor(() -> animator.getDisplayedChild() == 1);
        screenshot(activity, "admin_time_table");
        // 5-A has six days, Saturday last with its one period.
        RecyclerView days = root.findViewById(R.id.recyclerView);
        assertEquals(6, days.getAdapter().getItemCount());
        View saturday = row(days, 5);
        // Only Saturday's first period row is read, and its time, subject and teacher are compared
        // as one comma-joined string.
        View period = ((ViewGroup) saturday.findViewById(R.id.ll_periods)).getChildAt(0);
        assertEquals("Saturday", text(saturday, R.id.txt_day));
        assertEquals("08:00 - 08:40, Science, Kiran Joshi", text(period, R.id.txt_time, R.id.txt_subject, R.id.txt_teacher));

        // A pull to refresh reloads what the server has now.
        server.table("timetable").remove(5);
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipe);
        AdminTimeTableFragment fragment = (AdminTimeTableFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        swipe.setRefreshing(true);
        fragment.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(5, days.getAdapter().getItemCount());
        assertEquals("Friday", text(row(days, 4), R.id.txt_day));

        // With the server gone the refresh shows no_internet.
        server.stop();
        swipe.setRefreshing(true);
        fragment.onRefresh();
        waitFor(() -> animator.getDisplayedChild() == 2);
        assertEquals(activity.getString(R.string.no_internet), text(root, R.id.txt_error));
    }
}
