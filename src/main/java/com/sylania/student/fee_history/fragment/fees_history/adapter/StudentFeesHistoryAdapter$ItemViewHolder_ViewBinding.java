/*
 * Binds the four text views of a fee history row to the holder's fields by id, and clears them
 * again on unbind. The constructor must run first, and unbind may run only once: a second call
 * throws IllegalStateException because the stored target is already null.
 */
package com.sylania.student.fee_history.fragment.fees_history.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylania.R;

public class StudentFeesHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StudentFeesHistoryAdapter.ItemViewHolder target;

  @UiThread
  public StudentFeesHistoryAdapter$ItemViewHolder_ViewBinding(StudentFeesHistoryAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not a
    // TextView; the quoted field name appears in that error.
    target.txtTransDate = Utils.findRequiredViewAsType(source, R.id.txt_trans_date, "field 'txtTransDate'", TextView.class);
    target.txtTranMode = Utils.findRequiredViewAsType(source, R.id.txt_trans_mode, "field 'txtTranMode'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.txtCheckNo = Utils.findRequiredViewAsType(source, R.id.txt_check_no, "field 'txtCheckNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentFeesHistoryAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTransDate = null;
    target.txtTranMode = null;
    target.txtAmount = null;
    target.txtCheckNo = null;
  }
}
