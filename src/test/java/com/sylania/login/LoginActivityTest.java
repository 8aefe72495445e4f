/*
 * Signs in through LoginActivity for each user type against the test server. login builds the
 * activity with a school id in the object extra and Exam as the type, picks the type unless it is
 * negative, fills both fields, clicks login and idles the looper. next waits for a started
 * activity and checks that Exam was passed on. The tests check where each user type lands and what
 * SylaNiaApp then holds. They also check that a wrong password or wrong school shows the server's
 * message and saves nothing, and that empty fields are refused.
 */
package com.sylania.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.sylania.AppTest;
import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.parent.get_child.ParentsChildActivity;
import com.sylania.server.CREDENTIAL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /*
     * ButterKnife's click listeners ignore clicks until a posted runnable has run, so every click
     * is followed by idling the main looper.
     */

    private LoginActivity login(int school, int type, String username, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("object", school).putExtra("type", "Exam")).setup().get();
        // A negative type leaves the user type unchosen, which emptyFieldsAreRefused uses to reach
        // the type check.
        if (type >= 0)
            chooseType(activity, type);
        ((EditText) activity.findViewById(R.id.et_user_name)).setText(username);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private Intent next(Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Exam", intent.getStringExtra("type"));
        return intent;
    }

    @Test
    public void studentTeacherAndAdminOpenMain() throws Exception {
        // Type 0 with asha is a student: SylaNiaApp saves the Student login type and student id
        // 101.
        assertEquals(MainActivity.class.getName(), next(login(1, 0, "asha", "asha123")).getComponent().getClassName());
        assertEquals("Student", SylaNiaApp.getInstance().getLoginType());
        assertEquals(101, SylaNiaApp.getInstance().getStudentID());

        // Type 1 is staff; mehta is saved as a teacher with id 301.
        next(login(1, 1, "mehta", "mehta123"));
        assertEquals("Teacher", SylaNiaApp.getInstance().getLoginType());
        assertEquals(301, SylaNiaApp.getInstance().getTeacherID());

        // The admin signs in as staff and gets an admin id but no teacher id: the admin dashboard.
        next(login(1, 1, "admin", "admin123"));
        CREDENTIAL credential = SylaNiaApp.getInstance().getCredential();
        assertEquals(1, credential.getAdmin_id());
        assertEquals(0, credential.getTeacher_id());
        // A fresh MainActivity reads the saved credential. Its section label appears only after
        // creation, so it is waited for; for the admin it reads reports.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.txt_section) != null);
        assertEquals(main.getString(R.string.reports), ((TextView) main.findViewById(R.id.txt_section)).getText().toString());
    }

    @Test
    public void parentGoesToChildPicker() throws Exception {
        assertEquals(ParentsChildActivity.class.getName(), next(login(1, 2, "9876543210", "parent123")).getComponent().getClassName());
        assertEquals("Parent", SylaNiaApp.getInstance().getLoginType());
        assertEquals("9876543210", SylaNiaApp.getInstance().getMobileNo());
    }

    @Test
    public void wrongPasswordOrSchoolShowsServerMessage() throws Exception {
        // School 1 with a wrong password and school 2 with asha's right password both fail, so a
        // login only succeeds with the right school and the right password together.
        for (int school : new int[]{1, 2}) {
            // Clears toasts from the previous round, so the wait below sees only this round's
            // message.
            ShadowToast.reset();
            LoginActivity activity = login(school, 0, "asha", school == 1 ? "wrong" : "asha123");
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        assertNull(SylaNiaApp.getInstance().getCredential());
    }

    @Test
    public void emptyFieldsAreRefused() {
        // No waiting here: each refusal's toast is already shown when login returns, before any
        // request is made.
        LoginActivity activity = login(1, -1, "asha", "asha123");
        assertEquals(activity.getString(R.string.please_select_user_type), ShadowToast.getTextOfLatestToast());
        activity = login(1, 0, "", "asha123");
        assertEquals(activity.getString(R.string.please_enter_username), ShadowToast.getTextOfLatestToast());
        activity = login(1, 0, "asha", "");
        assertEquals(activity.getString(R.string.please_enter_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
