/*
 * Builds the admin's report form. Each section's clicks toggle the section, open a picker or start
 * a download. Pickers store each choice in one of three maps, keyed by the id of the label view
 * that shows it. At download, the put helpers read those maps back into a request map and stop
 * with a toast at the first missing choice. A complete map goes to the report manager from
 * AppManager; onReportDownloadLinkLoaded then starts the download service, and onStop cancels the
 * pending request.
 */
package com.sylania.admin.admin_report;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.admin.manager.report.callbacks.AdminReportCallbacks;
import com.sylania.app.BaseFragment;
import com.sylania.app.SylaNiaApp;
import com.sylania.common.dialog.class_dialog.ClassDialog;
import com.sylania.common.dialog.get_admin_standards.AdminStandardDialog;
import com.sylania.server.DownloadReportResponse;
import com.sylania.server.GetAdminStandardResponse;
import com.sylania.server.GetClassNSubjectResponse;
import com.sylania.service.DownloadService;
import com.sylania.teacher.manager.AppManager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * The admin's seven reports, each a section that a tap on its header expands or collapses. A
 * section's choices open pickers; its download button asks the server for the report and hands
 * the link to DownloadService, which saves it in the "Reports" folder and opens it. The views are
 * bound by the checked-in AdminReportsFragment_ViewBinding. viewAnimator_sa shows the month-wise
 * choices (0) or the day (1); viewAnimator_fr the collection type (0) or the summary type (1).
 */
public class AdminReportsFragment extends BaseFragment implements AdminReportCallbacks {

    /**
     * ButterKnife.bind in onCreateView sets these, so they are null before that. Each section has
     * a header arrow, an expandable body and the labels that show its picks.
     */
    ImageView imgArrowEtt;
    ExpandableRelativeLayout elExamTimeTable;
    ImageView imgArrowSr;
    TextView txtStandard;
    TextView txtClass;
    ExpandableRelativeLayout elStudentReport;
    TextView txtEmployeeType;
    ImageView imgArrowEr;
    ExpandableRelativeLayout elEmployeeReport;
    TextView txtAttendanceEmployeeType;
    TextView txtEAMonth;
    TextView txtEAYear;
    ImageView imgArrowEAr;
    ExpandableRelativeLayout elEmployeeAtendanceReport;
    SegmentedGroup sgSAType;
    ViewAnimator viewAnimatorSA;
    TextView txtSAStandard;
    TextView txtSAClass;
    TextView txtSAMonth;
    TextView txtSAYear;
    TextView txtSADate;
    ImageView imgArrowSAr;
    ExpandableRelativeLayout elStudentAttendanceReport;
    SegmentedGroup sgFee;
    ViewAnimator viewAnimatorFR;
    TextView txtFeeStandard;
    TextView txtFCType;
    TextView txtSummeryType;
    ImageView imgArrowFr;
    ExpandableRelativeLayout elFeeReport;
    TextView txtSLYear;
    TextView txtSLMonth;
    ImageView imgArrowSlr;
    ExpandableRelativeLayout elSalaryReport;

    /**
     * Created on first use by getAMInstance; read it only through that method.
     */
    private AppManager amInstance;
    /** The picked standard and class of each picker, by the id of the view that shows it. */
    private HashMap<Integer, GetAdminStandardResponse.DataBean.StandardDataBean> standards = new HashMap<>();
    private HashMap<Integer, GetClassNSubjectResponse.DataBean.ClassDataBean> classes = new HashMap<>();
    /** The picked entry of each fixed list, by the id of the view that shows it. */
    private HashMap<Integer, String> choices = new HashMap<>();
    /**
     * The device's current date as yyyy-MM-dd, set once in Init and sent as the date of a day-wise
     * student attendance report. A screen left open past midnight still sends the earlier day.
     */
    private String today;

    /**
     * Creates the AppManager on the first call and returns the same one afterwards, so every click
     * and onStop go through one AppManager.
     */
    private AppManager getAMInstance() {
        if (amInstance == null) {
            amInstance = new AppManager();
        }
        return amInstance;
    }

    public AdminReportsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_admin_reports, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The host must be MainActivity; any other activity makes the casts below throw
        // ClassCastException.
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.report_download));
        ((MainActivity) getActivity()).setNavigationArrow(true);
        // Runs after the views are bound, since Init writes to txtSADate and sets listeners on
        // both segmented groups.
        Init();
    }

    private void Init() {
        // Locale.US keeps the digits and pattern fixed whatever the device locale, because this
        // exact string is sent to the server.
        today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        txtSADate.setText(SylaNiaApp.getInstance().convertDate(today));
        sgSAType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_sa_day falls to child 0, so the month-wise choices
                // are what shows unless the day segment is chosen.
                viewAnimatorSA.setDisplayedChild(checkedId == R.id.rb_sa_day ? 1 : 0);
            }
        });
        sgFee.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only rb_fee_summary shows child 1; every other id shows the collection choices.
                viewAnimatorFR.setDisplayedChild(checkedId == R.id.rb_fee_summary ? 1 : 0);
            }
        });
    }

    /**
     * Each section handler switches on the clicked view's id and ignores ids it does not list. The
     * exam time table needs no choices, so its button downloads at once with no map.
     */
    void onExamTimeTableViewClicked(View view) {
        switch (view.getId()) {
            case R.id.itm_exam_time_table:
                toggle(elExamTimeTable, imgArrowEtt);
                break;
            case R.id.btn_dwn_exam_timetable:
                getAMInstance().getARMInstance().downloadExamTimeTableReport(this);
                break;
        }
    }

    /**
     * The student report needs a standard and then a class; the download sends std_id and
     * class_id.
     */
    void onStudentReportViewClicked(View view) {
        switch (view.getId()) {
            case R.id.itm_student_report:
                toggle(elStudentReport, imgArrowSr);
                break;
            case R.id.txt_standard:
                pickStandard(txtStandard, txtClass);
                break;
            case R.id.txt_class:
                pickClass(txtStandard, txtClass);
                break;
            case R.id.btn_dwn_student_report:
                HashMap<String, String> map = new HashMap<>();
                // When putStandardNClass returns false it has already shown the toast for what is
                // missing, so nothing more is needed here.
                if (putStandardNClass(map, txtStandard, txtClass))
                    getAMInstance().getARMInstance().downloadStudentReport(map, this);
                break;
        }
    }

    /**
     * The employee report sends only emp_type, the entry picked from R.array.employee_types.
     */
    void onEmployeeReportViewClicked(View view) {
        switch (view.getId()) {
            case R.id.itm_employee_report:
                toggle(elEmployeeReport, imgArrowEr);
                break;
            case R.id.txt_employee_type:
                pickFromList(txtEmployeeType, R.string.employee_type, R.array.employee_types);
                break;
            case R.id.btn_dwn_employee_report:
                HashMap<String, String> map = new HashMap<>();
                if (putChoice(map, "emp_type", txtEmployeeType, R.string.please_select_employee_type))
                    getAMInstance().getARMInstance().downloadEmployeeReport(map, this);
                break;
        }
    }

    /**
     * This section has its own type label, so its pick is stored apart from the employee report's,
     * although both lists come from the same array.
     */
    void onEmployeeAttendanceViewClicked(View view) {
        switch (view.getId()) {
            case R.id.itm_employee_attendance_report:
                toggle(elEmployeeAtendanceReport, imgArrowEAr);
                break;
            case R.id.txt_ea_employee_type:
                pickFromList(txtAttendanceEmployeeType, R.string.employee_type, R.array.employee_types);
                break;
            case R.id.txt_ea_month:
                pickFromList(txtEAMonth, R.string.month, R.array.months);
                break;
            case R.id.txt_ea_year:
                pickFromList(txtEAYear, R.string.year, R.array.years);
                break;
            case R.id.btn_dwn_employee_attendance_report:
                HashMap<String, String> map = new HashMap<>();
                // && stops at the first missing choice, so only one toast shows; e.g. with no type
                // picked, month and year are not checked.
                if (putChoice(map, "emp_type", txtAttendanceEmployeeType, R.string.please_select_employee_type)
                        && putMonthNYear(map, txtEAMonth, txtEAYear))
                    getAMInstance().getARMInstance().downloadEmployeeAttendanceReport(map, this);
                break;
        }
    }

    /**
     * The map always gets std_id and class_id, then either type=day with today or type=month with
     * a month number and a year.
     */
    void onStudentAttendanceViewClicked(View view) {
        switch (view.getId()) {
            case R.id.itm_student_attendance_report:
                toggle(elStudentAttendanceReport, imgArrowSAr);
                break;
            case R.id.txt_sa_standard:
                pickStandard(txtSAStandard, txtSAClass);
                break;
            case R.id.txt_sa_class:
                pickClass(txtSAStandard, txtSAClass);
                break;
            case R.id.txt_sa_month:
                pickFromList(txtSAMonth, R.string.month, R.array.months);
                break;
            case R.id.txt_sa_year:
                pickFromList(txtSAYear, R.string.year, R.array.years);
                break;
            case R.id.btn_dwn_student_attendance_report:
                HashMap<String, String> map = new HashMap<>();
                // The standard and class checks come before type is set, so a missing one ends the
                // click with no request.
                if (!putStandardNClass(map, txtSAStandard, txtSAClass))
                    return;
                // The checked segment decides the type, not the animator's child. With no segment
                // checked the id is -1, so the month branch runs, matching the animator's first
                // child.
                if (sgSAType.getCheckedRadioButtonId() == R.id.rb_sa_day) {
                    map.put("type", "day");
                    // Sends the date computed in Init, not the text shown in txtSADate.
                    map.put("date", today);
                } else {
                    map.put("type", "month");
                    if (!putMonthNYear(map, txtSAMonth, txtSAYear))
                        return;
                }
                getAMInstance().getARMInstance().downloadStudentAttendanceReport(map, this);
                break;
        }
    }

    /**
     * The fee report takes a standard only. Passing null as the class label means a new standard
     * resets nothing else.
     */
    void onFeeReportViewClicked(View view) {
        switch (view.getId()) {
            case R.id.itm_fee_report:
                toggle(elFeeReport, imgArrowFr);
                break;
            case R.id.txt_fee_standard:
                pickStandard(txtFeeStandard, null);
                break;
            case R.id.txt_fc_type:
                pickFromList(txtFCType, R.string.fee_collection_type, R.array.fee_collection_types);
                break;
            case R.id.txt_summery_type:
                pickFromList(txtSummeryType, R.string.summary_type, R.array.summary_types);
                break;
            case R.id.btn_dwn_fee_report:
                HashMap<String, String> map = new HashMap<>();
                // std_id goes in first; then the checked segment decides the type and which choice
                // must be present.
                if (!putStandard(map, txtFeeStandard))
                    return;
                if (sgFee.getCheckedRadioButtonId() == R.id.rb_fee_summary) {
                    map.put("type", "summary");
                    if (!putChoice(map, "summary_type", txtSummeryType, R.string.please_select_summary_type))
                        return;
                } else {
                    map.put("type", "collection");
                    if (!putChoice(map, "collection_type", txtFCType, R.string.please_select_fee_collection_type))
                        return;
                }
                getAMInstance().getARMInstance().downloadFeeReport(map, this);
                break;
        }
    }

    /**
     * The salary report sends month and year only; putMonthNYear turns the month into its number.
     */
    void onSalaryReportViewClicked(View view) {
        switch (view.getId()) {
            case R.id.itm_salary_report:
                toggle(elSalaryReport, imgArrowSlr);
                break;
            case R.id.txt_sl_year:
                pickFromList(txtSLYear, R.string.year, R.array.years);
                break;
            case R.id.txt_sl_month:
                pickFromList(txtSLMonth, R.string.month, R.array.months);
                break;
            case R.id.btn_dwn_salary_report:
                HashMap<String, String> map = new HashMap<>();
                if (putMonthNYear(map, txtSLMonth, txtSLYear))
                    getAMInstance().getARMInstance().downloadSalaryReport(map, this);
                break;
        }
    }

    /**
     * Expands or collapses a section; its arrow points down when collapsed and up when expanded.
     */
    private void toggle(ExpandableRelativeLayout layout, ImageView arrow) {
        layout.toggle();
        // isExpanded is read after toggle, so the arrow follows the new state: 90 degrees when
        // expanded, 270 when collapsed.
        arrow.setRotation(layout.isExpanded() ? 90 : 270);
    }

    /**
     * Picks a standard for the label; a new standard resets the class label beside it, if any.
     */
    private void pickStandard(final TextView label, final TextView classLabel) {
        final AdminStandardDialog dialog = new AdminStandardDialog(getActivity());
        dialog.setTitleTxt(getString(R.string.standard));
        dialog.setPositiveBtnTxt(getString(R.string.select));
        dialog.setNegativeBtnTxt(getString(R.string.cancel));
        // A new dialog is built on each call; the earlier pick for this label, if any, is
        // pre-checked by its std_id.
        if (standards.get(label.getId()) != null) {
            dialog.setCheckedItem(standards.get(label.getId()).getStd_id());
        }
        dialog.setOnBtnClickListener(new AdminStandardDialog.OnBtnClickListener() {
            @Override
            public void onPositiveBtnClick() {
                dialog.dismiss();
                GetAdminStandardResponse.DataBean.StandardDataBean bean = dialog.getSelectedItem();
                if (bean != null) {
                    // Keyed by the label's id, so each section keeps its own standard; e.g.
                    // txtStandard and txtSAStandard hold separate picks.
                    standards.put(label.getId(), bean);
                    label.setText(bean.getStd_name());
                    if (classLabel != null) {
                        // Any confirmed pick clears the class, even when the same standard is
                        // picked again. Otherwise a class chosen under the old standard could be
                        // sent with the new std_id.
                        classes.remove(classLabel.getId());
                        classLabel.setText(getString(R.string.class_id));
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
     * Picks a class of the standard shown in standardLabel, which must be picked first.
     */
    private void pickClass(TextView standardLabel, final TextView label) {
        // Looked up by the standard label's id, which ties this class picker to its own section's
        // standard.
        GetAdminStandardResponse.DataBean.StandardDataBean standard = standards.get(standardLabel.getId());
        if (standard == null) {
            Toast.makeText(getActivity(), getString(R.string.please_select_standard), Toast.LENGTH_SHORT).show();
            return;
        }
        final ClassDialog dialog = new ClassDialog(getActivity());
        dialog.setTitleTxt(getString(R.string.class_id));
        dialog.setPositiveBtnTxt(getString(R.string.select));
        dialog.setNegativeBtnTxt(getString(R.string.cancel));
        if (classes.get(label.getId()) != null) {
            dialog.setCheckedItem(classes.get(label.getId()).getClass_id());
        }
        dialog.setStandardId(standard.getStd_id());
        dialog.setOnBtnClickListener(new ClassDialog.OnBtnClickListener() {
            @Override
            public void onPositiveBtnClick() {
                dialog.dismiss();
                GetClassNSubjectResponse.DataBean.ClassDataBean bean = dialog.getSelectedItem();
                if (bean != null) {
                    // Stored only on a non-null pick, so confirming with nothing selected keeps
                    // the earlier class.
                    classes.put(label.getId(), bean);
                    label.setText(bean.getClass_name());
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
     * Picks one entry of a fixed list; the label then shows it.
     */
    private void pickFromList(final TextView label, int titleRes, int arrayRes) {
        // The array is read from resources on each call, so the items follow the current resource
        // configuration.
        final String[] items = getResources().getStringArray(arrayRes);
        // Before the first pick, get returns null and indexOf gives -1, which tells the dialog to
        // check no item; otherwise the earlier pick is pre-checked.
        int checked = Arrays.asList(items).indexOf(choices.get(label.getId()));
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(titleRes))
                .setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // A tap picks and closes at once, with no confirm button. The stored value
                        // is the item's text, which putMonthNYear later turns back into a number.
                        choices.put(label.getId(), items[which]);
                        label.setText(items[which]);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    /**
     * Puts the picked entry of label under key, or shows the missing-choice toast and returns false.
     */
    private boolean putChoice(HashMap<String, String> map, String key, TextView label, int missingRes) {
        // An entry in choices, not the label's text, marks a field as picked.
        String choice = choices.get(label.getId());
        if (choice == null) {
            Toast.makeText(getActivity(), getString(missingRes), Toast.LENGTH_SHORT).show();
            return false;
        }
        map.put(key, choice);
        return true;
    }

    /**
     * Puts the month as its number (January = 1) and the year.
     */
    private boolean putMonthNYear(HashMap<String, String> map, TextView monthLabel, TextView yearLabel) {
        // Month is checked before year, so with both missing only the month toast shows.
        if (!putChoice(map, "month", monthLabel, R.string.please_select_month)
                || !putChoice(map, "year", yearLabel, R.string.please_select_year))
            return false;
        // Replaces the month name put above with its 1-based position in R.array.months; e.g. the
        // entry at index 2 becomes "3". A name not found in the array gives indexOf -1 and so "0".
        map.put("month", String.valueOf(Arrays.asList(getResources().getStringArray(R.array.months)).indexOf(map.get("month")) + 1));
        return true;
    }

    /**
     * Adds std_id from the stored standard, or shows please_select_standard and returns false.
     */
    private boolean putStandard(HashMap<String, String> map, TextView standardLabel) {
        GetAdminStandardResponse.DataBean.StandardDataBean standard = standards.get(standardLabel.getId());
        if (standard == null) {
            Toast.makeText(getActivity(), getString(R.string.please_select_standard), Toast.LENGTH_SHORT).show();
            return false;
        }
        map.put("std_id", String.valueOf(standard.getStd_id()));
        return true;
    }

    /**
     * The standard is checked first, so a missing standard gives only its toast. When the class
     * check fails, the map already holds std_id, but every caller drops the map on false.
     */
    private boolean putStandardNClass(HashMap<String, String> map, TextView standardLabel, TextView classLabel) {
        if (!putStandard(map, standardLabel))
            return false;
        GetClassNSubjectResponse.DataBean.ClassDataBean classBean = classes.get(classLabel.getId());
        if (classBean == null) {
            Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
            return false;
        }
        map.put("class_id", String.valueOf(classBean.getClass_id()));
        return true;
    }

    @Override
    public void onReportDownloadLinkLoaded(DownloadReportResponse response) {
        // The reply can arrive after the fragment has left its activity, when getActivity is null;
        // the link is then dropped.
        if (getActivity() == null)
            return;
        getActivity().startService(new Intent(getActivity(), DownloadService.class)
                .putExtra("folder_name", "Reports")
                .putExtra("download_link", response.getOutput()));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the pending report request when the fragment stops. A cancelled request reports
        // nothing back through the callbacks.
        getAMInstance().getARMInstance().cancelOperations();
    }
}
