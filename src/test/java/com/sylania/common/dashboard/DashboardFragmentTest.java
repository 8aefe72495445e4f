/*
 * Tests DashboardFragment for each role. check() opens MainActivity, reads the first section's
 * tiles and the notice pager count, and asserts which labels are present and absent. It then opens
 * one tile, which must put its fragment in R.id.frame, set the title to its label and turn the
 * profile image into a visible go-back button. Back must restore the dashboard, its title and the
 * show-profile description, and the grid must load again. Each test signs in as a different role
 * first, and the admin test empties the notices to check an empty pager.
 */
package com.sylania.common.dashboard;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.sylania.AppTest;
import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.admin.notice.AdminNoticeBoardsFragment;
import com.sylania.app.SylaNiaApp;
import com.sylania.student.homework.StudentHomeWorkFragment;
import com.sylania.student.syllabus.StudentSyllabusFragment;
import com.sylania.teacher.syllabus.TeacherSyllabusFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DashboardFragmentTest extends AppTest {

    /**
     * check() sets this field, and the tests read it afterwards for the pager and profile-image
     * checks.
     */
    private MainActivity activity;

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The tiles of the first section, bound as the grid binds them. */
    private List<View> tiles() throws Exception {
        // The grid appears only after the dashboard loads, so the helper waits for it.
        waitFor(() -> activity.findViewById(R.id.rv_tiles) != null);
        RecyclerView grid = activity.findViewById(R.id.rv_tiles);
        List<View> tiles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Holders are created and bound straight from the adapter, not taken from laid-out
            // children. Every adapter position therefore gets a view whether or not it is on
            // screen, and view type 0 is used for each one.
            RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
            grid.getAdapter().bindViewHolder(holder, i);
            tiles.add(holder.itemView);
        }
        return tiles;
    }

    private static String label(View tile) {
        return ((TextView) tile.findViewById(R.id.txt_tile)).getText().toString();
    }

    /**
     * Opens the dashboard and checks the section, the notices, that the role's tiles (and no
     * others) are there, and that the tile labelled open opens screen and back returns.
     */
    private void check(String section, int notices, String open, Class<?> screen, String[] has, String[] hasNot) throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<View> tiles = tiles();
        assertEquals(section, text(R.id.txt_section));
        assertEquals(notices, ((ViewPager) activity.findViewById(R.id.vpNotices)).getAdapter().getCount());
        List<String> labels = new ArrayList<>();
        for (View tile : tiles)
            labels.add(label(tile));
        for (String label : has)
            assertTrue(label, labels.contains(label));
        for (String label : hasNot)
            assertFalse(label, labels.contains(label));

        // indexOf returns -1 when open is not a label, and get then throws, so the opened tile
        // must be among the tiles.
        tiles.get(labels.indexOf(open)).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isInstance(shown()));
        assertEquals(open, text(R.id.txt_title));
        // The same ImageView serves as profile button and back button, and its content description
        // shows which role it has.
        ImageView back = activity.findViewById(R.id.img_profile);
        assertEquals(activity.getString(R.string.go_back), back.getContentDescription());
        assertEquals(View.VISIBLE, back.getVisibility());

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof DashboardFragment);
        assertEquals(activity.getString(R.string.dashboard), text(R.id.txt_title));
        assertEquals(activity.getString(R.string.show_profile), back.getContentDescription());
        // Calling tiles() again waits for the grid to return after the back press.
        tiles();
    }

    @Test
    public void studentWithNoticePager() throws Exception {
        signIn("Student", "S", "asha", "asha123");
        check("Academics", 2, "Syllabus", StudentSyllabusFragment.class,
                new String[]{"Attendance", "Fees History", "Change Password"}, new String[]{"Unit Test", "Parent Contact"});
        // The student has two notices, so next moves the pager to page 1 and prev moves it back to
        // 0.
        ViewPager pager = activity.findViewById(R.id.vpNotices);
        activity.findViewById(R.id.img_next).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.img_prev).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, pager.getCurrentItem());
        screenshot(activity, "dashboard_student");
    }

    @Test
    public void parent() throws Exception {
        signIn("Parent", "P", "9876543210", "parent123");
        // The parent test saves student id 101 as the chosen child before the dashboard opens.
        SylaNiaApp.getInstance().saveStudentID(101);
        check("Academics", 2, "Homework", StudentHomeWorkFragment.class,
                new String[]{"Attendance", "Unit Test", "Fees History"}, new String[]{"Parent Contact"});
    }

    @Test
    public void teacher() throws Exception {
        signIn("Teacher", "T", "mehta", "mehta123");
        check("Academics", 1, "Syllabus", TeacherSyllabusFragment.class,
                new String[]{"Attendance", "Parent Contact", "Upload Exam Result"}, new String[]{"Fees History"});
    }

    @Test
    public void admin() throws Exception {
        signIn("Teacher", "T", "admin", "admin123");
        // With no notices the pager is empty and the tiles still show.
        server.data().add("notices", new JsonArray());
        check("Reports", 0, "Notice Board", AdminNoticeBoardsFragment.class,
                new String[]{"Report Download", "Time Table", "Student Attendance"}, new String[]{"Attendance"});
        // For admin the profile image is INVISIBLE once back on the dashboard.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.img_profile).getVisibility());
    }
}
