/*
 * Once the activity is created, titles MainActivity's toolbar with the upload_exam_result string
 * and turns on its navigation arrow; the cast throws for another host.
 */
package com.sylania.teacher.exam;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.BaseFragment;

public class TeacherExamFragment extends BaseFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.upload_exam_result));
        ((MainActivity) getActivity()).setNavigationArrow(true);
    }
}
