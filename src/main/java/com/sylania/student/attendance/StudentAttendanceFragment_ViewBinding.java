/*
 * Connects a StudentAttendanceFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type and stores it in the fragment. It also
 * attaches click listeners to the month-day label and the current-day frame, and both listeners
 * forward to onViewClicked. unbind undoes this by clearing the fields and removing the two
 * listeners, and it works only once.
 */
package com.sylania.student.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylania.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class StudentAttendanceFragment_ViewBinding implements Unbinder {
  private StudentAttendanceFragment target;

  /**
   * Kept so that unbind can remove the click listener set in the constructor.
   */
  private View tvMonthDayView;

  private View flCurrentView;

  @UiThread
  public StudentAttendanceFragment_ViewBinding(final StudentAttendanceFragment target,
                                               View source) {
    this.target = target;

    View view;
    // The description names the field and method that need this view, so a missing or wrongly
    // typed view fails with a message that says what required it.
    view = Utils.findRequiredView(source, R.id.tv_month_day, "field 'tvMonthDay' and method 'onViewClicked'");
    target.tvMonthDay = Utils.castView(view, R.id.tv_month_day, "field 'tvMonthDay'", TextView.class);
    tvMonthDayView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so rapid taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'tvLunar'", TextView.class);
    target.ibCalendar = Utils.findRequiredViewAsType(source, R.id.ib_calendar, "field 'ibCalendar'", ImageView.class);
    target.tvCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'tvCurrentDay'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.txtPresent = Utils.findRequiredViewAsType(source, R.id.txt_present, "field 'txtPresent'", TextView.class);
    target.txtAbsent = Utils.findRequiredViewAsType(source, R.id.txt_absent, "field 'txtAbsent'", TextView.class);
    target.txtWorkingDays = Utils.findRequiredViewAsType(source, R.id.txt_working_days, "field 'txtWorkingDays'", TextView.class);
    target.txtLeaveDays = Utils.findRequiredViewAsType(source, R.id.txt_leave_days, "field 'txtLeaveDays'", TextView.class);
    target.txtHolidays = Utils.findRequiredViewAsType(source, R.id.txt_holidays, "field 'txtHolidays'", TextView.class);
    target.txtHolidaysLbl = Utils.findRequiredViewAsType(source, R.id.txt_holidays_lbl, "field 'txtHolidaysLbl'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // fl_current has no field in the fragment; this view is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.fl_current, "method 'onViewClicked'");
    flCurrentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentAttendanceFragment target = this.target;
    // Because the first call clears target, a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonthDay = null;
    target.tvYear = null;
    target.tvLunar = null;
    target.ibCalendar = null;
    target.tvCurrentDay = null;
    target.calendarView = null;
    target.calendarLayout = null;
    target.txtError = null;
    target.viewAnimator = null;
    target.txtPresent = null;
    target.txtAbsent = null;
    target.txtWorkingDays = null;
    target.txtLeaveDays = null;
    target.txtHolidays = null;
    target.txtHolidaysLbl = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views can
    // no longer call into the fragment.
    tvMonthDayView.setOnClickListener(null);
    tvMonthDayView = null;
    flCurrentView.setOnClickListener(null);
    flCurrentView = null;
  }
}
