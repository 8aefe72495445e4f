/*
 * A RecyclerView in a bare Activity is bound with four leave records that Gson parses from the
 * LEAVES string. The test then checks, row by row, the date texts, which of accept, remark and
 * reject show for each status, and the status colours. Clicks on accept and reject must reach the
 * listener with that row's bean.
 */
package com.sylania.teacher.leave.students_leave.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sylania.AppTest;
import com.sylania.R;
import com.sylania.server.GetStudentLeavesForTeacher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class StudentsLeaveForTeacherAdapterTest extends AppTest {

    /**
     * Two pending leaves, one approved and one rejected with approve_remarks. The pending ones
     * differ in start date, far in the future versus past. Only the future one is expected to
     * offer accept and reject, per the "VGV" and "GGG" checks.
     */
    private static final String LEAVES = "{\"status\":1,\"data\":["
            + "{\"stu_name\":\"Asha Patel\",\"leave_type\":\"Sick\",\"leave_reason\":\"Fever\",\"start_date\":\"2099-01-08\",\"end_date\":\"2099-01-10\",\"total_days\":3,\"leave_status_label\":\"Pending\",\"created_date\":\"2026-12-05 10:30:00\"},"
            + "{\"stu_name\":\"Neha Shah\",\"leave_type\":\"Family\",\"leave_reason\":\"Wedding\",\"start_date\":\"2020-01-08\",\"end_date\":\"2020-01-09\",\"total_days\":2,\"leave_status_label\":\"Pending\",\"created_date\":\"2020-01-02 09:00:00\"},"
            + "{\"stu_name\":\"Rohan Patel\",\"leave_type\":\"Sick\",\"leave_reason\":\"Cold\",\"start_date\":\"2026-11-02\",\"end_date\":\"2026-11-02\",\"total_days\":1,\"leave_status_label\":\"Approved\",\"created_date\":\"2026-11-01 08:00:00\"},"
            + "{\"stu_name\":\"Ravi Desai\",\"leave_type\":\"Trip\",\"leave_reason\":\"Holiday\",\"start_date\":\"2026-11-20\",\"end_date\":\"2026-11-25\",\"total_days\":6,\"leave_status_label\":\"Rejected\",\"approve_remarks\":\"Exams that week\",\"created_date\":\"2026-11-15 12:00:00\"}]}";

    private final List<String> events = new ArrayList<>();

    @Test
    public void bindsEachStatusAndRaisesAcceptAndDecline() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The list is set as content so that it is attached and can be laid out.
        activity.setContentView(list);
        StudentsLeaveForTeacherAdapter adapter = new StudentsLeaveForTeacherAdapter(activity);
        list.setAdapter(adapter);
        adapter.setOnViewClickListener(new StudentsLeaveForTeacherAdapter.OnViewClickListener() {
            @Override
            public void OnAccept(GetStudentLeavesForTeacher.DataBean bean) {
                events.add("accept " + bean.getStu_name());
            }

            @Override
            public void OnDecline(GetStudentLeavesForTeacher.DataBean bean) {
                events.add("decline " + bean.getStu_name());
            }
        });
        adapter.addItems(new Gson().fromJson(LEAVES, GetStudentLeavesForTeacher.class).getData());
        // Idling runs the queued layout pass, so the four rows exist before getChildAt is called.
        ShadowLooper.idleMainLooper();
        screenshot(activity, "students_leave_for_teacher");

        View pending = list.getChildAt(0);
        // created_date "2026-12-05 10:30:00" is expected to split into "05" and "December".
        // start_date "2099-01-08" becomes "08 Jan 2099".
        assertEquals("05 December Fever 08 Jan 2099 10 Jan 2099 3", text(pending, R.id.txt_date) + " " + text(pending, R.id.txt_month) + " "
                + text(pending, R.id.txt_leave_reson) + " " + text(pending, R.id.txt_start_date) + " " + text(pending, R.id.txt_end_date) + " " + text(pending, R.id.txt_total_days));
        assertEquals("VGV", visibility(pending));
        // A pending leave whose dates are past shows no buttons and no remark, the same as the
        // approved row.
        assertEquals("GGG", visibility(list.getChildAt(1)));
        assertEquals("GGG", visibility(list.getChildAt(2)));
        // Context.getColor(int) needs API 23 or later in the test runtime.
        assertEquals(activity.getColor(R.color.green), ((TextView) list.getChildAt(2).findViewById(R.id.txt_status)).getCurrentTextColor());
        View rejected = list.getChildAt(3);
        assertEquals("GVG", visibility(rejected));
        // The rejection remark is expected with a "- " prefix.
        assertEquals("- Exams that week", text(rejected, R.id.txt_remark));
        assertEquals(activity.getColor(R.color.red), ((TextView) rejected.findViewById(R.id.txt_status)).getCurrentTextColor());

        pending.findViewById(R.id.img_accept).performClick();
        pending.findViewById(R.id.img_reject).performClick();
        // Both events carry the first row's bean, in click order.
        assertEquals("[accept Asha Patel, decline Asha Patel]", events.toString());
    }

    /** Accept, remark row and reject as V (visible) or G (gone), in that order. */
    private static String visibility(View row) {
        StringBuilder out = new StringBuilder();
        for (int id : new int[]{R.id.img_accept, R.id.ll_remark, R.id.img_reject})
            out.append(row.findViewById(id).getVisibility() == View.VISIBLE ? "V" : "G");
        return out.toString();
    }
}
