/*
 * Robolectric tests of the student's unit-test list screen and the screens it leads to. Each test
 * signs in, then reaches StudentUnitTestFragment, either by starting MainActivity with a "type"
 * extra or by loading the fragment directly. It waits until the fragment's ViewAnimator leaves
 * child 0, then checks what follows: the list (child 1), the error text (child 2), the details
 * activity, the result and attachment dialogs, or the download service. The helpers fragment(),
 * view(), shown() and row() all look up through the current fragment's view, so they work only
 * after open() or an equal wait.
 */
package com.sylania.student.unit_test;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.google.gson.JsonObject;
import com.sylania.AppTest;
import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.common.dialog.attachments.ViewAttachmentsDialog;
import com.sylania.service.DownloadService;
import com.sylania.student.dialog.get_unit_test_result_dialog.GetUnitTestResultDialog;
import com.sylania.student.unit_test.details.StudentUnitTestDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudentUnitTestFragmentTest extends AppTest {

    private MainActivity activity;

    /** Opens Unit Test through the student's "UnitTest" notification route and waits for the list. */
    private void open() throws Exception {
        // setup() drives the activity through create, start and resume. The fragment transaction
        // is committed before the wait starts.
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "UnitTest")).setup().get();
        // Child 0 is the state before any load ends. Any other child means the load finished, with
        // either the list or the error view.
        waitFor(() -> fragment() != null && shown() != 0);
    }

    private Fragment fragment() {
        // This gives null while the frame holds another fragment or the view is not built yet. The
        // short-circuit in the wait lambdas relies on that, because view() and shown() throw on a
        // null fragment.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        return fragment instanceof StudentUnitTestFragment && fragment.getView() != null ? fragment : null;
    }

    private View view(int id) {
        return fragment().getView().findViewById(id);
    }

    private int shown() {
        return ((ViewAnimator) view(R.id.viewAnimator)).getDisplayedChild();
    }

    private View row(int pos) {
        // getChildAt indexes attached views on screen, not adapter positions. The two match here
        // because the list is never scrolled.
        return ((RecyclerView) view(R.id.recyclerView)).getChildAt(pos);
    }

    @Test
    public void listsTestsAndRowOpensDetails() throws Exception {
        signIn("Student", "S", "asha", "asha123");
        open();
        screenshot(activity, "student_unit_tests");
        // The title sits in the activity's toolbar, outside the fragment, so it is read from the
        // decor view.
        assertEquals(activity.getString(R.string.unit_test), text(activity.getWindow().getDecorView(), R.id.txt_title));
        assertEquals(1, shown());
        assertEquals(2, ((RecyclerView) view(R.id.recyclerView)).getAdapter().getItemCount());
        // The row's subject, date and total-marks texts are expected as one joined string, in that
        // order.
        assertEquals("Mathematics, 20 Nov 2026, Total Marks : 20", text(row(0), R.id.txt_subject, R.id.txt_date, R.id.txt_total_marks));
        // Only the first test has an attachment and a result.
        for (int id : new int[]{R.id.txt_attachment, R.id.txt_result}) {
            assertEquals(View.VISIBLE, row(0).findViewById(id).getVisibility());
            assertEquals(View.GONE, row(1).findViewById(id).getVisibility());
        }

        // Clicking the second row only records the started intent. That intent is then used to
        // build the details activity, so it receives exactly the extras the row sent.
        row(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudentUnitTestDetailsActivity.class.getName(), intent.getComponent().getClassName());
        StudentUnitTestDetailsActivity details = Robolectric.buildActivity(StudentUnitTestDetailsActivity.class, intent).setup().get();
        screenshot(details, "student_unit_test_details");
        assertEquals("Science, 04 Dec 2026, 25, Plants and their parts, chapter 5.",
                text(details.getWindow().getDecorView(), R.id.txt_subject, R.id.txt_date, R.id.txt_total_marks, R.id.txt_description));
        // The back image is expected to finish the details activity.
        details.findViewById(R.id.img_back).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void swipeRefreshReloadsTheList() throws Exception {
        signIn("Student", "S", "asha", "asha123");
        open();
        // A third test is added to the server's unit_tests table after the first load. The count
        // can only move from 2 to 3 if onRefresh really fetches again.
        JsonObject test = new JsonObject();
        test.addProperty("unit_test_id", 9);
        test.addProperty("class_id", 1);
        test.addProperty("sub_id", 3);
        test.addProperty("unit_test_date", "2026-12-11");
        test.addProperty("total_marks", 10);
        server.table("unit_tests").add(test);

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view(R.id.swipe);
        // The refreshing flag is set by hand and onRefresh is called directly, in place of a drag
        // gesture. The cast requires the fragment to implement OnRefreshListener.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) fragment()).onRefresh();
        // While the reload runs, the animator stays on the list rather than going back to child 0.
        assertEquals(1, shown());
        // The fragment clears the refreshing flag when the reload ends, so this wait marks the
        // moment the new rows are bound.
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(3, ((RecyclerView) view(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void studentWithoutTestsSeesEmptyView() throws Exception {
        signIn("Parent", "P", "9876543210", "parent123");
        // A parent account sees the selected child's tests, so a student ID is saved before the
        // fragment loads.
        SylaNiaApp.getInstance().saveStudentID(102);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.LoadFragment(new StudentUnitTestFragment());
        waitFor(() -> fragment() != null && shown() != 0);
        assertEquals(2, shown());
        assertEquals(activity.getString(R.string.nothing_here), text(view(R.id.viewAnimator), R.id.txt_error));
    }

    @Test
    public void unreachableServerShowsNoInternet() throws Exception {
        signIn("Student", "S", "asha", "asha123");
        // With the server stopped, the request fails. The error child is expected to show
        // no_internet, not nothing_here, so an empty result and a failed call stay
        // distinguishable.
        server.stop();
        open();
        assertEquals(2, shown());
        assertEquals(activity.getString(R.string.no_internet), text(view(R.id.viewAnimator), R.id.txt_error));
    }

    @Test
    public void resultDialogShowsMarksAndRemark() throws Exception {
        signIn("Student", "S", "asha", "asha123");
        open();
        // The result link opens GetUnitTestResultDialog. The dialog loads its own data, so its
        // animator also starts on child 0 and needs its own wait.
        row(0).findViewById(R.id.txt_result).performClick();
        GetUnitTestResultDialog dialog = (GetUnitTestResultDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> ((ViewAnimator) dialog.findViewById(R.id.viewAnimator)).getDisplayedChild() != 0);
        // Marks are expected as obtained over total, then the remark.
        assertEquals("17 / 20, Good work, revise decimals.", text(dialog.getWindow().getDecorView(), R.id.txt_marks, R.id.txt_remark));
        dialog.findViewById(R.id.txt_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void attachmentIsDownloadedAndOpenedWhenPermitted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With both storage permissions granted up front, the attachment click opens the dialog at
        // once. The refused-permission test leaves them out.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("Student", "S", "asha", "asha123");
        open();
        row(0).findViewById(R.id.txt_attachment).performClick();
        ViewAttachmentsDialog dialog = (ViewAttachmentsDialog) ShadowDialog.getLatestDialog();
        TextView attachment = dialog.findViewById(R.id.txt_attachment);
        assertEquals("unit_test_1.txt", attachment.getText().toString());
        attachment.performClick();
        // Tapping the file name starts DownloadService with the role's folder name and the
        // server's link for that file.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals("Student", service.getStringExtra("folder_name"));
        assertEquals(server.fileUrl("unit_test_1.txt"), service.getStringExtra("download_link"));

        // Robolectric only records started services, so the service is built and run here.
        // startCommand takes flags 0 and start ID 1.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        // Once the download ends, the service is expected to start an ACTION_VIEW activity for the
        // file.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        // The file is expected in the external files directory, under the folder_name sent in the
        // intent.
        File file = new File(app.getExternalFilesDir(null), "Student/unit_test_1.txt");
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("Subject: Mathematics"));
        dialog.getButton(ViewAttachmentsDialog.BUTTON_POSITIVE).performClick();
        // A dialog button's dismiss is queued on the main looper, so the looper is idled before
        // isShowing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void refusedPermissionAsksToAllowIt() throws Exception {
        signIn("Student", "S", "asha", "asha123");
        open();
        row(0).findViewById(R.id.txt_attachment).performClick();
        // Without granted permissions the click requests them instead of opening the dialog. The
        // test answers that request itself, with one denied result per requested permission.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.please_allow_permission), ShadowToast.getTextOfLatestToast());
        // After the refusal, no download may have been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
    }
}
