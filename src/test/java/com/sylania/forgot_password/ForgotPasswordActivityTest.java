/*
 * Submits the forgot-password form and checks the toast, whether the activity finishes and the
 * password stored on the test server. reset builds the activity, picks a user type, enters a
 * username, taps reset and returns once a toast has appeared.
 */
package com.sylania.forgot_password;

import android.widget.EditText;

import com.sylania.AppTest;
import com.sylania.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ForgotPasswordActivityTest extends AppTest {

    /**
     * type is the position passed to chooseType. The caller reads the outcome from the latest
     * toast, since reset waits only for some toast to exist.
     */
    private ForgotPasswordActivity reset(int type, String username) throws Exception {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        chooseType(activity, type);
        ((EditText) activity.findViewById(R.id.et_user_name)).setText(username);
        activity.findViewById(R.id.btn_reset).performClick();
        ShadowLooper.idleMainLooper();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    @Test
    public void resetChangesPasswordAndCloses() throws Exception {
        ForgotPasswordActivity activity = reset(0, "asha");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your password has been reset"));
        assertTrue(activity.isFinishing());
        // The stored password no longer equals asha123; the new value itself is not checked.
        assertNotEquals("asha123", server.find("users", "username", "asha").get("password").getAsString());
    }

    @Test
    public void unknownUserStays() throws Exception {
        // Type 3 with the same username finds no user: the toast is the nothing_here text, the
        // screen stays open and the password is unchanged.
        ForgotPasswordActivity activity = reset(3, "asha");
        assertEquals(activity.getString(R.string.nothing_here), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("asha123", server.find("users", "username", "asha").get("password").getAsString());
    }
}
