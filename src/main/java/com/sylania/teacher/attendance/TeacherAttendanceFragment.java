/*
 * After the host activity exists, titles MainActivity's toolbar with the attendance string and
 * shows its navigation arrow; the cast throws if a different activity hosts it.
 */
package com.sylania.teacher.attendance;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.BaseFragment;

public class TeacherAttendanceFragment extends BaseFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.attendance));
        ((MainActivity) getActivity()).setNavigationArrow(true);
    }
}
