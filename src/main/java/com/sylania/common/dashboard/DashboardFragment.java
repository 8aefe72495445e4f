/*
 * Builds the home dashboard. It asks the server for the current user's home notices, then fills a
 * rotating notices pager and a list of shortcut sections chosen by role and build flavor.
 * onActivityCreated calls Init, which sends the request with this fragment as the callback. A
 * successful result goes through onHomeNoticesLoaded to setData, which installs both adapters and
 * shows the content child of the view animator; the two failure callbacks show the error child
 * instead. The notices list kept in data is shared with a Handler runnable that advances the pager
 * every DELAY ms. The runnable is started in onResume and setData and stopped in onPause.
 */
package com.sylania.common.dashboard;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylania.BuildConfig;
import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.admin.admin_report.AdminReportsFragment;
import com.sylania.admin.chat.AdminChatMainFragment;
import com.sylania.admin.dashboard.employee.AdminEmployeeDashboardFragment;
import com.sylania.admin.dashboard.student.AdminStudentDashboardFragment;
import com.sylania.admin.fee.AdminFeeFragment;
import com.sylania.admin.gallery.AdminGalleryListFragment;
import com.sylania.admin.notice.AdminNoticeBoardsFragment;
import com.sylania.admin.time_table.AdminTimeTableFragment;
import com.sylania.app.BaseFragment;
import com.sylania.app.SylaNiaApp;
import com.sylania.change_password.ChangePasswordFragment;
import com.sylania.common.dashboard.adapter.DashboardAdapter;
import com.sylania.common.dashboard.model.DashboardModel;
import com.sylania.common.home.adapter.HomeNoticesAdapter;
import com.sylania.common.notice.NoticesFragment;
import com.sylania.server.HomeNoticesParams;
import com.sylania.server.HomeNoticesResponse;
import com.sylania.student.attendance.StudentAttendanceFragment;
import com.sylania.student.fee_history.StudentFeesFragment;
import com.sylania.student.home_assesment.StudentHomeAssignmentFragment;
import com.sylania.student.homework.StudentHomeWorkFragment;
import com.sylania.student.jee_neet.StudentJNUnitTestFragment;
import com.sylania.student.periods.StudentLectureFragment;
import com.sylania.student.syllabus.StudentSyllabusFragment;
import com.sylania.student.unit_test.StudentUnitTestFragment;
import com.sylania.teacher.attendance.TeacherAttendanceFragment;
import com.sylania.teacher.event.EventsFragment;
import com.sylania.teacher.exam.TeacherExamFragment;
import com.sylania.teacher.homework.TeacherHomeWorkFragment;
import com.sylania.teacher.jee_neet.TeacherJNUnitTestFragment;
import com.sylania.teacher.manager.AppManager;
import com.sylania.teacher.manager.common.callbacks.CommonCallbacks;
import com.sylania.teacher.parent_contact.ParentContactFragment;
import com.sylania.teacher.periods.TeacherLectureFragment;
import com.sylania.teacher.syllabus.TeacherSyllabusFragment;
import com.sylania.teacher.unit_test.TeacherUnitTestFragment;

import java.util.ArrayList;
import java.util.List;

public class DashboardFragment extends BaseFragment implements CommonCallbacks.GetHomeNoticesCallbacks {

    /**
     * Views bound by ButterKnife in onCreateView. They stay null until then, so nothing below may
     * touch them earlier.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.vpNotices)
    ViewPager vpNotices;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.img_prev)
    ImageView imgPrev;


    /**
     * Adapter for the shortcut sections, replaced with a new one each time setData runs.
     */
    DashboardAdapter homeAppsAdapter;
    private AppManager amInstance;

    private AppManager getAMInstance() {
        if (amInstance == null) {
            amInstance = new AppManager();
        }

        amInstance = new AppManager();
        return amInstance;
    }

    /**
     * Pager adapter for the notices, rebuilt on every setData call rather than updated.
     */
    private HomeNoticesAdapter homeNoticesAdapter;

    public DashboardFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.dashboard));
        ((MainActivity) getActivity()).setNavigationArrow(false);
        // Init runs here, after onCreateView has bound the views it uses and after the toolbar is
        // set up. The casts above require the host to be MainActivity; any other host throws
        // ClassCastException.
        Init();
    }

    /**
     * Requests home notices for the current user. The dashboard shortcuts are only built once that
     * request returns.
     */
    private void Init() {
        // A vertical list in which each DashboardModel section is one row of the recycler.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        HomeNoticesParams params = new HomeNoticesParams();
        // The request carries the user ID as a string.
        params.setUserID(String.valueOf(SylaNiaApp.getInstance().getUserID()));
        // Teacher takes precedence, so if both IDs are nonzero the request is sent as type T. If
        // both are zero no user type is set, which is the same case setData treats as admin.
        if (SylaNiaApp.getInstance().getTeacherID() != 0) {
            params.setUserType("T");
        } else if (SylaNiaApp.getInstance().getStudentID() != 0) {
            params.setUserType("S");
        }
        params.setDateTime(SylaNiaApp.getInstance().currentDate());
        // The response arrives through one of the three callbacks below on this fragment; setData
        // is only reached on success.
        getAMInstance().getCMInstance().getHomeNotices(params, this);

    }

    /**
     * Called with the notices result. An empty or null list leaves the pager empty and still
     * builds the shortcut grid.
     */
    @Override
    public void onHomeNoticesLoaded(HomeNoticesResponse response) {

        // Passing an empty list rather than null keeps data non-null, so the runnable sees size 0
        // and stops instead of re-posting.
        if (response.getData() != null && response.getData().size() > 0) {
            setData(response.getData());

        } else {
            setData(new ArrayList<HomeNoticesResponse.DataBean>());
        }
    }

    @Override
    public void onHomeNoticesLoadFailedWithServerError(String message) {
        // Child 2 holds txtError, while setData shows child 1, so a failure never builds the
        // shortcut sections.
        viewAnimator.setDisplayedChild(2);
        txtError.setText(message);
    }

    @Override
    public void onHomeNoticesLoadFailedWithDeviceError(int message) {
        viewAnimator.setDisplayedChild(2);
        // The device-error variant carries a string resource ID, which is resolved here with
        // getString.
        txtError.setText(getString(message));
    }


    /**
     * Last notices list handed to setData. The runnable reads it to know the page count for
     * wrapping.
     */
    private List<HomeNoticesResponse.DataBean> data;

    private void setData(final List<HomeNoticesResponse.DataBean> data) {
        this.data = data;
        homeNoticesAdapter = new HomeNoticesAdapter(getActivity());
        vpNotices.setAdapter(homeNoticesAdapter);
        homeNoticesAdapter.addItems(data);
        // The rotation (re)starts here too, so notices that arrive after onResume's first tick
        // still rotate; the removal keeps it to one chain.
        handler.removeCallbacks(runnable);
        if (isResumed())
            handler.postDelayed(runnable, DELAY);

        // Sections for the list. Shortcuts inside a section appear in the order they are added
        // below, and each one holds a newly created fragment instance to open.
        List<DashboardModel> beans = new ArrayList<>();

        // Role is decided by the same ID checks as Init: teacher ID first, then student ID,
        // otherwise the admin shortcuts.
        if (SylaNiaApp.getInstance().getTeacherID() != 0) {
            List<DashboardModel.DashboardSubModel> subList = new ArrayList<>();
            subList.add(new DashboardModel.DashboardSubModel(getString(R.string.attendance), R.drawable.ic_attendance,new TeacherAttendanceFragment()));
            subList.add(new DashboardModel.DashboardSubModel(getString(R.string.homework), R.drawable.ic_homework,new TeacherHomeWorkFragment()));
            // Flavor checks compare BuildConfig.FLAVOR case-insensitively, so each one adds or
            // drops a shortcut only in that build; here plazma builds hide periods.
            if(!BuildConfig.FLAVOR.equalsIgnoreCase("plazma")) {
                subList.add(new DashboardModel.DashboardSubModel(getString(R.string.periods), R.drawable.ic_periods,new TeacherLectureFragment()));
            }
            subList.add(new DashboardModel.DashboardSubModel(getString(R.string.syllabus), R.drawable.ic_syllabus,new TeacherSyllabusFragment()));
            if(!BuildConfig.FLAVOR.equalsIgnoreCase("bluebell")){
            subList.add(new DashboardModel.DashboardSubModel(getString(R.string.notices), R.drawable.ic_notice,new NoticesFragment()));}
            subList.add(new DashboardModel.DashboardSubModel(getString(R.string.parent_contact),R.drawable.ic_contact_parent,new ParentContactFragment()));
              if(BuildConfig.FLAVOR.equalsIgnoreCase("dpsgodhara") && !(BuildConfig.FLAVOR.equalsIgnoreCase("dpsgodhara")&&BuildConfig.FLAVOR.equalsIgnoreCase("shivam"))) {
                  subList.add(new DashboardModel.DashboardSubModel(getString(R.string.parent_contact),R.drawable.ic_contact_parent,new ParentContactFragment()));

              }
            // In dpsgodhara builds the same unit test screen is labelled cycle test.
            subList.add(new DashboardModel.DashboardSubModel(BuildConfig.FLAVOR.equalsIgnoreCase("dpsgodhara")?getString(R.string.cycle_test):getString(R.string.unit_test), R.drawable.ic_unit_test,new TeacherUnitTestFragment()));
            subList.add(new DashboardModel.DashboardSubModel(getString(R.string.upload_exam_result), R.drawable.ic_exam,new TeacherExamFragment()));
            if(BuildConfig.FLAVOR.equalsIgnoreCase("plazma")){
                subList.add(new DashboardModel.DashboardSubModel(getString(R.string.jee_neet_unit_test), R.drawable.ic_unit_test,new TeacherJNUnitTestFragment()));
            }
            // The same EventsFragment is used in every flavor and is labelled almanac for
            // dpsgodhara.
            subList.add(new DashboardModel.DashboardSubModel(BuildConfig.FLAVOR.equalsIgnoreCase("dpsgodhara")?getString(R.string.ALMANAC):getString(R.string.events), R.drawable.ic_events, new EventsFragment()));
            subList.add(new DashboardModel.DashboardSubModel(getString(R.string.change_password), R.drawable.ic_password,new ChangePasswordFragment()));




            // All teacher shortcuts go into a single section. The two false flags and the null
            // last argument are passed the same way for every role.
            beans.add(new DashboardModel(getString(R.string.acedamics), false, false, subList, null));
        } else if (SylaNiaApp.getInstance().getStudentID() != 0) {
            List<DashboardModel.DashboardSubModel> subList = new ArrayList<>();
            subList.add(new DashboardModel.DashboardSubModel(getString(R.string.attendance),R.drawable.ic_attendance,new StudentAttendanceFragment()));
            subList.add(new DashboardModel.DashboardSubModel(getString(R.string.homework), R.drawable.ic_homework,new StudentHomeWorkFragment()));
            if(!BuildConfig.FLAVOR.equalsIgnoreCase("plazma")) {
                subList.add(new DashboardModel.DashboardSubModel(getString(R.string.periods), R.drawable.ic_periods, new StudentLectureFragment()));
            }
            subList.add(new DashboardModel.DashboardSubModel(getString(R.string.syllabus),R.drawable.ic_syllabus,new StudentSyllabusFragment()));
            subList.add(new DashboardModel.DashboardSubModel(getString(R.string.notices),R.drawable.ic_notice,new NoticesFragment()));
            // Unit tests show only for parent logins outside plazma. Plazma builds get the
            // JEE/NEET unit test below instead, for any student login.
            if (SylaNiaApp.getInstance().getLoginType().equals("Parent") && !BuildConfig.FLAVOR.equalsIgnoreCase("plazma")) {
                subList.add(new DashboardModel.DashboardSubModel(BuildConfig.FLAVOR.equalsIgnoreCase("dpsgodhara")?getString(R.string.cycle_test):getString(R.string.unit_test), R.drawable.ic_unit_test,new StudentUnitTestFragment()));
            }
            if(BuildConfig.FLAVOR.equalsIgnoreCase("plazma")){
                subList.add(new DashboardModel.DashboardSubModel(getString(R.string.jee_neet_unit_test),R.drawable.ic_unit_test, new StudentJNUnitTestFragment()));
            }


            subList.add(new DashboardModel.DashboardSubModel(BuildConfig.FLAVOR.equalsIgnoreCase("dpsgodhara")?getString(R.string.ALMANAC):getString(R.string.events),R.drawable.ic_events, new EventsFragment()));
            if(!BuildConfig.FLAVOR.equalsIgnoreCase("plazma"))
            {
                subList.add(new DashboardModel.DashboardSubModel(getString(R.string.fees_history), R.drawable.ic_fees, new StudentFeesFragment()));}

            subList.add(new DashboardModel.DashboardSubModel(getString(R.string.change_password), R.drawable.ic_password,new ChangePasswordFragment()));
            // Home assessment is added last, after change password, and only in dpsgodhara builds.
            if(BuildConfig.FLAVOR.equalsIgnoreCase("dpsgodhara"))
            { subList.add(new DashboardModel.DashboardSubModel(getString(R.string.home_assessment),R.drawable.ic_unit_test,new StudentHomeAssignmentFragment()));
            }



            beans.add(new DashboardModel(getString(R.string.acedamics), false, false, subList, null));
        } else {
            // Neither ID is set, so the admin section titled reports is built. It has no flavor
            // checks except the events label.
            List<DashboardModel.DashboardSubModel> subList = new ArrayList<>();
            subList.add(new DashboardModel.DashboardSubModel(getString(R.string.student_attendace_report), R.drawable.ic_attendance ,new AdminStudentDashboardFragment()));
            subList.add(new DashboardModel.DashboardSubModel(getString(R.string.employee_attendace_report), R.drawable.ic_user_36dp,new AdminEmployeeDashboardFragment()));
            subList.add(new DashboardModel.DashboardSubModel(getString(R.string.report_download), R.drawable.ic_download_36dp,new AdminReportsFragment()));
            subList.add(new DashboardModel.DashboardSubModel(getString(R.string.discussion), R.drawable.ic_discussion,new AdminChatMainFragment()));
            subList.add(new DashboardModel.DashboardSubModel(getString(R.string.notice_board),R.drawable.ic_notice,new AdminNoticeBoardsFragment()));
            subList.add(new DashboardModel.DashboardSubModel(getString(R.string.time_table),R.drawable.ic_periods,new AdminTimeTableFragment()));
            subList.add(new DashboardModel.DashboardSubModel(BuildConfig.FLAVOR.equalsIgnoreCase("dpsgodhara")?getString(R.string.ALMANAC):getString(R.string.events),R.drawable.ic_events, new EventsFragment()));
            subList.add(new DashboardModel.DashboardSubModel(getString(R.string.gallery), R.drawable.ic_photo_album,new AdminGalleryListFragment()));
            subList.add(new DashboardModel.DashboardSubModel(getString(R.string.fees), R.drawable.ic_fees,new AdminFeeFragment()));
            subList.add(new DashboardModel.DashboardSubModel(getString(R.string.change_password), R.drawable.ic_password,new ChangePasswordFragment()));
            beans.add(new DashboardModel(getString(R.string.reports),false, false, subList, null));
        }
        // The adapter is attached before items are added. Showing child 1 last swaps the animator
        // to the populated content.
        homeAppsAdapter = new DashboardAdapter(getActivity());
        recyclerView.setAdapter(homeAppsAdapter);
        homeAppsAdapter.addItems(beans);
        viewAnimator.setDisplayedChild(1);

    }

    /**
     * Five seconds between automatic page changes.
     */
    private static final long DELAY = 5000;
    /**
     * Created with the fragment, so it uses the looper of the thread that constructs it. run,
     * postDelayed and removeCallbacks all go through this one instance.
     */
    private Handler handler = new Handler();
    // Auto-advances the notices pager, wrapping to the first page after the last one
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Only keeps cycling while notices are loaded; if data is still null or empty when
            // this fires, it does not re-post, and setData starts it again.
            if (data != null && data.size() > 0) {
                // Example with three notices: from page 2, the last, it jumps to 0; otherwise it
                // moves from page 0 to 1 and from 1 to 2.
                if (vpNotices.getCurrentItem() == data.size() - 1)
                    vpNotices.setCurrentItem(0);
                else vpNotices.setCurrentItem(vpNotices.getCurrentItem() + 1);
                handler.postDelayed(this, DELAY);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Starts the rotation timer each time the fragment becomes visible, and it is paired with
        // the removal in onPause. A runnable posted before notices arrive finds data null and
        // stops; setData then starts it.
        handler.postDelayed(runnable, DELAY);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending advance so no page changes happen while the fragment is paused;
        // onResume posts a fresh one.
        handler.removeCallbacks(runnable);
    }



    /**
     * Manual arrows for the notices pager.
     */
    @OnClick({R.id.img_next, R.id.img_prev})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_next:
               // Unlike the timer, this does not wrap. ViewPager keeps the index within its pages,
               // so pressing next on the last notice leaves the pager there.
               vpNotices.setCurrentItem(vpNotices.getCurrentItem() + 1);
                break;
            case R.id.img_prev:
                // Likewise, pressing previous on the first notice stays on page 0.
                vpNotices.setCurrentItem(vpNotices.getCurrentItem() - 1);
                break;
        }
    }
}
