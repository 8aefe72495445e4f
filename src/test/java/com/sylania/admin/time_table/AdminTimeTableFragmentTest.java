package com.sylania.admin.time_table;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.sylania.AppTest;
import com.sylania.MainActivity;
import com.sylania.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdminTimeTableFragmentTest extends AppTest {

    private MainActivity activity;

    private void open() throws Exception {
        signIn("Teacher", "T", "admin", "admin123");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.LoadFragment(new AdminTimeTableFragment());
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the picker behind label and waits until it lists its rows. */
    public static AlertDialog openPicker(View label) throws Exception {
        ShadowLooper.idleMainLooper();
        label.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> ((ViewAnimator) dialog.findViewById(R.id.viewAnimator)).getDisplayedChild() == 1);
        return dialog;
    }

    /** The row view at pos of a list, bound as the list binds it. */
    public static View row(RecyclerView list, int pos) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    /** Picks row pos in the picker behind label and presses Select. */
    public static void pick(View label, int pos) throws Exception {
        AlertDialog dialog = openPicker(label);
        row((RecyclerView) dialog.findViewById(R.id.recyclerView), pos).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String column(int pos, int id, int period) {
        View column = row((RecyclerView) activity.findViewById(R.id.recyclerView), pos);
        View view = period < 0 ? column : ((ViewGroup) column.findViewById(R.id.ll_periods)).getChildAt(period);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void picksStandardAndClassAndShowsEveryDay() throws Exception {
        open();
        activity.findViewById(R.id.txt_class).performClick();
        assertEquals(activity.getString(R.string.please_select_standard), ShadowToast.getTextOfLatestToast());

        // Standard 6 -> its only class has no time table.
        pick(activity.findViewById(R.id.txt_standard), 1);
        assertEquals("Standard 6", text(R.id.txt_standard));
        AlertDialog again = openPicker(activity.findViewById(R.id.txt_standard));
        RecyclerView standards = again.findViewById(R.id.recyclerView);
        assertFalse(((RadioButton) row(standards, 0).findViewById(R.id.radio_btn)).isChecked());
        assertTrue(((RadioButton) row(standards, 1).findViewById(R.id.radio_btn)).isChecked());
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        pick(activity.findViewById(R.id.txt_class), 0);
        assertEquals("6-A", text(R.id.txt_class));
        ViewAnimator animator = activity.findViewById(R.id.viewAnimator);
        waitFor(() -> animator.getDisplayedChild() == 2);
        assertEquals(activity.getString(R.string.nothing_here), text(R.id.txt_error));

        // Standard 5 resets the class; 5-A has six days, Saturday last.
        pick(activity.findViewById(R.id.txt_standard), 0);
        assertEquals(activity.getString(R.string.class_id), text(R.id.txt_class));
        pick(activity.findViewById(R.id.txt_class), 0);
        waitFor(() -> animator.getDisplayedChild() == 1);
        RecyclerView days = activity.findViewById(R.id.recyclerView);
        assertEquals(6, days.getAdapter().getItemCount());
        assertEquals("Monday", column(0, R.id.txt_day, -1));
        assertEquals("08:00 - 08:40", column(0, R.id.txt_time, 0));
        assertEquals("Mathematics", column(0, R.id.txt_subject, 0));
        assertEquals("Anil Mehta", column(0, R.id.txt_teacher, 0));
        assertEquals("English", column(0, R.id.txt_subject, 1));
        assertEquals("Saturday", column(5, R.id.txt_day, -1));
        assertEquals("Science", column(5, R.id.txt_subject, 0));
        screenshot(activity, "admin_time_table");

        // A pull to refresh reloads what the server has now.
        server.table("timetable").remove(5);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);
        AdminTimeTableFragment fragment = (AdminTimeTableFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        swipe.setRefreshing(true);
        fragment.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("Friday", column(4, R.id.txt_day, -1));

        // With the server gone the refresh shows no_internet.
        server.stop();
        swipe.setRefreshing(true);
        fragment.onRefresh();
        waitFor(() -> animator.getDisplayedChild() == 2);
        assertEquals(activity.getString(R.string.no_internet), text(R.id.txt_error));
    }
}
