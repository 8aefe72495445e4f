/*
 * Drives AdminReportsFragment as a signed-in admin by opening it in MainActivity, filling its
 * pickers and tapping each download button. A download tap starts DownloadService with an intent.
 * download() captures that intent, runs the service by hand and returns the CSV it wrote to the
 * "Reports" folder, and the tests compare that text with the server's rows. One test checks the
 * section toggle and the toasts for missing choices. The other checks each report's content,
 * editing server tables along the way to control what comes back.
 */
package com.sylania.admin.admin_report;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylania.AppTest;
import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.service.DownloadService;
import com.sylania.utils.handlers.FileHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AdminReportsFragmentTest extends AppTest {

    /**
     * open() sets activity and root, and every helper uses them, so each test must call open()
     * first.
     */
    private MainActivity activity;
    private View root;

    private void open() throws Exception {
        signIn("Teacher", "T", "admin", "admin123");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.LoadFragment(new AdminReportsFragment());
        ShadowLooper.idleMainLooper();
        // root is the fragment's own view, so later findViewById lookups stay inside the reports
        // screen.
        root = activity.getSupportFragmentManager().findFragmentById(R.id.frame).getView();
    }

    private void tap(int id) {
        root.findViewById(id).performClick();
        // Clicks post work to the main looper. Idling makes the resulting toast, dialog or
        // rotation visible before the next assertion.
        ShadowLooper.idleMainLooper();
    }

    private void toastIs(int id) {
        assertEquals(activity.getString(id), ShadowToast.getTextOfLatestToast());
    }

    /** Picks an entry of the fixed list behind the label. */
    private void choose(int id, String item) {
        tap(id);
        // The tap must have shown an AlertDialog backed by a ListView. Every entry equal to item
        // is clicked, and the label must then read that item.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (item.equals(list.getAdapter().getItem(i)))
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        ShadowLooper.idleMainLooper();
        assertEquals(item, ((TextView) root.findViewById(id)).getText().toString());
    }

    /** Taps a download button and returns the report DownloadService saved in "Reports". */
    private String download(int id) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        tap(id);
        // The service is started through the Application, so the test waits until it appears in
        // that queue.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals("Reports", intent.getStringExtra("folder_name"));
        // Robolectric does not run started services by itself, so the service is built from the
        // captured intent and given one start command.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        String link = intent.getStringExtra("download_link");
        // The file name is the last path segment of download_link; a link ending in
        // "/files/report.csv" gives Reports/report.csv.
        File file = new File(new FileHandler(app).createORGetFilePath("Reports"), link.substring(link.lastIndexOf('/') + 1));
        // The file is written after the start command returns, so the test polls for it before
        // reading it as UTF-8.
        waitFor(file::exists);
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** One toast per check of the fragment: class before standard, a fixed-list choice, standard, class. */
    @Test
    public void headerTogglesSectionAndMissingChoicesShowTheirToast() throws Exception {
        open();
        // Each tap on the header flips the section: it shows with the arrow at 90 degrees, then
        // hides with the arrow at 270.
        View section = root.findViewById(R.id.el_salary_report);
        tap(R.id.itm_salary_report);
        assertEquals(View.VISIBLE, section.getVisibility());
        assertEquals(90f, root.findViewById(R.id.img_arrow_slr).getRotation(), 0f);
        screenshot(activity, "admin_reports");
        tap(R.id.itm_salary_report);
        assertEquals(View.GONE, section.getVisibility());
        assertEquals(270f, root.findViewById(R.id.img_arrow_slr).getRotation(), 0f);

        // A class can't be picked before a standard. The download buttons toast the choice they
        // lack: month for salary, then standard and then class for the student report.
        tap(R.id.txt_class);
        toastIs(R.string.please_select_standard);
        tap(R.id.btn_dwn_salary_report);
        toastIs(R.string.please_select_month);
        tap(R.id.btn_dwn_student_report);
        toastIs(R.string.please_select_standard);
        pick(root.findViewById(R.id.txt_standard), 0);
        tap(R.id.btn_dwn_student_report);
        toastIs(R.string.please_select_class);
    }

    @Test
    public void eachReportHoldsTheSeedRowsOfItsChoices() throws Exception {
        open();
        // The exam timetable needs no choices, so it downloads at once, and its rows span two
        // standards.
        assertEquals("Exam,Standard,Subject,Date,Time\n"
                + "Mid Term,Standard 5,Mathematics,2026-12-21,09:00 - 11:00\n"
                + "Mid Term,Standard 5,Science,2026-12-22,09:00 - 11:00\n"
                + "Mid Term,Standard 6,Mathematics,2026-12-21,11:30 - 13:30\n", download(R.id.btn_dwn_exam_timetable));

        // Standard index 1 and class index 0 pick the class whose report holds only Rohan Patel's
        // row.
        pick(root.findViewById(R.id.txt_standard), 1);
        pick(root.findViewById(R.id.txt_class), 0);
        assertEquals("Roll No,Name,Parent Mobile\n1,Rohan Patel,9876543210\n", download(R.id.btn_dwn_student_report));

        choose(R.id.txt_employee_type, "Non Teaching");
        assertEquals("Employee Id,Name,Mobile,Joining Date\n401,Ramesh Kumar,9800000401,2016-04-01\n"
                + "402,Sunita Rao,9800000402,2021-01-10\n", download(R.id.btn_dwn_employee_report));

        choose(R.id.txt_ea_employee_type, "Teaching");
        choose(R.id.txt_ea_month, "December");
        choose(R.id.txt_ea_year, "2026");
        assertEquals("Date,Employee,Status\n2026-12-01,Anil Mehta,P\n2026-12-01,Priya Shah,A\n2026-12-02,Anil Mehta,P\n",
                download(R.id.btn_dwn_employee_attendance_report));

        // Student attendance rows are days of the current month (AttendanceRoutes); 6-A holds Rohan.
        LocalDate today = LocalDate.now();
        // substring(0, 8) keeps the "yyyy-MM-" part of an ISO date, so 2026-12-21 gives "2026-12-"
        // and day numbers such as "01" are appended to it.
        String month = today.toString().substring(0, 8);
        pick(root.findViewById(R.id.txt_sa_standard), 1);
        pick(root.findViewById(R.id.txt_sa_class), 0);
        // Month names are taken in the US locale so they match the fixed list's English entries.
        choose(R.id.txt_sa_month, today.getMonth().getDisplayName(TextStyle.FULL, Locale.US));
        choose(R.id.txt_sa_year, String.valueOf(today.getYear()));
        assertEquals("Date,Student,Status,Remark\n" + month + "01,Rohan Patel,Present,\n" + month + "02,Rohan Patel,Present,\n"
                + month + "03,Rohan Patel,Absent,\n" + month + "04,Rohan Patel,Present,\n", download(R.id.btn_dwn_student_attendance_report));
        // Day-wise: today's row only (Rohan's seeded days are dropped, they may include today).
        JsonArray rows = server.table("student_attendance");
        // Walking backwards lets rows be removed by index without skipping the row that slides
        // into the freed slot.
        for (int i = rows.size() - 1; i >= 0; i--)
            if (rows.get(i).getAsJsonObject().get("stud_id").getAsInt() == 102)
                rows.remove(i);
        // One row for today, marked Leave with a remark, so the day-wise report shows exactly that
        // status and remark.
        JsonObject leave = new JsonObject();
        leave.addProperty("stud_id", 102);
        leave.addProperty("day", today.getDayOfMonth());
        leave.addProperty("title", "Leave");
        leave.addProperty("remark", "Fever");
        server.table("student_attendance").add(leave);
        tap(R.id.rb_sa_day);
        // Switching to day-wise fills the date label with today in the app's display format from
        // convertDate.
        assertEquals(SylaNiaApp.getInstance().convertDate(today.toString()), ((TextView) root.findViewById(R.id.txt_sa_date)).getText().toString());
        // Unlike the label, the CSV keeps the ISO date.
        assertEquals("Date,Student,Status,Remark\n" + today + ",Rohan Patel,Leave,Fever\n", download(R.id.btn_dwn_student_attendance_report));

        pick(root.findViewById(R.id.txt_fee_standard), 0);
        // With the first standard and Cheque chosen, the report holds only the cheque payment with
        // its number.
        choose(R.id.txt_fc_type, "Cheque");
        assertEquals("Date,Student,Fee,Mode,Amount,Cheque/Trans No\n2026-06-10,Asha Patel,Tuition Fees 2026-27,CHEQUE,10000,004512\n",
                download(R.id.btn_dwn_fee_report));
        // A Paid summary for the first standard is empty, so the tap gives the nothing_here toast
        // and no file. The second standard then yields Rohan's fully paid fee.
        tap(R.id.rb_fee_summary);
        choose(R.id.txt_summery_type, "Paid");
        tap(R.id.btn_dwn_fee_report);
        waitFor(() -> activity.getString(R.string.nothing_here).equals(ShadowToast.getTextOfLatestToast()));
        pick(root.findViewById(R.id.txt_fee_standard), 1);
        assertEquals("Student,Fee,Amount,Concession,Paid,Remaining\nRohan Patel,Tuition Fees 2026-27,26000,0,26000,0\n",
                download(R.id.btn_dwn_fee_report));

        // The salary report needs both year and month, and November holds a payslip row for each
        // of the three employees.
        choose(R.id.txt_sl_year, "2026");
        choose(R.id.txt_sl_month, "November");
        assertEquals("Employee,Basic,Deductions,Net,Paid On\nAnil Mehta,42000,2000,40000,2026-11-30\n"
                + "Priya Shah,38000,1500,36500,2026-11-30\nRamesh Kumar,18000,500,17500,2026-11-30\n",
                download(R.id.btn_dwn_salary_report));
    }
}
