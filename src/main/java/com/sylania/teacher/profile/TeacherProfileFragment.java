/*
 * After the activity is created, puts the profile string in MainActivity's toolbar and turns on
 * its navigation arrow; the cast throws if the host is not MainActivity.
 */
package com.sylania.teacher.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.BaseFragment;

public class TeacherProfileFragment extends BaseFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.profile));
        ((MainActivity) getActivity()).setNavigationArrow(true);
    }
}
