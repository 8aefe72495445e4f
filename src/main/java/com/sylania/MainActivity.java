/*
 * Hosts the signed-in user's screens in one container and switches between them as fragments,
 * starting from a dashboard. The login type and the saved teacher and student IDs from SylaNiaApp
 * decide the role (teacher, student or parent, or admin when both IDs are zero), and so which menu
 * entries, profile screen and notification targets apply. A parent picks a child through a dialog,
 * whose choice is saved app-wide and announced to one registered refresh listener. Fee payment
 * opens a Razorpay checkout, then reports a successful payment to the server through AppManager
 * and broadcasts a list update. Logout goes through AppManager too and, once confirmed, returns to
 * school selection.
 */
package com.sylania;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylania.admin.admin_report.AdminReportsFragment;
import com.sylania.admin.chat.AdminChatMainFragment;
import com.sylania.admin.dashboard.AdminDashboardFragment;
import com.sylania.admin.fee.AdminFeeFragment;
import com.sylania.admin.gallery.AdminGalleryListFragment;
import com.sylania.admin.notice.AdminNoticeBoardsFragment;
import com.sylania.admin.time_table.AdminTimeTableFragment;
import com.sylania.app.BaseActivity;
import com.sylania.app.SylaNiaApp;
import com.sylania.change_password.ChangePasswordFragment;
import com.sylania.common.dashboard.DashboardFragment;
import com.sylania.common.dialog.logout.LogoutDialog;
import com.sylania.common.dialog.select_child.SelectChildDialog;
import com.sylania.common.notice.NoticesFragment;
import com.sylania.common.notification.NotificationFragment;
import com.sylania.parent.chat.ParentChatFragment;
import com.sylania.parent.get_child.ParentsChildActivity;
import com.sylania.parent.grievance.ParentGrievanceFragment;
import com.sylania.select_school.SelectSchoolActivity;
import com.sylania.server.CommonResponse;
import com.sylania.server.GetHomeModel;
import com.sylania.server.PayFeeWithRazorPayParams;
import com.sylania.server.parent.get_parents_child.GetChildsOfParent;
import com.sylania.student.attendance.StudentAttendanceFragment;
import com.sylania.student.bus_stand.StudentBusStandFragment;
import com.sylania.student.dialog.get_pay_fee_dialog.GetPayFeeDialog;
import com.sylania.student.exam.StudentExamFragment;
import com.sylania.student.fee_history.StudentFeesFragment;
import com.sylania.student.gallery.StudentGalleryListFragment;
import com.sylania.student.homework.StudentHomeWorkFragment;
import com.sylania.student.jee_neet.StudentJNUnitTestFragment;
import com.sylania.student.leave.StudentLeaveFragment;
import com.sylania.student.manager.fee_history.callbacks.FeeHistoryCallbacks;
import com.sylania.student.periods.StudentLectureFragment;
import com.sylania.student.profile.StudentProfileFragment;
import com.sylania.student.syllabus.StudentSyllabusFragment;
import com.sylania.student.unit_test.StudentUnitTestFragment;
import com.sylania.teacher.attendance.TeacherAttendanceFragment;
import com.sylania.teacher.chat.TeacherChatFragment;
import com.sylania.teacher.event.EventsFragment;
import com.sylania.teacher.exam.TeacherExamFragment;
import com.sylania.teacher.exam.add.AddExamResultActivity;
import com.sylania.teacher.exam.exam_list.TeacherExamListFragment;
import com.sylania.teacher.gallery.TeacherGalleryListFragment;
import com.sylania.teacher.homework.TeacherHomeWorkFragment;
import com.sylania.teacher.jee_neet.TeacherJNUnitTestFragment;
import com.sylania.teacher.leave.TeacherLeaveFragment;
import com.sylania.teacher.manager.AppManager;
import com.sylania.teacher.manager.common.callbacks.CommonCallbacks;
import com.sylania.teacher.parent_contact.ParentContactFragment;
import com.sylania.teacher.periods.TeacherLectureFragment;
import com.sylania.teacher.profile.TeacherProfileFragment;
import com.sylania.teacher.salary_history.TeacherSalaryHistoryFragment;
import com.sylania.teacher.syllabus.TeacherSyllabusFragment;
import com.sylania.teacher.unit_test.TeacherUnitTestFragment;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements PaymentResultListener,
        FeeHistoryCallbacks.PayFeeWithRazorPayCallbacks, CommonCallbacks.LogoutCallbacks {

    /**
     * ButterKnife fills these views in onCreate, so nothing may touch them before bind has run.
     */
    @BindView(R.id.img_logout) ImageView imgLogout;
    @BindView(R.id.img_profile) ImageView imgProfile;
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.img_child_image) ImageView imgChildImage;
    @BindView(R.id.rl_child) RelativeLayout rlChild;
    @BindView(R.id.progressview) View progressview;

    /**
     * Kept between payFee and the Razorpay callback, because onPaymentSuccess only receives a
     * transaction id and must rebuild the amount and fee from here.
     */
    private int enteredAmount;
    private int feeId;

    /**
     * Holds the AppManager whose getCMInstance serves logout and whose getSFMInstance serves fee
     * payment, each reached through getAMInstance.
     */
    private AppManager amInstance;
    private AppManager getAMInstance() {
        if (amInstance == null) {
            amInstance = new AppManager();
        }
        amInstance = new AppManager();
        return amInstance;
    }

    /**
     * Implemented by whichever screen must reload after a parent switches child; it is called only
     * after a non-null child is chosen.
     */
    public interface OnRefreshListener {
        void OnRefresh();
    }
    /**
     * Only one listener is kept: each call to setOnRefreshListener replaces the last, and null
     * turns notification off.
     */
    private OnRefreshListener onRefreshListener;

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before Init, which reads rlChild, imgChildImage, progressview and
        // imgProfile.
        ButterKnife.bind(this);

        Init();
    }

    private void Init() {

        // For a parent the child selector is shown; with no student ID saved yet (zero) the choice
        // dialog opens at once, otherwise the saved photo is loaded into the selector.
        if (SylaNiaApp.getInstance().getLoginType().equalsIgnoreCase("Parent")) {
            rlChild.setVisibility(View.VISIBLE);
            if (SylaNiaApp.getInstance().getStudentID() == 0) {
                getSelectChildDialog();
            } else {
                SylaNiaApp.getInstance().loadImage(SylaNiaApp.getInstance().getPhoto(), imgChildImage, progressview);
            }
        }

        // Both IDs zero is the admin case here; it has no profile screen, so the button stays
        // hidden until setNavigationArrow makes it a back arrow.
        if (SylaNiaApp.getInstance().getTeacherID() == 0 && SylaNiaApp.getInstance().getStudentID() == 0)
            imgProfile.setVisibility(View.INVISIBLE);

        // The dashboard is added last, after the role views are set up, and it also handles any
        // notification extras on the launching intent.
        addHomeFragment();
    }

    /**
     * One handler serves the logout icon, the profile or back button and the child selector, told
     * apart by view id.
     */
    @OnClick({R.id.img_logout, R.id.img_profile, R.id.rl_child})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_logout:
                LogoutDialog();
                break;
            case R.id.img_profile:
                // The content description serves as the button's mode flag, set by
                // setNavigationArrow: show_profile means open the role's profile, anything else
                // means go back.
                if (imgProfile.getContentDescription().equals(getString(R.string.show_profile))) {
                    if (SylaNiaApp.getInstance().getTeacherID() != 0)
                        LoadFragment(new TeacherProfileFragment());
                    else if (SylaNiaApp.getInstance().getStudentID() != 0)
                        LoadFragment(new StudentProfileFragment());
                }else {
                    // In back mode this uses the count from getFragmentManager, not
                    // getSupportFragmentManager used by LoadFragment; with a count of zero the
                    // activity's default back handling runs.
                    int count = getFragmentManager().getBackStackEntryCount();
                    if (count == 0) {
                        super.onBackPressed();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                }
                break;
            case R.id.rl_child:
                getSelectChildDialog();
                break;
        }
    }

    /**
     * Builds a new child picker each time it is called, from Init or from the child selector.
     */
    private void getSelectChildDialog() {
        final SelectChildDialog dialog = new SelectChildDialog(MainActivity.this);
        dialog.setTitleTxt(getString(R.string.select_child));
        dialog.setPositiveBtnTxt(getString(R.string.select));
        dialog.setNegativeBtnTxt(getString(R.string.cancel));
        dialog.setOnBtnClickListener(new SelectChildDialog.OnBtnClickListener() {
            @Override
            public void onPositiveBtnClick() {
                // The dialog closes first, so pressing Select with nothing chosen just closes it
                // and leaves the saved child unchanged.
                dialog.dismiss();
                GetChildsOfParent.DataBean.StudentInfoBean childBean = dialog.getSelectedItem();
                if (childBean != null) {
                    // Student ID, photo and standard ID are saved together so later calls to
                    // getStudentID and related getters all describe the same child.
                    SylaNiaApp.getInstance().saveStudentID(childBean.getStu_id());
                    SylaNiaApp.getInstance().savePhoto(childBean.getStu_photo());
                    SylaNiaApp.getInstance().saveStandardID(childBean.getStd_id());
                    SylaNiaApp.getInstance().loadImage(childBean.getStu_photo(), imgChildImage, progressview);
                    // After the new child is saved, the registered screen is told to reload its
                    // data for that child.
                    if (onRefreshListener != null) {
                        onRefreshListener.OnRefresh();
                    }
                }
            }

            @Override
            public void onNegativeBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the home menu for the current role: a non-zero teacher ID wins over a student ID, and
     * with neither the admin list is built. Entries depend on the build flavor: with FLAVOR
     * "sample", every entry gated on "plazma" or "bluebell" flavors is decided by the negated or
     * plain equality checks below. The first entry of each list is the only one created with true.
     */
    private List<GetHomeModel> getList() {
        List<GetHomeModel> beans = new ArrayList<>();
        if (SylaNiaApp.getInstance().getTeacherID() != 0) {
            // Teacher Module
            beans.add(new GetHomeModel(getString(R.string.profile), R.drawable.ic_user, true, new TeacherProfileFragment()));
            // Flavor names are compared ignoring case; periods are left out only for the "plazma"
            // flavor, which instead gets the JEE/NEET unit test entry further down.
            if (!BuildConfig.FLAVOR.equalsIgnoreCase("plazma"))
                beans.add(new GetHomeModel(getString(R.string.periods), R.drawable.ic_periods, false, new TeacherLectureFragment()));
            beans.add(new GetHomeModel(getString(R.string.attendance), R.drawable.ic_attendance, false, new TeacherAttendanceFragment()));
            beans.add(new GetHomeModel(getString(R.string.homework), R.drawable.ic_homework, false, new TeacherHomeWorkFragment()));
            beans.add(new GetHomeModel(getString(R.string.syllabus), R.drawable.ic_syllabus, false, new TeacherSyllabusFragment()));
            // Leave is dropped for teachers only in the "bluebell" flavor; students keep it in
            // every flavor.
            if (!BuildConfig.FLAVOR.equalsIgnoreCase("bluebell"))
                beans.add(new GetHomeModel(getString(R.string.leave), R.drawable.ic_leave, false, new TeacherLeaveFragment()));
            beans.add(new GetHomeModel(getString(R.string.unit_test), R.drawable.ic_unit_test, false, new TeacherUnitTestFragment()));
            beans.add(new GetHomeModel(getString(R.string.exams), R.drawable.ic_exam, false, new TeacherExamListFragment()));
            beans.add(new GetHomeModel(getString(R.string.upload_exam_result), R.drawable.ic_exam, false, new TeacherExamFragment()));
            if (BuildConfig.FLAVOR.equalsIgnoreCase("plazma"))
                beans.add(new GetHomeModel(getString(R.string.jee_neet_unit_test), R.drawable.ic_unit_test, false, new TeacherJNUnitTestFragment()));
            beans.add(new GetHomeModel(getString(R.string.events), R.drawable.ic_events, false, new EventsFragment()));
            beans.add(new GetHomeModel(getString(R.string.notices), R.drawable.ic_notice, false, new NoticesFragment()));
            beans.add(new GetHomeModel(getString(R.string.notifications), R.drawable.ic_notifications, false, new NotificationFragment()));
            beans.add(new GetHomeModel(getString(R.string.gallery), R.drawable.ic_photo_album, false, new TeacherGalleryListFragment()));
            beans.add(new GetHomeModel(getString(R.string.discussion), R.drawable.ic_discussion, false, new TeacherChatFragment()));
            beans.add(new GetHomeModel(getString(R.string.salary_history), R.drawable.ic_fees, false, new TeacherSalaryHistoryFragment()));
            beans.add(new GetHomeModel(getString(R.string.parent_contact), R.drawable.ic_contact_parent, false, new ParentContactFragment()));
            beans.add(new GetHomeModel(getString(R.string.change_password), R.drawable.ic_password, false, new ChangePasswordFragment()));
        } else if (SylaNiaApp.getInstance().getStudentID() != 0) {
            // Student & Parent Module
            if (SylaNiaApp.getInstance().getLoginType().equals("Parent"))
                beans.add(new GetHomeModel(getString(R.string.change_child), R.drawable.ic_childs, false, null));
            beans.add(new GetHomeModel(getString(R.string.profile), R.drawable.ic_user, true, new StudentProfileFragment()));
            beans.add(new GetHomeModel(getString(R.string.attendance), R.drawable.ic_attendance, false, new StudentAttendanceFragment()));
            if (!BuildConfig.FLAVOR.equalsIgnoreCase("plazma"))
                beans.add(new GetHomeModel(getString(R.string.periods), R.drawable.ic_periods, false, new StudentLectureFragment()));
            beans.add(new GetHomeModel(getString(R.string.homework), R.drawable.ic_homework, false, new StudentHomeWorkFragment()));
            beans.add(new GetHomeModel(getString(R.string.syllabus), R.drawable.ic_syllabus, false, new StudentSyllabusFragment()));
            beans.add(new GetHomeModel(getString(R.string.leave), R.drawable.ic_leave, false, new StudentLeaveFragment()));
            beans.add(new GetHomeModel(getString(R.string.unit_test), R.drawable.ic_unit_test, false, new StudentUnitTestFragment()));
            beans.add(new GetHomeModel(getString(R.string.exams), R.drawable.ic_exam, false, new StudentExamFragment()));
            if (BuildConfig.FLAVOR.equalsIgnoreCase("plazma"))
                beans.add(new GetHomeModel(getString(R.string.jee_neet_unit_test), R.drawable.ic_unit_test, false, new StudentJNUnitTestFragment()));
            beans.add(new GetHomeModel(getString(R.string.events), R.drawable.ic_events, false, new EventsFragment()));
            beans.add(new GetHomeModel(getString(R.string.notices), R.drawable.ic_notice, false, new NoticesFragment()));
            beans.add(new GetHomeModel(getString(R.string.notifications), R.drawable.ic_notifications, false, new NotificationFragment()));
            // Grievance and discussion entries appear only when the login type is exactly
            // "Parent"; a student login shares this branch without them.
            if (SylaNiaApp.getInstance().getLoginType().equals("Parent"))
                beans.add(new GetHomeModel(getString(R.string.grievance), R.drawable.ic_complain, false, new ParentGrievanceFragment()));
            if (!BuildConfig.FLAVOR.equalsIgnoreCase("plazma"))
                beans.add(new GetHomeModel(getString(R.string.bus_stand), R.drawable.ic_bus_24dp, false, new StudentBusStandFragment()));
            beans.add(new GetHomeModel(getString(R.string.gallery), R.drawable.ic_photo_album, false, new StudentGalleryListFragment()));
            if (SylaNiaApp.getInstance().getLoginType().equals("Parent"))
                beans.add(new GetHomeModel(getString(R.string.discussion), R.drawable.ic_discussion, false, new ParentChatFragment()));
            if (!BuildConfig.FLAVOR.equalsIgnoreCase("plazma"))
                beans.add(new GetHomeModel(getString(R.string.fees_history), R.drawable.ic_fees, false, new StudentFeesFragment()));
            beans.add(new GetHomeModel(getString(R.string.change_password), R.drawable.ic_password, false, new ChangePasswordFragment()));
        } else {
            // Admin Module
            beans.add(new GetHomeModel(getString(R.string.dashboard), R.drawable.ic_dashboard, true, new AdminDashboardFragment()));
            beans.add(new GetHomeModel(getString(R.string.report_download), R.drawable.ic_exam, false, new AdminReportsFragment()));
            beans.add(new GetHomeModel(getString(R.string.events), R.drawable.ic_events, false, new EventsFragment()));
            beans.add(new GetHomeModel(getString(R.string.notice_board), R.drawable.ic_notice, false, new AdminNoticeBoardsFragment()));
            beans.add(new GetHomeModel(getString(R.string.time_table), R.drawable.ic_periods, false, new AdminTimeTableFragment()));
            beans.add(new GetHomeModel(getString(R.string.gallery), R.drawable.ic_photo_album, false, new AdminGalleryListFragment()));
            beans.add(new GetHomeModel(getString(R.string.discussion), R.drawable.ic_discussion, false, new AdminChatMainFragment()));
            beans.add(new GetHomeModel(getString(R.string.fees), R.drawable.ic_fees, false, new AdminFeeFragment()));
            beans.add(new GetHomeModel(getString(R.string.change_password), R.drawable.ic_password, false, new ChangePasswordFragment()));
        }
        return beans;
    }

    /**
     * The dashboard is added without a back stack entry, so it stays at the bottom and popping the
     * stack returns to it.
     */
    private void addHomeFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frame, new DashboardFragment());
        ft.commit();

        // The launch intent is passed through onNewIntent so a "type" extra opens its screen;
        // since both transactions are committed in order, that screen is stacked on top of the
        // dashboard.
        onNewIntent(getIntent());
    }

    /**
     * Each call replaces the container content and pushes a back stack entry, so repeated calls
     * build up a history that back pops one screen at a time.
     */
    public void LoadFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The four animations cover enter, exit, and the reverse pair used when this entry is
        // popped.
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        ft.replace(R.id.frame, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // In profile mode, back from the dashboard leaves normally, and from any other screen it
        // opens the role's profile. For admin (both IDs zero) on a non-dashboard screen neither
        // branch matches, so nothing happens.
        if (imgProfile.getContentDescription().equals(getString(R.string.show_profile))) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame);
            if (fragment != null && fragment instanceof DashboardFragment)
                super.onBackPressed();
            else if (SylaNiaApp.getInstance().getTeacherID() != 0)
                LoadFragment(new TeacherProfileFragment());
            else if (SylaNiaApp.getInstance().getStudentID() != 0)
                LoadFragment(new StudentProfileFragment());
        }else {
            // In back mode this follows the same getFragmentManager count as the back button in
            // onViewClicked.
            int count = getFragmentManager().getBackStackEntryCount();
            if (count == 0) {
                super.onBackPressed();
            } else {
                getFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Public so hosted fragments can set the toolbar text for their screen.
     */
    public void setToolbarTitle(String title) {
        txtTitle.setText(title);
    }

    /**
     * Fragments call this to turn the profile button into a back arrow (true) or the profile icon
     * (false). The content description is changed along with the icon because onViewClicked and
     * onBackPressed read it to choose their action.
     */
    public void setNavigationArrow(boolean isSet) {
        // Only for admin is visibility changed here, since admin has no profile to show; teacher
        // and student keep the button visible in both modes.
        if (SylaNiaApp.getInstance().getTeacherID() == 0 && SylaNiaApp.getInstance().getStudentID() == 0)
            imgProfile.setVisibility(isSet ? View.VISIBLE : View.INVISIBLE);
        imgProfile.setImageResource(isSet ? R.drawable.ic_arrow_left : R.drawable.ic_user);
        imgProfile.setContentDescription(isSet ? getString(R.string.go_back) : getString(R.string.show_profile));
    }

    /**
     * Asks for confirmation first; only OK sends the logout request, and the local session is
     * cleared later in onLoggedOut.
     */
    public void LogoutDialog() {
        final LogoutDialog dialog = new LogoutDialog(MainActivity.this, R.style.DialogThme);
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // This activity is passed along; onLoggedOut acts on the server response.
                getAMInstance().getCMInstance().logout(MainActivity.this);

            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Public entry points for fragments that need a full activity rather than a fragment, both
     * opened with the app's enter and leave animations.
     */
    public void startAddExamResultActivity() {
        startActivity(new Intent(this, AddExamResultActivity.class));
        overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    public void startSelectChildActivity() {
        startActivity(new Intent(this, ParentsChildActivity.class));
        overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    /**
     * Called with a fee's total and already paid amounts; the user may pay any part of the
     * remainder. The fee id is stored at once, before any input, so onPaymentSuccess can attach it
     * to the payment record.
     */
    public void payFee(final int feeId, final int feeAmount, final int feePaidAmount, final String feeName) {
        this.feeId = feeId;
        final GetPayFeeDialog dialog = new GetPayFeeDialog(MainActivity.this, R.style.DialogThme);
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a fee of 1000 with 400 paid leaves 600; entering 700 shows the too-much
                // message, while 600 or less goes to checkout.
                int remainedAmount = feeAmount - feePaidAmount;

                if (dialog.getAmount().isEmpty()) {
                    Toast.makeText(MainActivity.this, getString(R.string.enter_amount_to_pay), Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(dialog.getAmount()) > remainedAmount) {
                    Toast.makeText(MainActivity.this, getString(R.string.pay_fee_cannot_be_more_then_entered_amt), Toast.LENGTH_SHORT).show();
                } else {
                    // Stored in the field because Razorpay reports success later through
                    // onPaymentSuccess; entering 250 sends 25000 as the checkout amount.
                    enteredAmount = Integer.parseInt(dialog.getAmount());
                    final Checkout checkout = new Checkout();
                    checkout.setImage(R.mipmap.ic_launcher);
                    try {
                        JSONObject options = new JSONObject();
                        options.put("name", "Example Fee Services");
                        options.put("description", feeName);
                        options.put("currency", "INR");
                        // amount is sent in paise
                        options.put("amount", enteredAmount * 100);
                        checkout.open(MainActivity.this, options);
                    } catch(Exception e) {
                        Toast.makeText(MainActivity.this, getString(R.string.failed_to_create_payment_flow), Toast.LENGTH_SHORT).show();
                    }
                }
                // The dialog closes on every OK press, also after a validation message, so a wrong
                // amount means opening the payment dialog again.
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Razorpay calls this after a successful checkout; the server record is built from the stored
     * fee id and amount, the current student ID and the Razorpay transaction id.
     */
    @Override
    public void onPaymentSuccess(String transactionId) {
        PayFeeWithRazorPayParams params = new PayFeeWithRazorPayParams();
        params.setFeeId(feeId);
        params.setStudentId(SylaNiaApp.getInstance().getStudentID());
        params.setTxNo(transactionId);
        params.setAmt(enteredAmount);
        // This activity is passed as the callbacks object, so the server result comes back into
        // feePayed.
        getAMInstance().getSFMInstance().payFeeWithRazorPay(params, this);
    }

    @Override
    public void onPaymentError(int errorCode, String errorMessage) {
        Log.e("onPaymentError", "" + errorMessage);
        Toast.makeText(MainActivity.this, "onPaymentError " + errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * The response is not inspected; any delivered result sends a local broadcast with this action
     * so registered fee lists can reload.
     */
    @Override
    public void feePayed(CommonResponse response) {
        Intent intent = new Intent("update_list_brodacast");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Turns a "type" extra, for example from a notification, into a screen. It runs both for new
     * intents and, through addHomeFragment, for the launch intent. Types are matched ignoring
     * case, and an unknown type or missing extra leaves the current screen as it is.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            String type = intent.getStringExtra("type");
            Log.e("type", "" + type);
            if (type != null) {
                // Only an exact "Teacher" login type takes the teacher screens; every other login
                // type, parent included, takes the student screens.
                if (SylaNiaApp.getInstance().getLoginType().equals("Teacher")) {
                    // Both TimeTable and Exam open the exam list in this branch; Salary is handled
                    // only for teachers and Fee only in the other branch.
                    if (type.equalsIgnoreCase("Exam"))
                        LoadFragment(new TeacherExamListFragment());
                    else if (type.equalsIgnoreCase("Leave"))
                        LoadFragment(new TeacherLeaveFragment());
                    else if (type.equalsIgnoreCase("TimeTable"))
                        LoadFragment(new TeacherExamListFragment());
                    else if (type.equalsIgnoreCase("Event"))
                        LoadFragment(new EventsFragment());
                    else if (type.equalsIgnoreCase("UnitTest"))
                        LoadFragment(new TeacherUnitTestFragment());
                    else if (type.equalsIgnoreCase("Salary"))
                        LoadFragment(new TeacherSalaryHistoryFragment());
                    else if (type.equalsIgnoreCase("Notice"))
                        LoadFragment(new NoticesFragment());
                }else {
                    if (type.equalsIgnoreCase("Exam"))
                        LoadFragment(new StudentExamFragment());
                    else if (type.equalsIgnoreCase("Leave"))
                        LoadFragment(new StudentLeaveFragment());
                    else if (type.equalsIgnoreCase("TimeTable"))
                        LoadFragment(new StudentExamFragment());
                    else if (type.equalsIgnoreCase("Event"))
                        LoadFragment(new EventsFragment());
                    else if (type.equalsIgnoreCase("UnitTest"))
                        LoadFragment(new StudentUnitTestFragment());
                    else if (type.equalsIgnoreCase("Fee"))
                        LoadFragment(new StudentFeesFragment());
                    else if (type.equalsIgnoreCase("Notice"))
                        LoadFragment(new NoticesFragment());
                }
            }
        }
    }

    @Override
    public void onLoggedOut(CommonResponse response) {
        if (response.getStatus() == 1) {
            SylaNiaApp.getInstance().logout();
            startActivity(new Intent(this, SelectSchoolActivity.class));
            finish();
            overridePendingTransition(R.anim.enter, R.anim.leave);
        }
    }
}
