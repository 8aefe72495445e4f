/*
 * Binds the fragment's eleven view fields by id and sends clicks on the receipt and pay views to
 * onViewClicked. unbind sets the fields to null and removes those two listeners. Each lookup
 * throws if its view is missing or has the wrong type, so the layout must contain all of them. The
 * two clickable views are kept in fields so unbind can still reach them after the target is
 * released. A second unbind throws because the target is already null.
 */
package com.sylania.student.fee_history.fragment.fees_to_pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylania.R;
import com.github.mikephil.charting.charts.PieChart;

public class StudentFeeListFragment_ViewBinding implements Unbinder {
  private StudentFeeListFragment target;

  /**
   * Receipt view, held only so unbind can remove its listener.
   */
  private View view2131296775;

  /**
   * Pay view, held for the same reason.
   */
  private View view2131296817;

  @UiThread
  public StudentFeeListFragment_ViewBinding(final StudentFeeListFragment target, View source) {
    this.target = target;

    View view;
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.txtStandard = Utils.findRequiredViewAsType(source, R.id.txt_standard, "field 'txtStandard'", TextView.class);
    // findRequiredView and castView are separate steps so the same view can also receive the click
    // listener; the description names both the field and the method in any error.
    view = Utils.findRequiredView(source, R.id.txt_fee_receipt, "field 'txtFeeReceipt' and method 'onViewClicked'");
    target.txtFeeReceipt = Utils.castView(view, R.id.txt_fee_receipt, "field 'txtFeeReceipt'", TextView.class);
    view2131296775 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_pay_fee, "field 'txtPayFee' and method 'onViewClicked'");
    target.txtPayFee = Utils.castView(view, R.id.txt_pay_fee, "field 'txtPayFee'", TextView.class);
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTotalFees = Utils.findRequiredViewAsType(source, R.id.txt_total_fees, "field 'txtTotalFees'", TextView.class);
    target.txtPaidFees = Utils.findRequiredViewAsType(source, R.id.txt_paid_fees, "field 'txtPaidFees'", TextView.class);
    target.txtUnpaidFees = Utils.findRequiredViewAsType(source, R.id.txt_unpaid_fees, "field 'txtUnpaidFees'", TextView.class);
    target.txtpaidLabel = Utils.findRequiredViewAsType(source, R.id.txt_paid_label, "field 'txtpaidLabel'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentFeeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtError = null;
    target.viewAnimator = null;
    target.swipe = null;
    target.txtStandard = null;
    target.txtFeeReceipt = null;
    target.txtPayFee = null;
    target.txtTotalFees = null;
    target.txtPaidFees = null;
    target.txtUnpaidFees = null;
    target.txtpaidLabel = null;
    target.chart = null;

    // Removing the listeners stops these views from calling into the released fragment.
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
  }
}
