/*
 * Shows a student's monthly attendance on a calendar. Each month change reported by the calendar
 * widget stores the year and month, switches the view animator to its first child and asks the
 * student attendance manager, reached through AppManager, for that month's records. The manager
 * answers through the StudentAttendanceCallbacks methods. On success they mark each dated record
 * on the calendar with a colored label, fill the remark list and the day totals, and show child 1.
 * On failure or empty data they show child 2. The activity's refresh action and the header clicks
 * share the mYear and mMonth state.
 */
package com.sylania.student.attendance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.server.GetClassNSubjectResponse;
import com.sylania.server.GetStandardResponse;
import com.sylania.server.student.GetStudentAttendanceResponse;
import com.sylania.server.student.params.GetStudentAttendanceParams;
import com.sylania.student.attendance.adapter.HolidaysAdapter;
import com.sylania.student.manager.attendance.callbacks.StudentAttendanceCallbacks;
import com.sylania.teacher.manager.AppManager;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Registered as the calendar's year, select and month listener in Init and as the activity's
 * refresh listener in onActivityCreated. onActivityCreated casts the host to MainActivity, so any
 * other host activity fails with ClassCastException.
 */
public class StudentAttendanceFragment extends Fragment implements CalendarView.OnYearChangeListener, CalendarView.OnCalendarSelectListener, StudentAttendanceCallbacks, CalendarView.OnMonthChangeListener, MainActivity.OnRefreshListener {
    @BindView(R.id.ib_calendar)
    ImageView ibCalendar;
    @BindView(R.id.tv_month_day)
    TextView tvMonthDay;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_lunar)
    TextView tvLunar;
    @BindView(R.id.tv_current_day)
    TextView tvCurrentDay;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    /**
     * Year shown in the header and sent with requests. Init seeds it with the calendar's current
     * year, and every selection and month change overwrites it.
     */
    private int mYear;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.txt_present)
    TextView txtPresent;
    @BindView(R.id.txt_absent)
    TextView txtAbsent;
    @BindView(R.id.txt_working_days)
    TextView txtWorkingDays;
    @BindView(R.id.txt_leave_days)
    TextView txtLeaveDays;
    @BindView(R.id.txt_holidays)
    TextView txtHolidays;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GetStandardResponse.DataBean.StandardDataBean standardBean;
    private GetClassNSubjectResponse.DataBean.ClassDataBean classBean;
    private GetClassNSubjectResponse.DataBean.SubjectDataBean subjecBean;


    /**
     * Month sent with requests; it holds 0 until onMonthChange first runs.
     */
    private int mMonth;

    private AppManager amInstance;

    @BindView(R.id.txt_holidays_lbl)
    TextView txtHolidaysLbl;

    /**
     * Creates the AppManager on first use and reuses it afterwards, so the callback registration
     * in Init and the requests in getStudentAttendance go through the same AppManager.
     */
    private AppManager getAMInstance() {
        if (amInstance == null) {
            amInstance = new AppManager();
        }
        return amInstance;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_attendance, container, false);
        // Binding fills every @BindView field and wires the click handlers; Init, called later
        // from onActivityCreated, depends on these views being set.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.attendance));
        ((MainActivity) getActivity()).setOnRefreshListener(this);
        ((MainActivity) getActivity()).setNavigationArrow(true);
        // Runs after the toolbar title, refresh listener and navigation arrow are set on the host
        // activity.
        Init();
    }

    /**
     * Wires the three calendar listeners, fills the year and current-day labels from the
     * calendar's current date, sets up the remark list and registers this fragment for attendance
     * callbacks. No request is sent here; fetches start from onMonthChange or OnRefresh.
     */
    private void Init() {
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        tvYear.setText(String.valueOf(calendarView.getCurYear()));
        mYear = calendarView.getCurYear();
        tvCurrentDay.setText(String.valueOf(calendarView.getCurDay()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off, the remark list moves with its parent instead of scrolling on
        // its own.
        recyclerView.setNestedScrollingEnabled(false);
        getAMInstance().getSAMInstance().setGetStudentAttendanceCallbacks(this);
    }

    /**
     * A tap on the month-day label opens the year picker at mYear; a tap on the current-day frame
     * scrolls the calendar back to today.
     */
    @OnClick({R.id.tv_month_day, R.id.fl_current})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_current:
                calendarView.scrollToCurrent();
                break;
            case R.id.tv_month_day:
                // While the calendar layout is collapsed, only the picker opens and the header
                // labels stay as they are. While it is expanded, the lunar and year labels are
                // also hidden and the label shows just the year.
                if (!calendarLayout.isExpand()) {
                    calendarView.showYearSelectLayout(mYear);
                    return;
                }
                calendarView.showYearSelectLayout(mYear);
                tvLunar.setVisibility(View.GONE);
                tvYear.setVisibility(View.GONE);
                tvMonthDay.setText(String.valueOf(mYear));
                break;
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Restores the labels that the year picker hid and writes the month name followed by the year;
     * for example, month 3 gives "March " plus the year. A month outside 1 to 12 leaves the label
     * text unchanged.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        tvLunar.setVisibility(View.VISIBLE);
        tvYear.setVisibility(View.VISIBLE);
        if (calendar.getMonth() == 1) {
            tvMonthDay.setText("January " + calendar.getYear());
        } else if (calendar.getMonth() == 2) {
            tvMonthDay.setText("February " + calendar.getYear());
        } else if (calendar.getMonth() == 3) {
            tvMonthDay.setText("March " + calendar.getYear());
        } else if (calendar.getMonth() == 4) {
            tvMonthDay.setText("April " + calendar.getYear());
        } else if (calendar.getMonth() == 5) {
            tvMonthDay.setText("May " + calendar.getYear());
        } else if (calendar.getMonth() == 6) {
            tvMonthDay.setText("June " + calendar.getYear());
        } else if (calendar.getMonth() == 7) {
            tvMonthDay.setText("July " + calendar.getYear());
        } else if (calendar.getMonth() == 8) {
            tvMonthDay.setText("August " + calendar.getYear());
        } else if (calendar.getMonth() == 9) {
            tvMonthDay.setText("September " + calendar.getYear());
        } else if (calendar.getMonth() == 10) {
            tvMonthDay.setText("October " + calendar.getYear());
        } else if (calendar.getMonth() == 11) {
            tvMonthDay.setText("November " + calendar.getYear());
        } else if (calendar.getMonth() == 12) {
            tvMonthDay.setText("December " + calendar.getYear());
        }

        // mYear follows the selection, so the next year picker and request use this year.
        mYear = calendar.getYear();
    }

    @Override
    public void onYearChange(int year) {
        // While the year picker scrolls, the label shows only the year; onCalendarSelect later
        // puts back the month name.
        tvMonthDay.setText(String.valueOf(year));
    }


    @Override
    public void onMonthChange(int year, int month) {
        // The month and its year are stored and sent together.
        mYear = year;
        mMonth = month;
        // Child 0 shows while loading; the result callbacks replace it with child 1 on success or
        // child 2 on failure or empty data.
        viewAnimator.setDisplayedChild(0);
        getStudentAttendance();
    }

    /**
     * Builds the request from the app-wide student id and the stored mMonth and mYear. The method
     * returns nothing; results come back through the StudentAttendanceCallbacks methods registered
     * in Init.
     */
    private void getStudentAttendance() {
        GetStudentAttendanceParams params = new GetStudentAttendanceParams();
        params.setStudentId(SylaNiaApp.getInstance().getStudentID());
        params.setMonth(mMonth);
        params.setYear(mYear);
        getAMInstance().getSAMInstance().getStudentAttendance(params);

    }


    /**
     * Turns the response into calendar marks, a remark list and padded totals. A null or empty
     * data list shows child 2 instead and leaves txtError with whatever text it last held.
     */
    @Override
    public void onAttendanceLoaded(GetStudentAttendanceResponse attendanceResponse) {
        if (attendanceResponse.getData() != null && attendanceResponse.getData().size() > 0) {
            Map<String, Calendar> map = new HashMap<>();
            ArrayList<String> holidays = new ArrayList<>();

            for (GetStudentAttendanceResponse.DataBean dataBean : attendanceResponse.getData()) {

                String strDate = dataBean.getDate();
                // A record without a dash-separated date gets no calendar mark, but its remark is
                // still collected below.
                if (strDate != null && !strDate.isEmpty() && strDate.contains("-")) {
                    // date is day-month-year
                    String[] arrMonthDate = strDate.split("-");
                    if (arrMonthDate.length >= 3) {
                        // The parts are read back to front: index 2 is the year, 1 the month and 0
                        // the day. A part that is not a number makes parseInt throw
                        // NumberFormatException.
                        int year = Integer.parseInt(arrMonthDate[2]);
                        int month = Integer.parseInt(arrMonthDate[1]);
                        int day = Integer.parseInt(arrMonthDate[0]);
                        // The title picks the mark. Present, Absent and Leave match ignoring case,
                        // an empty title is shown as Holiday, and any other title adds no mark.
                        if (dataBean.getTitle().equalsIgnoreCase("Present")) {
                            map.put(getSchemeCalendar(year, month, day, 0xFF43A047, "Present").toString(),
                                    getSchemeCalendar(year, month, day, 0xFF43A047, "Present"));

                        } else if (dataBean.getTitle().equalsIgnoreCase("Absent")) {
                            map.put(getSchemeCalendar(year, month, day, 0xFFE53935, "Absent").toString(),
                                    getSchemeCalendar(year, month, day, 0xFFE53935, "Absent"));
                        } else if (dataBean.getTitle().equalsIgnoreCase("Leave")) {
                            map.put(getSchemeCalendar(year, month, day, 0xFFD7C949, "Leave").toString(),
                                    getSchemeCalendar(year, month, day, 0xFFD7C949, "Leave"));
                        } else if (dataBean.getTitle().equalsIgnoreCase("")) {
                            map.put(getSchemeCalendar(year, month, day, 0xFFFF6A32, "Holiday").toString(),
                                    getSchemeCalendar(year, month, day, 0xFFFF6A32, "Holiday"));

                        }
                    }
                }
                // A remark is collected from every record whose remark is non-empty, whether or
                // not that record got a calendar mark.
                if (dataBean.getRemark() != null && !dataBean.getRemark().isEmpty()) {
                    holidays.add(dataBean.getRemark());
                }
            }

            if (holidays.size() > 0) {
                txtHolidaysLbl.setVisibility(View.VISIBLE);
                // A new adapter is built on each load, and a month without remarks clears the list,
                // so the remarks never carry over from an earlier month.
                HolidaysAdapter holidaysAdapter = new HolidaysAdapter(getActivity());
                recyclerView.setAdapter(holidaysAdapter);
                holidaysAdapter.addItems(holidays);
            } else {
                txtHolidaysLbl.setVisibility(View.GONE);
                recyclerView.setAdapter(null);
            }
            // Counts below 10 are zero-padded to two digits: 0 shows "00", 7 shows "07" and 12
            // shows "12". The absent, leave and holiday totals below follow the same rule.
            txtPresent.setText(attendanceResponse.getTotal_present_days() == 0 ? "0" + String.valueOf(attendanceResponse.getTotal_present_days()) : attendanceResponse.getTotal_present_days() < 10 ? "0" + String.valueOf(attendanceResponse.getTotal_present_days()) : String.valueOf(attendanceResponse.getTotal_present_days()));
            txtAbsent.setText(attendanceResponse.getTotal_absent_days() == 0 ? "0" + String.valueOf(attendanceResponse.getTotal_absent_days()) : attendanceResponse.getTotal_absent_days() < 10 ? "0" + String.valueOf(attendanceResponse.getTotal_absent_days()) : String.valueOf(attendanceResponse.getTotal_absent_days()));
            txtLeaveDays.setText(attendanceResponse.getTotal_leave_days() == 0 ? "0" + String.valueOf(attendanceResponse.getTotal_leave_days()) : attendanceResponse.getTotal_leave_days() < 10 ? "0" + String.valueOf(attendanceResponse.getTotal_leave_days()) : String.valueOf(attendanceResponse.getTotal_leave_days()));
            txtHolidays.setText(attendanceResponse.getTotal_holidays() == 0 ? "0" + String.valueOf(attendanceResponse.getTotal_holidays()) : attendanceResponse.getTotal_holidays() < 10 ? "0" + String.valueOf(attendanceResponse.getTotal_holidays()) : String.valueOf(attendanceResponse.getTotal_holidays()));
            // The working-day total is shown without padding, after a fixed label.
            txtWorkingDays.setText("Total Working Days : " + String.valueOf(attendanceResponse.getTotal_working_days()));
            // The calendar receives the marks only after all records are parsed, and then the
            // result view is shown.
            calendarView.setSchemeDate(map);
            viewAnimator.setDisplayedChild(1);
        } else {
            viewAnimator.setDisplayedChild(2);
        }


    }

    @Override
    public void onAttendanceLoadFailedWithServerError(String message) {
        // The isAdded check guards the view update, and the getString call in the device-error
        // case below, for an answer that arrives after the fragment has left its activity.
        if (isAdded()) {
            viewAnimator.setDisplayedChild(2);
            txtError.setText(message);
        }
    }

    @Override
    public void onAttendanceLoadFailedWithDeviceError(int resId) {
        if (isAdded()) {
            viewAnimator.setDisplayedChild(2);
            txtError.setText(getString(resId));
        }
    }

    /**
     * Builds a calendar day that carries an ARGB color and a text label. onAttendanceLoaded calls
     * this twice per mark, once to build the map key from toString and once for the stored value.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void OnRefresh() {
        // Refresh only refetches while the fragment is visible, and uses the month and year last
        // reported by onMonthChange.
        if (isVisible()) {
            getStudentAttendance();
        }
    }
}
