/*
 * Sets the host MainActivity's toolbar title to the student attendance report string and shows the
 * navigation arrow; the host must be MainActivity for the cast.
 */
package com.sylania.admin.dashboard.student;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.BaseFragment;

public class AdminStudentDashboardFragment extends BaseFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.student_attendace_report));
        ((MainActivity) getActivity()).setNavigationArrow(true);
    }
}
