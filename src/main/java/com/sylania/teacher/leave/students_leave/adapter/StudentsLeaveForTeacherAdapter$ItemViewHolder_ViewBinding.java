/*
 * Looks up each child view of one leave-list row by resource id and stores it in the matching
 * field of the adapter's ItemViewHolder, then clears those fields again in unbind. The constructor
 * fills all thirteen fields at once, and unbind empties the same thirteen. Each binding can be
 * unbound only once: a second call finds the target already cleared and throws.
 */
package com.sylania.teacher.leave.students_leave.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylania.R;

public class StudentsLeaveForTeacherAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It stays non-null from construction until the first unbind, and
   * unbind uses it to detect a repeated call.
   */
  private StudentsLeaveForTeacherAdapter.ItemViewHolder target;

  /**
   * Must run on the UI thread, because it reads the view tree of the inflated row.
   */
  @UiThread
  public StudentsLeaveForTeacherAdapter$ItemViewHolder_ViewBinding(
      StudentsLeaveForTeacherAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the row layout lacks the id, or the view there is of another
    // class, the lookup fails with an error that quotes the given field description.
    target.txtLeaveType = Utils.findRequiredViewAsType(source, R.id.txt_leave_type, "field 'txtLeaveType'", TextView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txtStudentName'", TextView.class);
    target.txtLeaveReson = Utils.findRequiredViewAsType(source, R.id.txt_leave_reson, "field 'txtLeaveReson'", TextView.class);
    target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.txt_start_date, "field 'txtStartDate'", TextView.class);
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.txt_end_date, "field 'txtEndDate'", TextView.class);
    target.txtRemark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txtRemark'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.imgAccept = Utils.findRequiredViewAsType(source, R.id.img_accept, "field 'imgAccept'", ImageView.class);
    target.imgReject = Utils.findRequiredViewAsType(source, R.id.img_reject, "field 'imgReject'", ImageView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
    target.txtTotalDays = Utils.findRequiredViewAsType(source, R.id.txt_total_days, "field 'txtTotalDays'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentsLeaveForTeacherAdapter.ItemViewHolder target = this.target;
    // A second unbind lands here, so clearing twice fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call throws even if the row is
    // reused.
    this.target = null;

    // Dropping every view reference lets the row's view tree be freed while the holder object
    // itself may live on.
    target.txtLeaveType = null;
    target.txtStudentName = null;
    target.txtLeaveReson = null;
    target.txtStartDate = null;
    target.txtEndDate = null;
    target.txtRemark = null;
    target.txtStatus = null;
    target.llRemark = null;
    target.imgAccept = null;
    target.imgReject = null;
    target.txtDate = null;
    target.txtMonth = null;
    target.txtTotalDays = null;
  }
}
