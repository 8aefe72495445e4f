/*
 * Once the activity exists, titles MainActivity's toolbar with the unit_test string and shows its
 * navigation arrow; the cast throws unless MainActivity hosts this fragment.
 */
package com.sylania.teacher.unit_test;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.BaseFragment;

public class TeacherUnitTestFragment extends BaseFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.unit_test));
        ((MainActivity) getActivity()).setNavigationArrow(true);
    }
}
