package com.sylania.common.home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sylania.AppTest;
import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.parent.get_child.ParentsChildActivity;
import com.sylania.server.HomeNoticesParams;
import com.sylania.server.HomeNoticesResponse;
import com.sylania.student.profile.StudentProfileFragment;
import com.sylania.teacher.manager.AppManager;
import com.sylania.teacher.manager.common.callbacks.CommonCallbacks;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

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
        SylaNiaApp.getInstance().saveStudentID(101);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        activity.LoadFragment(home);
        ShadowLooper.idleMainLooper();

        HomeNoticesParams params = new HomeNoticesParams();
        params.setUserType("S");
        params.setUserID(String.valueOf(SylaNiaApp.getInstance().getUserID()));
        params.setDateTime(SylaNiaApp.getInstance().currentDate());
        new AppManager().getCMInstance().getHomeNotices(params, new CommonCallbacks.GetHomeNoticesCallbacks() {
            @Override
            public void onHomeNoticesLoaded(HomeNoticesResponse response) {
                home.homeNoticesAdapter.addItems(response.getData());
            }

            @Override
            public void onHomeNoticesLoadFailedWithDeviceError(int errorCode) {
            }

            @Override
            public void onHomeNoticesLoadFailedWithServerError(String error) {
            }
        });
        ViewPager notices = activity.findViewById(R.id.rv_notices);
        waitFor(() -> notices.getChildCount() > 0);
        assertEquals(2, notices.getAdapter().getCount());
        screenshot(activity, "home");

        RecyclerView apps = activity.findViewById(R.id.rv_apps);
        assertEquals(activity.getString(R.string.change_child),
                ((TextView) apps.getChildAt(0).findViewById(R.id.txt_app_name)).getText().toString());
        apps.getChildAt(0).performClick();
        assertEquals(ParentsChildActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        apps.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof StudentProfileFragment);
        assertEquals(activity.getString(R.string.profile), ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
    }
}
