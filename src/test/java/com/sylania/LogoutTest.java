/*
 * Signs a student in, opens MainActivity and drives its logout confirmation dialog twice. Cancel
 * must close the dialog and leave the credential and the activity in place. OK must start
 * SelectSchoolActivity, clear the stored credential and login type, and finish MainActivity.
 */
package com.sylania;

import android.app.Dialog;

import com.sylania.app.SylaNiaApp;
import com.sylania.select_school.SelectSchoolActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LogoutTest extends AppTest {

    @Test
    public void cancelKeepsSessionAndOkSignsOut() throws Exception {
        signIn("Student", "S", "asha", "asha123");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.img_logout).performClick();
        // The dialog is shown through the main looper, so the looper is idled before the latest
        // dialog is fetched.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNotNull(SylaNiaApp.getInstance().getCredential());
        // Cancel must start nothing. Peeking leaves the started-activity queue as it is for the
        // check after OK.
        assertNull(shadowOf(activity).peekNextStartedActivity());

        activity.findViewById(R.id.img_logout).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        // The next screen is not started at once after OK, so the test waits for a started intent
        // before reading it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SelectSchoolActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(SylaNiaApp.getInstance().getCredential());
        assertEquals("", SylaNiaApp.getInstance().getLoginType());
        assertTrue(activity.isFinishing());
    }
}
