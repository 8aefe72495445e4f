/*
 * Drives the home screen inside MainActivity as a signed-in parent with child 101 saved. The test
 * fetches the home notices itself, through the same API call keyed by the user id, and hands them
 * to the fragment's notices adapter. It then checks the pager's count and first title and taps the
 * first two app tiles. The first tile starts the child picker activity. The second replaces the
 * frame with the student profile and sets the toolbar title.
 */
package com.sylania.common.home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.sylania.AppTest;
import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.parent.get_child.ParentsChildActivity;
import com.sylania.student.profile.StudentProfileFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * HomeFragment in MainActivity's frame, for a parent: its tiles, the change-child tile and the
 * notices pager.
 */
public class HomeFragmentTest extends AppTest {

    @Test
    public void tilesOpenScreensAndNoticesFillThePager() throws Exception {
        signIn("Parent", "P", "9876543210", "parent123");
        // Saves child 101 before the activity is built, so the screen starts with that child
        // chosen.
        SylaNiaApp.getInstance().saveStudentID(101);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        activity.LoadFragment(home);
        ShadowLooper.idleMainLooper();

        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(SylaNiaApp.getInstance().getUserID()));
        // execute() runs the request synchronously on the test thread, and its data goes straight
        // into the fragment's adapter; the idle after it lets the pager lay out its pages.
        home.homeNoticesAdapter.addItems(SylaNiaApp.getInstance().getApi().getHomeNotices(map).execute().body().getData());
        ShadowLooper.idleMainLooper();
        ViewPager notices = activity.findViewById(R.id.rv_notices);
        // Two notices come from the test server's data, and the page at child 0 shows Annual Day.
        assertEquals(2, notices.getAdapter().getCount());
        assertEquals("Annual Day", text(notices.getChildAt(0), R.id.txt_notice_title));
        screenshot(activity, "home");

        RecyclerView apps = activity.findViewById(R.id.rv_apps);
        assertEquals(activity.getString(R.string.change_child), text(apps.getChildAt(0), R.id.txt_app_name));
        // Tile 0 is the change-child tile. Its click only records a started activity, so the next
        // start is checked without idling.
        apps.getChildAt(0).performClick();
        assertEquals(ParentsChildActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Tile 1 swaps a fragment in the frame, so the looper must be idled before the frame holds
        // StudentProfileFragment.
        apps.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof StudentProfileFragment);
        assertEquals(activity.getString(R.string.profile), text(activity.getWindow().getDecorView(), R.id.txt_title));
    }
}
