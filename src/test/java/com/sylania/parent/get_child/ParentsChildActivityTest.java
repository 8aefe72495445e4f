/*
 * Exercises the parent's child picker in two places: as ParentsChildActivity right after sign-in,
 * and as the dialog opened from MainActivity's header. pickSecondChild waits on the latest dialog
 * until its animator shows the list and two rows are laid out. It then picks Rohan Patel in row 1
 * and confirms with the positive button. Finally it checks that SylaNiaApp holds student 102 and
 * that child's photo URL from the test server.
 */
package com.sylania.parent.get_child;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.sylania.AppTest;
import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.SylaNiaApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ParentsChildActivityTest extends AppTest {

    /** Waits for the child picker to list the children, checks them and picks the second. */
    private void pickSecondChild() throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Animator child 1 is the list state; rows are read only after it shows.
        waitFor(() -> ((ViewAnimator) dialog.findViewById(R.id.viewAnimator)).getDisplayedChild() == 1);
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        waitFor(() -> {
            // Advances the looper 20 ms per check so the RecyclerView can lay out its rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() == 2;
        });
        View row = list.getChildAt(1);
        assertEquals("Rohan Patel", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        row.performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(102, SylaNiaApp.getInstance().getStudentID());
        // The photo is saved as the full URL the test server gives for student_102.png.
        assertEquals(server.fileUrl("student_102.png"), SylaNiaApp.getInstance().getPhoto());
    }

    @Test
    public void pickedChildIsSavedAndMainOpens() throws Exception {
        signIn("Parent", "P", "9876543210", "parent123");
        // The type extra, Fee, must reach MainActivity after the pick.
        Activity activity = Robolectric.buildActivity(ParentsChildActivity.class, new Intent().putExtra("type", "Fee")).setup().get();
        pickSecondChild();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Fee", intent.getStringExtra("type"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void headerPickerSwitchesChildAndShowsPhoto() throws Exception {
        signIn("Parent", "P", "9876543210", "parent123");
        SylaNiaApp.getInstance().saveStudentID(101);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The header's child area opens the same picker as a dialog. Idling lets it show before
        // pickSecondChild takes the latest dialog.
        activity.findViewById(R.id.rl_child).performClick();
        ShadowLooper.idleMainLooper();
        pickSecondChild();
        ImageView photo = activity.findViewById(R.id.img_child_image);
        // The header image is ready once Glide has set its drawable from the saved photo URL.
        waitFor(() -> photo.getDrawable() instanceof GlideDrawable);
        screenshot(activity, "parent_header");
    }
}
