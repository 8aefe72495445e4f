/*
 * After the host activity is created, sets MainActivity's toolbar title to the exams string and
 * shows its navigation arrow; the cast throws if another activity hosts this fragment.
 */
package com.sylania.teacher.exam.exam_list;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.BaseFragment;

public class TeacherExamListFragment extends BaseFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.exams));
        ((MainActivity) getActivity()).setNavigationArrow(true);
    }
}
