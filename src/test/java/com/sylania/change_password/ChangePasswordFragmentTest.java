/*
 * Tests ChangePasswordFragment for a signed-in student; submit() fills the old, new and confirm
 * fields and taps the button. A correct change shows the server's success toast and returns to
 * DashboardFragment, and signing in with the new password then works. A wrong old password keeps
 * the screen and shows the server's message. Empty or mismatched input is rejected straight away
 * with a string-resource toast.
 */
package com.sylania.change_password;

import android.widget.EditText;

import com.sylania.AppTest;
import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.common.dashboard.DashboardFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChangePasswordFragmentTest extends AppTest {

    private MainActivity open() throws Exception {
        signIn("Student", "S", "asha", "asha123");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.LoadFragment(new ChangePasswordFragment());
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void submit(MainActivity activity, String old, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) activity.findViewById(R.id.et_new_password)).setText(password);
        ((EditText) activity.findViewById(R.id.et_confirm_password)).setText(confirm);
        activity.findViewById(R.id.btn_change_password).performClick();
        // Idled so a validation toast is already posted when the caller reads it.
        ShadowLooper.idleMainLooper();
    }

    private static Object frame(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void changesPasswordThenGoesBackAndNewPasswordLogsIn() throws Exception {
        MainActivity activity = open();
        screenshot(activity, "change_password");
        submit(activity, "asha123", "asha456", "asha456");
        // The server's reply comes later, so the test waits for its message.
        waitFor(() -> "Password changed successfully".equals(ShadowToast.getTextOfLatestToast()));
        // A second idle runs what the reply queued, so the frame has switched before it is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(frame(activity) instanceof DashboardFragment);

        signIn("Student", "S", "asha", "asha456");
        // Signing in again with the new password proves the server stored the change.
        assertEquals(1, SylaNiaApp.getInstance().getCredential().getStatus());
    }

    @Test
    public void wrongOldPasswordShowsServerMessage() throws Exception {
        MainActivity activity = open();
        submit(activity, "nope", "asha456", "asha456");
        waitFor(() -> "Old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(frame(activity) instanceof ChangePasswordFragment);
    }

    @Test
    public void emptyFieldOrMismatchShowsToast() throws Exception {
        MainActivity activity = open();
        // An empty old password and a confirm that differs each give their own toast, read right
        // after the idle in submit().
        submit(activity, "", "asha456", "asha456");
        assertEquals(activity.getString(R.string.please_enter_old_password), ShadowToast.getTextOfLatestToast());
        submit(activity, "asha123", "asha456", "asha789");
        assertEquals(activity.getString(R.string.password_not_match), ShadowToast.getTextOfLatestToast());
    }
}
