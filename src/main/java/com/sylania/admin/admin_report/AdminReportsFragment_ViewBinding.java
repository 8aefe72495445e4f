/*
 * Binds the views of an admin reports screen onto an AdminReportsFragment and routes their clicks
 * to seven handler methods on that fragment, using the ButterKnife Unbinder contract. The
 * constructor looks up each view in the given root by layout id, stores it in a fragment field,
 * keeps its own reference to every clickable view, and attaches a debounced listener that forwards
 * the clicked view. Several views share one handler, so each handler must tell its callers apart
 * by the view it receives. unbind() must run once, after binding, to null the fragment's fields
 * and detach every listener.
 */
package com.sylania.admin.admin_report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylania.R;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Holds the fragment only between construction and unbind(); the null-or-not state of target is
 * the whole lifecycle flag.
 */
public class AdminReportsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(); a second unbind() finds it null and
   * throws.
   */
  private AdminReportsFragment target;

  /**
   * Each of these View fields keeps the clickable view separately from the fragment's field,
   * because unbind() nulls the fragment fields before it removes listeners and the itm_ and
   * btn_dwn_ views have no fragment field at all.
   */
  private View txtStandardView;

  private View txtClassView;

  private View txtEmployeeTypeView;

  private View txtEaEmployeeTypeView;

  private View txtEaMonthView;

  private View txtEaYearView;

  private View txtSaStandardView;

  private View txtSaClassView;

  private View txtSaMonthView;

  private View txtSaYearView;

  private View txtFeeStandardView;

  private View txtFcTypeView;

  private View txtSummeryTypeView;

  private View txtSlYearView;

  private View txtSlMonthView;

  private View itmExamTimeTableView;

  private View btnDwnExamTimetableView;

  private View itmStudentReportView;

  private View btnDwnStudentReportView;

  private View btnDwnEmployeeReportView;

  private View itmEmployeeReportView;

  private View itmEmployeeAttendanceReportView;

  private View btnDwnEmployeeAttendanceReportView;

  private View itmStudentAttendanceReportView;

  private View btnDwnStudentAttendanceReportView;

  private View itmFeeReportView;

  private View btnDwnFeeReportView;

  private View itmSalaryReportView;

  private View btnDwnSalaryReportView;

  /**
   * Must run on the main thread because it touches views and sets listeners; a missing id or a
   * view of the wrong class makes the lookup throw, and the quoted description names the field or
   * method in that error.
   */
  @UiThread
  public AdminReportsFragment_ViewBinding(final AdminReportsFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: first found, then cast into the fragment
    // field, then remembered here and given its listener.
    View view;
    // Views with no click handler, such as the arrow images, the expandable sections, the
    // segmented groups, the view animators and txt_sa_date, are only found, type-checked and
    // assigned.
    target.imgArrowEtt = Utils.findRequiredViewAsType(source, R.id.img_arrow_ett, "field 'imgArrowEtt'", ImageView.class);
    target.elExamTimeTable = Utils.findRequiredViewAsType(source, R.id.el_exam_time_table, "field 'elExamTimeTable'", ExpandableRelativeLayout.class);
    target.imgArrowSr = Utils.findRequiredViewAsType(source, R.id.img_arrow_sr, "field 'imgArrowSr'", ImageView.class);
    // The lookup without a cast comes first so that one description can cover both the field and
    // the click method bound to the same id.
    view = Utils.findRequiredView(source, R.id.txt_standard, "field 'txtStandard' and method 'onStudentReportViewClicked'");
    // castView checks the found view is a TextView before it is stored, so a layout change to
    // another widget type fails here at bind time rather than later at use.
    target.txtStandard = Utils.castView(view, R.id.txt_standard, "field 'txtStandard'", TextView.class);
    // Saved so that unbind() can still reach this view after it has nulled target.txtStandard.
    txtStandardView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so two quick taps on txt_standard give one onStudentReportViewClicked call, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler gets the clicked view itself; txt_standard, txt_class, itm_student_report
        // and btn_dwn_student_report all reach this one method.
        target.onStudentReportViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_class, "field 'txtClass' and method 'onStudentReportViewClicked'");
    target.txtClass = Utils.castView(view, R.id.txt_class, "field 'txtClass'", TextView.class);
    txtClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStudentReportViewClicked(p0);
      }
    });
    // Assigned between listener blocks; the order here follows the layout and has no effect on
    // behaviour beyond which missing view is reported first.
    target.elStudentReport = Utils.findRequiredViewAsType(source, R.id.el_student_report, "field 'elStudentReport'", ExpandableRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_employee_type, "field 'txtEmployeeType' and method 'onEmployeeReportViewClicked'");
    target.txtEmployeeType = Utils.castView(view, R.id.txt_employee_type, "field 'txtEmployeeType'", TextView.class);
    txtEmployeeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmployeeReportViewClicked(p0);
      }
    });
    target.imgArrowEr = Utils.findRequiredViewAsType(source, R.id.img_arrow_er, "field 'imgArrowEr'", ImageView.class);
    target.elEmployeeReport = Utils.findRequiredViewAsType(source, R.id.el_employee_report, "field 'elEmployeeReport'", ExpandableRelativeLayout.class);
    // The fragment field name differs from the id (txtAttendanceEmployeeType for
    // txt_ea_employee_type), so a search by id alone will not find the field.
    view = Utils.findRequiredView(source, R.id.txt_ea_employee_type, "field 'txtAttendanceEmployeeType' and method 'onEmployeeAttendanceViewClicked'");
    target.txtAttendanceEmployeeType = Utils.castView(view, R.id.txt_ea_employee_type, "field 'txtAttendanceEmployeeType'", TextView.class);
    txtEaEmployeeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmployeeAttendanceViewClicked(p0);
      }
    });
    // Same handler as the employee type view above; the handler must branch on the view's id to
    // act on month rather than type.
    view = Utils.findRequiredView(source, R.id.txt_ea_month, "field 'txtEAMonth' and method 'onEmployeeAttendanceViewClicked'");
    target.txtEAMonth = Utils.castView(view, R.id.txt_ea_month, "field 'txtEAMonth'", TextView.class);
    txtEaMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmployeeAttendanceViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ea_year, "field 'txtEAYear' and method 'onEmployeeAttendanceViewClicked'");
    target.txtEAYear = Utils.castView(view, R.id.txt_ea_year, "field 'txtEAYear'", TextView.class);
    txtEaYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmployeeAttendanceViewClicked(p0);
      }
    });
    target.imgArrowEAr = Utils.findRequiredViewAsType(source, R.id.img_arrow_ear, "field 'imgArrowEAr'", ImageView.class);
    target.elEmployeeAtendanceReport = Utils.findRequiredViewAsType(source, R.id.el_employee_attendance_report, "field 'elEmployeeAtendanceReport'", ExpandableRelativeLayout.class);
    // The segmented group and view animator for student attendance are bound without listeners, so
    // any switching between their children has to be wired by the fragment itself.
    target.sgSAType = Utils.findRequiredViewAsType(source, R.id.sgSAType, "field 'sgSAType'", SegmentedGroup.class);
    target.viewAnimatorSA = Utils.findRequiredViewAsType(source, R.id.viewAnimator_sa, "field 'viewAnimatorSA'", ViewAnimator.class);
    // The four student attendance text views, plus the item row and download button further down,
    // all call onStudentAttendanceViewClicked.
    view = Utils.findRequiredView(source, R.id.txt_sa_standard, "field 'txtSAStandard' and method 'onStudentAttendanceViewClicked'");
    target.txtSAStandard = Utils.castView(view, R.id.txt_sa_standard, "field 'txtSAStandard'", TextView.class);
    txtSaStandardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStudentAttendanceViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sa_class, "field 'txtSAClass' and method 'onStudentAttendanceViewClicked'");
    target.txtSAClass = Utils.castView(view, R.id.txt_sa_class, "field 'txtSAClass'", TextView.class);
    txtSaClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStudentAttendanceViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sa_month, "field 'txtSAMonth' and method 'onStudentAttendanceViewClicked'");
    target.txtSAMonth = Utils.castView(view, R.id.txt_sa_month, "field 'txtSAMonth'", TextView.class);
    txtSaMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStudentAttendanceViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sa_year, "field 'txtSAYear' and method 'onStudentAttendanceViewClicked'");
    target.txtSAYear = Utils.castView(view, R.id.txt_sa_year, "field 'txtSAYear'", TextView.class);
    txtSaYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStudentAttendanceViewClicked(p0);
      }
    });
    // txt_sa_date sits among the student attendance inputs but gets no click listener here, unlike
    // its neighbours.
    target.txtSADate = Utils.findRequiredViewAsType(source, R.id.txt_sa_date, "field 'txtSADate'", TextView.class);
    target.imgArrowSAr = Utils.findRequiredViewAsType(source, R.id.img_arrow_sar, "field 'imgArrowSAr'", ImageView.class);
    target.elStudentAttendanceReport = Utils.findRequiredViewAsType(source, R.id.el_student_attendance_report, "field 'elStudentAttendanceReport'", ExpandableRelativeLayout.class);
    // Fee report segmented group and animator, bound as plain fields like the student attendance
    // pair.
    target.sgFee = Utils.findRequiredViewAsType(source, R.id.sgFee, "field 'sgFee'", SegmentedGroup.class);
    target.viewAnimatorFR = Utils.findRequiredViewAsType(source, R.id.viewAnimator_fr, "field 'viewAnimatorFR'", ViewAnimator.class);
    // txt_fee_standard, txt_fc_type and txt_summery_type, plus itm_fee_report and
    // btn_dwn_fee_report, share onFeeReportViewClicked.
    view = Utils.findRequiredView(source, R.id.txt_fee_standard, "field 'txtFeeStandard' and method 'onFeeReportViewClicked'");
    target.txtFeeStandard = Utils.castView(view, R.id.txt_fee_standard, "field 'txtFeeStandard'", TextView.class);
    txtFeeStandardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeeReportViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_fc_type, "field 'txtFCType' and method 'onFeeReportViewClicked'");
    target.txtFCType = Utils.castView(view, R.id.txt_fc_type, "field 'txtFCType'", TextView.class);
    txtFcTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeeReportViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_summery_type, "field 'txtSummeryType' and method 'onFeeReportViewClicked'");
    target.txtSummeryType = Utils.castView(view, R.id.txt_summery_type, "field 'txtSummeryType'", TextView.class);
    txtSummeryTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeeReportViewClicked(p0);
      }
    });
    target.imgArrowFr = Utils.findRequiredViewAsType(source, R.id.img_arrow_fr, "field 'imgArrowFr'", ImageView.class);
    target.elFeeReport = Utils.findRequiredViewAsType(source, R.id.el_fee_report, "field 'elFeeReport'", ExpandableRelativeLayout.class);
    // Salary year and month selectors, together with itm_salary_report and btn_dwn_salary_report,
    // all call onSalaryReportViewClicked.
    view = Utils.findRequiredView(source, R.id.txt_sl_year, "field 'txtSLYear' and method 'onSalaryReportViewClicked'");
    target.txtSLYear = Utils.castView(view, R.id.txt_sl_year, "field 'txtSLYear'", TextView.class);
    txtSlYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSalaryReportViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sl_month, "field 'txtSLMonth' and method 'onSalaryReportViewClicked'");
    target.txtSLMonth = Utils.castView(view, R.id.txt_sl_month, "field 'txtSLMonth'", TextView.class);
    txtSlMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSalaryReportViewClicked(p0);
      }
    });
    target.imgArrowSlr = Utils.findRequiredViewAsType(source, R.id.img_arrow_slr, "field 'imgArrowSlr'", ImageView.class);
    target.elSalaryReport = Utils.findRequiredViewAsType(source, R.id.el_salary_report, "field 'elSalaryReport'", ExpandableRelativeLayout.class);
    // From here on, views are bound only for their click method: the fragment holds no field for
    // them, so this class's View fields are the only references used to detach them.
    view = Utils.findRequiredView(source, R.id.itm_exam_time_table, "method 'onExamTimeTableViewClicked'");
    itmExamTimeTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExamTimeTableViewClicked(p0);
      }
    });
    // The exam timetable row and its download button both call onExamTimeTableViewClicked, which
    // must compare ids to know whether the row or the button was pressed.
    view = Utils.findRequiredView(source, R.id.btn_dwn_exam_timetable, "method 'onExamTimeTableViewClicked'");
    btnDwnExamTimetableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExamTimeTableViewClicked(p0);
      }
    });
    // itm_student_report reuses the handler already attached to txt_standard and txt_class, giving
    // four distinct sources for it.
    view = Utils.findRequiredView(source, R.id.itm_student_report, "method 'onStudentReportViewClicked'");
    itmStudentReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStudentReportViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dwn_student_report, "method 'onStudentReportViewClicked'");
    btnDwnStudentReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStudentReportViewClicked(p0);
      }
    });
    // The employee report button is bound before its row here, the reverse of the other sections;
    // the two share a handler, so the order changes nothing.
    view = Utils.findRequiredView(source, R.id.btn_dwn_employee_report, "method 'onEmployeeReportViewClicked'");
    btnDwnEmployeeReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmployeeReportViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itm_employee_report, "method 'onEmployeeReportViewClicked'");
    itmEmployeeReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmployeeReportViewClicked(p0);
      }
    });
    // The employee attendance row and button join the three txt_ea_ views, giving five sources for
    // onEmployeeAttendanceViewClicked.
    view = Utils.findRequiredView(source, R.id.itm_employee_attendance_report, "method 'onEmployeeAttendanceViewClicked'");
    itmEmployeeAttendanceReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmployeeAttendanceViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dwn_employee_attendance_report, "method 'onEmployeeAttendanceViewClicked'");
    btnDwnEmployeeAttendanceReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmployeeAttendanceViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itm_student_attendance_report, "method 'onStudentAttendanceViewClicked'");
    itmStudentAttendanceReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStudentAttendanceViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dwn_student_attendance_report, "method 'onStudentAttendanceViewClicked'");
    btnDwnStudentAttendanceReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStudentAttendanceViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itm_fee_report, "method 'onFeeReportViewClicked'");
    itmFeeReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeeReportViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dwn_fee_report, "method 'onFeeReportViewClicked'");
    btnDwnFeeReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeeReportViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itm_salary_report, "method 'onSalaryReportViewClicked'");
    itmSalaryReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSalaryReportViewClicked(p0);
      }
    });
    // Last binding; if any lookup before this point throws, the object is never built and unbind()
    // cannot be called on it.
    view = Utils.findRequiredView(source, R.id.btn_dwn_salary_report, "method 'onSalaryReportViewClicked'");
    btnDwnSalaryReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSalaryReportViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it, since it alone detaches listeners and clears the
   * fragment's fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that this.target can be cleared at once while the rest of the method
    // still writes to the fragment.
    AdminReportsFragment target = this.target;
    // Calling unbind() a second time throws here instead of hitting the already-nulled View fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field this class set, so the fragment stops holding the views after
    // they go away; code in the fragment that reads these fields later will see null.
    target.imgArrowEtt = null;
    target.elExamTimeTable = null;
    target.imgArrowSr = null;
    target.txtStandard = null;
    target.txtClass = null;
    target.elStudentReport = null;
    target.txtEmployeeType = null;
    target.imgArrowEr = null;
    target.elEmployeeReport = null;
    target.txtAttendanceEmployeeType = null;
    target.txtEAMonth = null;
    target.txtEAYear = null;
    target.imgArrowEAr = null;
    target.elEmployeeAtendanceReport = null;
    target.sgSAType = null;
    target.viewAnimatorSA = null;
    target.txtSAStandard = null;
    target.txtSAClass = null;
    target.txtSAMonth = null;
    target.txtSAYear = null;
    target.txtSADate = null;
    target.imgArrowSAr = null;
    target.elStudentAttendanceReport = null;
    target.sgFee = null;
    target.viewAnimatorFR = null;
    target.txtFeeStandard = null;
    target.txtFCType = null;
    target.txtSummeryType = null;
    target.imgArrowFr = null;
    target.elFeeReport = null;
    target.txtSLYear = null;
    target.txtSLMonth = null;
    target.imgArrowSlr = null;
    target.elSalaryReport = null;

    // Each listener captured the fragment when it was made, so setting it to null is what stops a
    // late click from calling a handler whose fields are already null.
    txtStandardView.setOnClickListener(null);
    txtStandardView = null;
    txtClassView.setOnClickListener(null);
    txtClassView = null;
    txtEmployeeTypeView.setOnClickListener(null);
    txtEmployeeTypeView = null;
    txtEaEmployeeTypeView.setOnClickListener(null);
    txtEaEmployeeTypeView = null;
    txtEaMonthView.setOnClickListener(null);
    txtEaMonthView = null;
    txtEaYearView.setOnClickListener(null);
    txtEaYearView = null;
    txtSaStandardView.setOnClickListener(null);
    txtSaStandardView = null;
    txtSaClassView.setOnClickListener(null);
    txtSaClassView = null;
    txtSaMonthView.setOnClickListener(null);
    txtSaMonthView = null;
    txtSaYearView.setOnClickListener(null);
    txtSaYearView = null;
    txtFeeStandardView.setOnClickListener(null);
    txtFeeStandardView = null;
    txtFcTypeView.setOnClickListener(null);
    txtFcTypeView = null;
    txtSummeryTypeView.setOnClickListener(null);
    txtSummeryTypeView = null;
    txtSlYearView.setOnClickListener(null);
    txtSlYearView = null;
    txtSlMonthView.setOnClickListener(null);
    txtSlMonthView = null;
    // The item rows and download buttons are reachable only through these fields, so each is
    // detached and then dropped in the same two-step way.
    itmExamTimeTableView.setOnClickListener(null);
    itmExamTimeTableView = null;
    btnDwnExamTimetableView.setOnClickListener(null);
    btnDwnExamTimetableView = null;
    itmStudentReportView.setOnClickListener(null);
    itmStudentReportView = null;
    btnDwnStudentReportView.setOnClickListener(null);
    btnDwnStudentReportView = null;
    btnDwnEmployeeReportView.setOnClickListener(null);
    btnDwnEmployeeReportView = null;
    itmEmployeeReportView.setOnClickListener(null);
    itmEmployeeReportView = null;
    itmEmployeeAttendanceReportView.setOnClickListener(null);
    itmEmployeeAttendanceReportView = null;
    btnDwnEmployeeAttendanceReportView.setOnClickListener(null);
    btnDwnEmployeeAttendanceReportView = null;
    itmStudentAttendanceReportView.setOnClickListener(null);
    itmStudentAttendanceReportView = null;
    btnDwnStudentAttendanceReportView.setOnClickListener(null);
    btnDwnStudentAttendanceReportView = null;
    itmFeeReportView.setOnClickListener(null);
    itmFeeReportView = null;
    btnDwnFeeReportView.setOnClickListener(null);
    btnDwnFeeReportView = null;
    itmSalaryReportView.setOnClickListener(null);
    itmSalaryReportView = null;
    // Last listener removed; after this the binding holds no views and no fragment, and only the
    // thrown state from a repeat call remains.
    btnDwnSalaryReportView.setOnClickListener(null);
    btnDwnSalaryReportView = null;
  }
}
