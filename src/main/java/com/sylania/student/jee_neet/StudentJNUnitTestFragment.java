package com.sylania.student.jee_neet;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.BaseFragment;

/**
 * JEE/NEET unit test screen that, once its activity exists, titles the toolbar with the
 * jee_neet_unit_test string and shows the navigation arrow; the host must be a MainActivity,
 * because of the cast.
 */
public class StudentJNUnitTestFragment extends BaseFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.jee_neet_unit_test));
        ((MainActivity) getActivity()).setNavigationArrow(true);
    }
}
