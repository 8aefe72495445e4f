/*
 * Checks which fragment MainActivity puts in R.id.frame when its intent carries a "type" extra
 * naming a notification kind, once for a signed-in teacher and once for a student. Each route
 * pairs a type string with the expected fragment class. The same type can open different screens
 * for each role, and "TimeTable" lands on the exam screen for both.
 */
package com.sylania;

import android.content.Intent;

import com.sylania.common.notice.NoticesFragment;
import com.sylania.student.exam.StudentExamFragment;
import com.sylania.student.fee_history.StudentFeesFragment;
import com.sylania.student.leave.StudentLeaveFragment;
import com.sylania.student.unit_test.StudentUnitTestFragment;
import com.sylania.teacher.event.EventsFragment;
import com.sylania.teacher.exam.exam_list.TeacherExamListFragment;
import com.sylania.teacher.leave.TeacherLeaveFragment;
import com.sylania.teacher.salary_history.TeacherSalaryHistoryFragment;
import com.sylania.teacher.unit_test.TeacherUnitTestFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

public class NotificationRoutesTest extends AppTest {

    /** Starts MainActivity for each notification type and checks the screen it opens. */
    private static void check(Object[][] routes) {
        // Each route builds a fresh activity, so one type's screen never carries into the next.
        // route[0] is the type and route[1] the expected class.
        for (Object[] route : routes) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                    new Intent().putExtra("type", (String) route[0])).setup().get();
            // Idled so that a fragment transaction queued during setup is committed before the
            // frame is read.
            ShadowLooper.idleMainLooper();
            // The type string is the assertion message, so a failure names the route that went
            // wrong.
            assertEquals((String) route[0], route[1], activity.getSupportFragmentManager().findFragmentById(R.id.frame).getClass());
        }
    }

    @Test
    public void teacher() throws Exception {
        signIn("Teacher", "T", "mehta", "mehta123");
        // Teachers have a Salary route and no Fee route, and both Exam and TimeTable open the exam
        // list.
        check(new Object[][]{{"Exam", TeacherExamListFragment.class}, {"Leave", TeacherLeaveFragment.class},
                {"TimeTable", TeacherExamListFragment.class}, {"Event", EventsFragment.class},
                {"UnitTest", TeacherUnitTestFragment.class}, {"Salary", TeacherSalaryHistoryFragment.class},
                {"Notice", NoticesFragment.class}});
    }

    @Test
    public void student() throws Exception {
        signIn("Student", "S", "asha", "asha123");
        // Students share the Event and Notice screens with teachers but have a Fee route in place
        // of Salary.
        check(new Object[][]{{"Exam", StudentExamFragment.class}, {"Leave", StudentLeaveFragment.class},
                {"TimeTable", StudentExamFragment.class}, {"Event", EventsFragment.class},
                {"UnitTest", StudentUnitTestFragment.class}, {"Fee", StudentFeesFragment.class},
                {"Notice", NoticesFragment.class}});
    }
}
