/*
 * Starts the splash screen against the test server and follows it either to the next screen or to
 * an alert. next advances the main looper in 100 ms steps until a started activity appears, then
 * checks that at least 2 s passed and that the splash is finishing. alert waits until the latest
 * dialog is an AlertViewDialog. The tests cover a signed-out and a signed-in start with a server
 * version that is not newer, a newer version that blocks with a required-update dialog, and a
 * stopped server.
 */
package com.sylania.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.sylania.AppTest;
import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.common.dialog.alert.AlertViewDialog;
import com.sylania.select_school.SelectSchoolActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {

    private SplashActivity start() {
        // The type extra, Notice, must be passed on unchanged to whichever screen follows.
        return Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("type", "Notice")).setup().get();
    }

    /** Lets the clock run in 100 ms steps until the splash starts a screen, at least 2 s later. */
    private Intent next(SplashActivity activity) throws Exception {
        long start = SystemClock.uptimeMillis();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        // SystemClock is advanced by the idled looper, so this measures the splash delay on the
        // scheduler's clock rather than in real time.
        assertTrue(SystemClock.uptimeMillis() - start >= 2000);
        assertTrue(activity.isFinishing());
        // The peek above leaves the intent in place, while getNextStartedActivity takes it, so a
        // later call sees only newer starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static AlertViewDialog alert() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertViewDialog);
        return (AlertViewDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog) {
        // The alert's message sits in the view with id txt inside the dialog.
        return ((TextView) dialog.findViewById(R.id.txt)).getText().toString();
    }

    @Test
    public void currentVersionOpensSchoolsOrSignedInMain() throws Exception {
        // Not signed in, the splash goes to school selection.
        Intent intent = next(start());
        assertEquals(SelectSchoolActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Notice", intent.getStringExtra("type"));

        // After signing in, the same start leads to MainActivity instead.
        signIn("Student", "S", "asha", "asha123");
        // A version in three parts is compared part by part; 1.1.0 is not newer than 1.1.
        server.data().addProperty("version", "1.1.0");
        intent = next(start());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Notice", intent.getStringExtra("type"));
    }

    @Test
    public void higherVersionAsksToUpdate() throws Exception {
        signIn("Student", "S", "asha", "asha123");
        // 1.10 comes after 1.9, so it is newer than 1.1.
        server.data().addProperty("version", "1.10");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        AlertViewDialog dialog = alert();
        assertEquals(activity.getString(R.string.update_app), text(dialog));
        // The update is required: its dialog shows no cancel button, and it is still there after
        // the user switches away and back.
        assertEquals(View.GONE, dialog.findViewById(R.id.txt_cancel).getVisibility());
        // Takes the activity through pause, stop, restart, start and resume, as when the user
        // switches away and back.
        controller.pause().stop().restart().start().resume();
        assertTrue(dialog.isShowing());
        // Three seconds pass, beyond the 2 s splash delay, yet no screen is started while the
        // dialog is waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(activity).peekNextStartedActivity());

        dialog.findViewById(R.id.txt_ok).performClick();
        // Confirming the update clears the saved credential and opens the store page for this
        // package.
        assertNull(SylaNiaApp.getInstance().getCredential());
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void unreachableServerShowsNoInternetAndCloses() throws Exception {
        // With the server stopped the splash never gets a version, so the no_internet alert shows.
        // OK then only finishes the activity, with no next screen.
        server.stop();
        SplashActivity activity = start();
        AlertViewDialog dialog = alert();
        assertEquals(activity.getString(R.string.no_internet), text(dialog));
        dialog.findViewById(R.id.txt_ok).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
