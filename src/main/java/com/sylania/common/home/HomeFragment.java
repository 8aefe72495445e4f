/*
 * Builds the home dashboard: a horizontal strip of feature tiles chosen by the signed-in role,
 * plus a pager for notices. getAppList reads the role from the app singleton. A nonzero teacher id
 * gives the teacher tiles; otherwise a nonzero student id gives the student or parent tiles;
 * otherwise the admin tiles are used. Each tile pairs a label and icon with a flag and a fragment
 * instance created up front. Views are bound in onCreateView and filled in onActivityCreated,
 * which requires the host to be MainActivity.
 */
package com.sylania.common.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.admin.admin_report.AdminReportsFragment;
import com.sylania.admin.chat.AdminChatMainFragment;
import com.sylania.admin.dashboard.AdminDashboardFragment;
import com.sylania.admin.fee.AdminFeeFragment;
import com.sylania.admin.gallery.AdminGalleryListFragment;
import com.sylania.admin.notice.AdminNoticeBoardsFragment;
import com.sylania.admin.time_table.AdminTimeTableFragment;
import com.sylania.app.BaseFragment;
import com.sylania.app.SylaNiaApp;
import com.sylania.change_password.ChangePasswordFragment;
import com.sylania.common.home.adapter.HomeAppsAdapter;
import com.sylania.common.home.adapter.HomeNoticesAdapter;
import com.sylania.common.notice.NoticesFragment;
import com.sylania.common.notification.NotificationFragment;
import com.sylania.parent.chat.ParentChatFragment;
import com.sylania.parent.grievance.ParentGrievanceFragment;
import com.sylania.server.GetHomeModel;
import com.sylania.student.attendance.StudentAttendanceFragment;
import com.sylania.student.bus_stand.StudentBusStandFragment;
import com.sylania.student.exam.StudentExamFragment;
import com.sylania.student.fee_history.StudentFeesFragment;
import com.sylania.student.gallery.StudentGalleryListFragment;
import com.sylania.student.homework.StudentHomeWorkFragment;
import com.sylania.student.jee_neet.StudentJNUnitTestFragment;
import com.sylania.student.leave.StudentLeaveFragment;
import com.sylania.student.periods.StudentLectureFragment;
import com.sylania.student.profile.StudentProfileFragment;
import com.sylania.student.syllabus.StudentSyllabusFragment;
import com.sylania.student.unit_test.StudentUnitTestFragment;
import com.sylania.teacher.attendance.TeacherAttendanceFragment;
import com.sylania.teacher.chat.TeacherChatFragment;
import com.sylania.teacher.event.EventsFragment;
import com.sylania.teacher.exam.TeacherExamFragment;
import com.sylania.teacher.exam.exam_list.TeacherExamListFragment;
import com.sylania.teacher.gallery.TeacherGalleryListFragment;
import com.sylania.teacher.homework.TeacherHomeWorkFragment;
import com.sylania.teacher.jee_neet.TeacherJNUnitTestFragment;
import com.sylania.teacher.leave.TeacherLeaveFragment;
import com.sylania.teacher.manager.AppManager;
import com.sylania.teacher.parent_contact.ParentContactFragment;
import com.sylania.teacher.periods.TeacherLectureFragment;
import com.sylania.teacher.profile.TeacherProfileFragment;
import com.sylania.teacher.salary_history.TeacherSalaryHistoryFragment;
import com.sylania.teacher.syllabus.TeacherSyllabusFragment;
import com.sylania.teacher.unit_test.TeacherUnitTestFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    /**
     * A single horizontal row holding the role's feature tiles, in the order getAppList adds them.
     */
    @BindView(R.id.rv_apps)
    RecyclerView rvApps;
    /**
     * Notice pager, bound to the view with id rv_notices.
     */
    @BindView(R.id.rv_notices)
    ViewPager vpNotices;
    HomeAppsAdapter homeAppsAdapter;
    HomeNoticesAdapter homeNoticesAdapter;

    private AppManager amInstance;

    /**
     * Every call stores and returns a newly constructed AppManager, whether or not amInstance was
     * already set.
     */
    private AppManager getAMInstance() {
        if (amInstance == null) {
            amInstance = new AppManager();
        }
        amInstance = new AppManager();
        return amInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binds the annotated fields to this inflated view. Init runs later in onActivityCreated,
        // so the fields are set by the time it uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.dashboard));
        Init();
    }

    private void Init() {
        // Tiles scroll sideways in one row, in list order, not reversed.
        rvApps.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        homeAppsAdapter = new HomeAppsAdapter(getActivity());

        rvApps.setAdapter(homeAppsAdapter);
        // The order of tiles on screen is the order in which getAppList adds its entries.
        homeAppsAdapter.addItem(getAppList());

        homeNoticesAdapter = new HomeNoticesAdapter(getActivity());
        // The notices adapter receives no items in this method.
        vpNotices.setAdapter(homeNoticesAdapter);
    }


    /**
     * Builds a new list on each call, with new fragment instances for every tile, so nothing is
     * shared between calls. With the fixed-literal checks resolved, a teacher gets 17 tiles, a
     * student 15, a parent 18 and an admin 9.
     */
    private List<GetHomeModel> getAppList() {
        List<GetHomeModel> beans = new ArrayList<>();
        // The order of the role checks matters. A user with both a teacher id and a student id
        // gets only the teacher tiles, and the admin list is the fallback when both ids are 0.
        if (SylaNiaApp.getInstance().getTeacherID() != 0) {//----------------TEACHER------------------------
            // Only the Profile or Dashboard tile in each role list passes true as the third
            // argument. For parents it is the second tile, after Change child.
            beans.add(new GetHomeModel(getString(R.string.profile), R.drawable.ic_user, true, new TeacherProfileFragment()));
            // The two literals differ, so equalsIgnoreCase returns false and this negated test
            // always adds the tile. The same holds for every negated literal check below.
            if (!"schoolalpha".equalsIgnoreCase("schoolbeta"))
                beans.add(new GetHomeModel(getString(R.string.periods), R.drawable.ic_periods, false, new TeacherLectureFragment()));
            beans.add(new GetHomeModel(getString(R.string.attendance), R.drawable.ic_attendance, false, new TeacherAttendanceFragment()));
            beans.add(new GetHomeModel(getString(R.string.homework), R.drawable.ic_homework, false, new TeacherHomeWorkFragment()));
            beans.add(new GetHomeModel(getString(R.string.syllabus), R.drawable.ic_syllabus, false, new TeacherSyllabusFragment()));
            // This compares against a different literal but resolves the same way, so Leave is
            // always added for teachers.
            if (!"schoolalpha".equalsIgnoreCase("schoolgamma"))
                beans.add(new GetHomeModel(getString(R.string.leave), R.drawable.ic_leave, false, new TeacherLeaveFragment()));
            beans.add(new GetHomeModel(getString(R.string.unit_test), R.drawable.ic_unit_test, false, new TeacherUnitTestFragment()));
            beans.add(new GetHomeModel(getString(R.string.exams), R.drawable.ic_exam, false, new TeacherExamListFragment()));
            beans.add(new GetHomeModel(getString(R.string.upload_exam_result), R.drawable.ic_exam, false, new TeacherExamFragment()));
            // Without negation the test is always false, so the JEE/NEET tile is never added. The
            // same check in the student branch behaves the same way.
            if ("schoolalpha".equalsIgnoreCase("schoolbeta"))
                beans.add(new GetHomeModel(getString(R.string.jee_neet_unit_test), R.drawable.ic_unit_test, false, new TeacherJNUnitTestFragment()));
            // The Events, Notices, Notifications and Change password tiles use the same fragment
            // classes as the student list. The admin list reuses the Events and Change password
            // classes.
            beans.add(new GetHomeModel(getString(R.string.events), R.drawable.ic_events, false, new EventsFragment()));
            beans.add(new GetHomeModel(getString(R.string.notices), R.drawable.ic_notice, false, new NoticesFragment()));
            beans.add(new GetHomeModel(getString(R.string.notifications), R.drawable.ic_notifications, false, new NotificationFragment()));
            beans.add(new GetHomeModel(getString(R.string.gallery), R.drawable.ic_photo_album, false,
                    new TeacherGalleryListFragment()));
            beans.add(new GetHomeModel(getString(R.string.discussion), R.drawable.ic_discussion, false, new TeacherChatFragment()));
            beans.add(new GetHomeModel(getString(R.string.salary_history), R.drawable.ic_fees, false, new TeacherSalaryHistoryFragment()));
            beans.add(new GetHomeModel(getString(R.string.parent_contact), R.drawable.ic_contact_parent, false, new ParentContactFragment()));
            beans.add(new GetHomeModel(getString(R.string.change_password), R.drawable.ic_password, false, new ChangePasswordFragment()));

        } else if (SylaNiaApp.getInstance().getStudentID() != 0) {//----------------PARENT/STUDENT------------------------
            // An exact, case-sensitive match on "Parent"; any other login type skips the
            // parent-only tiles, and a null login type throws here. Change child is the only tile
            // that carries a null fragment.
            if (SylaNiaApp.getInstance().getLoginType().equals("Parent"))
                beans.add(new GetHomeModel(getString(R.string.change_child), R.drawable.ic_childs, false, null));
            // A parent also gets Change child, Grievance and Discussion, giving 18 tiles against a
            // student's 15.
            beans.add(new GetHomeModel(getString(R.string.profile), R.drawable.ic_user, true, new StudentProfileFragment()));
            beans.add(new GetHomeModel(getString(R.string.attendance), R.drawable.ic_attendance, false, new StudentAttendanceFragment()));
            if (!"schoolalpha".equalsIgnoreCase("schoolbeta"))
                beans.add(new GetHomeModel(getString(R.string.periods), R.drawable.ic_periods, false, new StudentLectureFragment()));
            beans.add(new GetHomeModel(getString(R.string.homework), R.drawable.ic_homework, false, new StudentHomeWorkFragment()));

            beans.add(new GetHomeModel(getString(R.string.syllabus), R.drawable.ic_syllabus, false, new StudentSyllabusFragment()));
            beans.add(new GetHomeModel(getString(R.string.leave), R.drawable.ic_leave, false, new StudentLeaveFragment()));
            beans.add(new GetHomeModel(getString(R.string.unit_test), R.drawable.ic_unit_test, false, new StudentUnitTestFragment()));
            beans.add(new GetHomeModel(getString(R.string.exams), R.drawable.ic_exam, false, new StudentExamFragment()));
            if ("schoolalpha".equalsIgnoreCase("schoolbeta"))
                beans.add(new GetHomeModel(getString(R.string.jee_neet_unit_test), R.drawable.ic_unit_test, false, new StudentJNUnitTestFragment()));
            beans.add(new GetHomeModel(getString(R.string.events), R.drawable.ic_events, false, new EventsFragment()));
            beans.add(new GetHomeModel(getString(R.string.notices), R.drawable.ic_notice, false, new NoticesFragment()));
            beans.add(new GetHomeModel(getString(R.string.notifications), R.drawable.ic_notifications, false, new NotificationFragment()));
            if (SylaNiaApp.getInstance().getLoginType().equals("Parent"))
                beans.add(new GetHomeModel(getString(R.string.grievance), R.drawable.ic_complain, false, new ParentGrievanceFragment()));
            if (!"schoolalpha".equalsIgnoreCase("schoolbeta"))
                beans.add(new GetHomeModel(getString(R.string.bus_stand), R.drawable.ic_bus_24dp, false, new StudentBusStandFragment()));
            beans.add(new GetHomeModel(getString(R.string.gallery), R.drawable.ic_photo_album, false,
                    new StudentGalleryListFragment()));
            if (SylaNiaApp.getInstance().getLoginType().equals("Parent"))
                beans.add(new GetHomeModel(getString(R.string.discussion), R.drawable.ic_discussion, false, new ParentChatFragment()));
            if (!"schoolalpha".equalsIgnoreCase("schoolbeta"))
                beans.add(new GetHomeModel(getString(R.string.fees_history), R.drawable.ic_fees, false, new StudentFeesFragment()));
            beans.add(new GetHomeModel(getString(R.string.change_password), R.drawable.ic_password, false, new ChangePasswordFragment()));
        } else {//----------------ADMIN------------------------
            // Admin branch, reached when both ids are 0: nine tiles, with Dashboard first and
            // Change password last.
            beans.add(new GetHomeModel(getString(R.string.dashboard), R.drawable.ic_dashboard, true, new AdminDashboardFragment()));
            beans.add(new GetHomeModel(getString(R.string.report_download), R.drawable.ic_exam, false, new AdminReportsFragment()));
            beans.add(new GetHomeModel(getString(R.string.events), R.drawable.ic_events, false, new EventsFragment()));
            beans.add(new GetHomeModel(getString(R.string.notice_board), R.drawable.ic_notice, false, new AdminNoticeBoardsFragment()));
            beans.add(new GetHomeModel(getString(R.string.time_table), R.drawable.ic_periods, false, new AdminTimeTableFragment()));
            beans.add(new GetHomeModel(getString(R.string.gallery), R.drawable.ic_photo_album, false,
                    new AdminGalleryListFragment()));
            beans.add(new GetHomeModel(getString(R.string.discussion), R.drawable.ic_discussion, false, new AdminChatMainFragment()));
            beans.add(new GetHomeModel(getString(R.string.fees), R.drawable.ic_fees, false, new AdminFeeFragment()));
            beans.add(new GetHomeModel(getString(R.string.change_password), R.drawable.ic_password, false, new ChangePasswordFragment()));
        }
        // The list is never empty, because every branch adds at least the Profile or Dashboard
        // tile and Change password.
        return beans;
    }


    @Override
    public void onDestroyView() {
        // Does nothing beyond the base class teardown.
        super.onDestroyView();
    }
}
