/*
 * Checks the fee screen in MainActivity across payment, refresh, broadcast and receipt download
 * against the test server. StudentFeesFragment hosts its pages as child fragments, and page finds
 * the one of a given class whose view exists. view and text read ids inside that page. open waits
 * for the fee list page to reach animator child 1, its data state. pay opens the pay dialog, types
 * an amount and confirms, leaving the outcome in a toast or a payment attempt. The history page is
 * reached by moving the view pager to item 1.
 */
package com.sylania.student.fee_history;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.sylania.AppTest;
import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.change_password.ChangePasswordFragment;
import com.sylania.service.DownloadService;
import com.sylania.student.dialog.get_pay_fee_dialog.GetPayFeeDialog;
import com.sylania.student.fee_history.fragment.fees_history.StudentFeesHistoryFragment;
import com.sylania.student.fee_history.fragment.fees_to_pay.StudentFeeListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudentFeesFragmentTest extends AppTest {
    /**
     * Prefix that every amount text starts with.
     */
    private static final String RUPEE = "\u0930";

    private MainActivity open() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.LoadFragment(new StudentFeesFragment());
        waitFor(() -> page(activity, StudentFeeListFragment.class) != null
                && ((ViewAnimator) view(activity, StudentFeeListFragment.class, R.id.viewAnimator)).getDisplayedChild() == 1);
        return activity;
    }

    private static Fragment page(MainActivity activity, Class<?> type) {
        Fragment fees = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        // Pages without a view are skipped, so a null result means the page is not yet created.
        for (Fragment f : fees.getChildFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null)
                return f;
        return null;
    }

    private static View view(MainActivity activity, Class<?> page, int id) {
        // Throws if page finds nothing, so callers use it only after open or after waiting on
        // page.
        return page(activity, page).getView().findViewById(id);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) view(activity, StudentFeeListFragment.class, id)).getText().toString();
    }

    private static void pay(MainActivity activity, String amount) {
        view(activity, StudentFeeListFragment.class, R.id.txt_pay_fee).performClick();
        GetPayFeeDialog dialog = (GetPayFeeDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_amount)).setText(amount);
        dialog.findViewById(R.id.txt_ok).performClick();
    }

    @Test
    public void feeScreenShowsFirstFeeWithConcessionAndPie() throws Exception {
        signIn("Student", "S", "asha", "asha123");
        MainActivity activity = open();
        // One more idle lets the chart and texts settle before the screenshot.
        ShadowLooper.idleMainLooper();
        screenshot(activity, "student_fees");
        assertEquals(activity.getString(R.string.fees_history), ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Tuition Fees 2026-27", text(activity, R.id.txt_standard));
        assertEquals(RUPEE + "24000", text(activity, R.id.txt_total_fees));
        assertEquals("Total Paid(Cons. 2000)", text(activity, R.id.txt_paid_label));
        // 16000 paid and 8000 unpaid add up to the 24000 total.
        assertEquals(RUPEE + "16000", text(activity, R.id.txt_paid_fees));
        assertEquals(RUPEE + "8000", text(activity, R.id.txt_unpaid_fees));
        assertEquals(View.VISIBLE, view(activity, StudentFeeListFragment.class, R.id.txt_pay_fee).getVisibility());

        PieData data = ReflectionHelpers.getField(view(activity, StudentFeeListFragment.class, R.id.chart), "data");
        assertEquals("Paid", data.getDataSet().getEntries().get(0).getLabel());
        assertEquals("UnPaid", data.getDataSet().getEntries().get(1).getLabel());
        // The slices follow the texts: the concession counts as paid.
        assertEquals(16000f, data.getDataSet().getEntries().get(0).getValue(), 0f);
        assertEquals(8000f, data.getDataSet().getEntries().get(1).getValue(), 0f);
        assertEquals(ContextCompat.getColor(activity, R.color.green), (int) data.getDataSet().getColors().get(0));
        assertEquals(ContextCompat.getColor(activity, R.color.red), (int) data.getDataSet().getColors().get(1));
    }

    @Test
    public void payButtonHiddenWhenNothingOwed() throws Exception {
        signIn("Parent", "P", "9876543210", "parent123");
        // Child 102 owes nothing, so the unpaid text is 0 and Pay Fee is hidden.
        SylaNiaApp.getInstance().saveStudentID(102);
        MainActivity activity = open();
        assertEquals(RUPEE + "0", text(activity, R.id.txt_unpaid_fees));
        assertEquals(View.GONE, view(activity, StudentFeeListFragment.class, R.id.txt_pay_fee).getVisibility());

        // The parent picks the other child, who still owes, and pulls to refresh: Pay Fee is back.
        SylaNiaApp.getInstance().saveStudentID(101);
        ((StudentFeeListFragment) page(activity, StudentFeeListFragment.class)).onRefresh();
        waitFor(() -> (RUPEE + "8000").equals(text(activity, R.id.txt_unpaid_fees)));
        assertEquals(View.VISIBLE, view(activity, StudentFeeListFragment.class, R.id.txt_pay_fee).getVisibility());
    }

    @Test
    public void payFeeChecksAmountThenRecordsPaymentAndReloads() throws Exception {
        signIn("Student", "S", "asha", "asha123");
        MainActivity activity = open();
        // An empty amount and one above the 8000 owed, 8001, are refused with a toast. 8000 itself
        // is not tried.
        pay(activity, "");
        assertEquals(activity.getString(R.string.enter_amount_to_pay), ShadowToast.getTextOfLatestToast());
        pay(activity, "8001");
        assertEquals(activity.getString(R.string.pay_fee_cannot_be_more_then_entered_amt), ShadowToast.getTextOfLatestToast());
        pay(activity, "500");
        // 500 passes both checks. The toast beginning onPaymentError is waited for, so the payment
        // attempt has ended before the success is fed in.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("onPaymentError"));

        // The payment service's answer when the user does pay.
        activity.onPaymentSuccess("pay_TEST123");
        // The success records 500: paid goes from 16000 to 16500 and unpaid from 8000 to 7500.
        waitFor(() -> (RUPEE + "16500").equals(text(activity, R.id.txt_paid_fees)));
        assertEquals(RUPEE + "7500", text(activity, R.id.txt_unpaid_fees));

        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView list = (RecyclerView) view(activity, StudentFeesHistoryFragment.class, R.id.recyclerView);
        // The history page is created when the pager moves to it. Three rows are expected, the
        // last being the new payment, and all must be laid out before row 2 is read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        View row = list.getChildAt(2);
        assertEquals("RAZORPAY", ((TextView) row.findViewById(R.id.txt_trans_mode)).getText().toString());
        assertEquals("500", ((TextView) row.findViewById(R.id.txt_amount)).getText().toString());
        assertEquals("(Trans. No : pay_TEST123)", ((TextView) row.findViewById(R.id.txt_check_no)).getText().toString());

        // Paying the rest settles the fee (with its concession), and Pay Fee goes.
        pay(activity, "7500");
        activity.onPaymentSuccess("pay_TEST124");
        // 7500 clears what is owed, so unpaid reaches 0.
        waitFor(() -> (RUPEE + "0").equals(text(activity, R.id.txt_unpaid_fees)));
        assertEquals(View.GONE, view(activity, StudentFeeListFragment.class, R.id.txt_pay_fee).getVisibility());
    }

    @Test
    public void paymentBroadcastReloadsOnlyTheShownFeeList() throws Exception {
        signIn("Student", "S", "asha", "asha123");
        MainActivity activity = open();
        List<Map<String, String>> asked = new ArrayList<>();
        // From here every fee list request is recorded and then failed. Each reload is therefore
        // counted and leaves the list in its error state, animator child 2.
        server.route("get_student_fee_list", params -> {
            asked.add(params);
            throw new IllegalStateException("fee list asked");
        });
        // The action string the fee list listens on for payments.
        Intent paid = new Intent("update_list_brodacast");

        // Another screen on top: the fee list is not reloaded behind it.
        activity.LoadFragment(new ChangePasswordFragment());
        ShadowLooper.idleMainLooper();
        // Sent while ChangePasswordFragment fills the frame.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(paid);
        ShadowLooper.idleMainLooper();
        // Waits for a request that should not come; an empty list after 300 ms counts as none
        // sent.
        Thread.sleep(300);
        assertTrue(asked.isEmpty());

        // Back on it, its own load comes first, then one reload per payment.
        activity.onBackPressed();
        waitFor(() -> asked.size() == 1 && ((ViewAnimator) view(activity, StudentFeeListFragment.class, R.id.viewAnimator)).getDisplayedChild() == 2);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(paid);
        waitFor(() -> asked.size() >= 2);
        // After the second request, 300 ms more shows no third, so one broadcast gives exactly one
        // reload.
        Thread.sleep(300);
        assertEquals(2, asked.size());
    }

    @Test
    public void feeReceiptIsDownloadedIntoStudentFolderAndOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted first so the receipt tap goes straight to the download.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("Student", "S", "asha", "asha123");
        MainActivity activity = open();
        View receipt = view(activity, StudentFeeListFragment.class, R.id.txt_fee_receipt);
        receipt.performClick();
        // The tap starts DownloadService with Student as the folder name, the type that is signed
        // in.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals("Student", service.getStringExtra("folder_name"));

        // Robolectric only records started services, so the service is run by hand. It writes the
        // file and opens it with a view intent on a content URI.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        // The file lands under Student in the app's external files directory, and its text
        // includes the 8000 still owed.
        File file = new File(app.getExternalFilesDir(null), "Student/fee_receipt_101_2.txt");
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("Remaining: 8000"));

        // A second tap opens the file already downloaded.
        receipt.performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(view.getData(), shadowOf(app).getNextStartedActivity().getData());
        // The second tap starts no service.
        assertNull(shadowOf(app).peekNextStartedService());
    }

    @Test
    public void feeReceiptServerErrorShowsMessage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("Student", "S", "asha", "asha123");
        MainActivity activity = open();
        // The receipt request fails on the server, so a server_error toast shows and no download
        // service is started.
        server.route("download_fee_receipt", params -> {
            throw new IllegalStateException("receipt store down");
        });
        view(activity, StudentFeeListFragment.class, R.id.txt_fee_receipt).performClick();
        waitFor(() -> activity.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
    }
}
