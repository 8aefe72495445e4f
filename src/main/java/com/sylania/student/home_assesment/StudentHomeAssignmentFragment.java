package com.sylania.student.home_assesment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.BaseFragment;

/**
 * Home assessment screen that, once its activity exists, titles the toolbar with the
 * home_assessment string and shows the navigation arrow; the host must be a MainActivity, because
 * of the cast.
 */
public class StudentHomeAssignmentFragment extends BaseFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.home_assessment));
        ((MainActivity) getActivity()).setNavigationArrow(true);
    }
}
