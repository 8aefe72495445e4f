/*
 * Opens school selection with Event as the type. It checks that tapping a school starts login for
 * that school and finishes the activity, and that a stopped server shows the no_internet error
 * state.
 */
package com.sylania.select_school;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.sylania.AppTest;
import com.sylania.R;
import com.sylania.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectSchoolActivityTest extends AppTest {

    private SelectSchoolActivity open() {
        return Robolectric.buildActivity(SelectSchoolActivity.class, new Intent().putExtra("type", "Event")).setup().get();
    }

    @Test
    public void tapOnSchoolOpensItsLogin() throws Exception {
        SelectSchoolActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter is set once the schools arrive; 100 ms more lets the list lay out its two
        // rows.
        waitFor(() -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("River Side School", ((TextView) row.findViewById(R.id.txt_school_name)).getText().toString());
        screenshot(activity, "select_school");

        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Row 1, River Side School, passes its id 2 in the object extra, the extra
        // LoginActivityTest uses for the school, together with the unchanged type.
        assertEquals(2, intent.getIntExtra("object", 0));
        assertEquals("Event", intent.getStringExtra("type"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreachableServerShowsNoInternet() throws Exception {
        server.stop();
        SelectSchoolActivity activity = open();
        ViewAnimator animator = activity.findViewById(R.id.viewAnimator);
        // Animator child 2 is the error state, whose text shows the no_internet message.
        waitFor(() -> animator.getDisplayedChild() == 2);
        assertEquals(activity.getString(R.string.no_internet), ((TextView) activity.findViewById(R.id.txt_error)).getText().toString());
    }
}
