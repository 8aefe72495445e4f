/*
 * Once the activity exists, titles MainActivity's toolbar with the salary_history string and shows
 * its navigation arrow; the cast throws if a different activity hosts this fragment.
 */
package com.sylania.teacher.salary_history;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.BaseFragment;

public class TeacherSalaryHistoryFragment extends BaseFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.salary_history));
        ((MainActivity) getActivity()).setNavigationArrow(true);
    }
}
