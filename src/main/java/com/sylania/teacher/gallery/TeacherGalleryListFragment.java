/*
 * Once the activity exists, titles MainActivity's toolbar with the gallery string and enables its
 * navigation arrow; the cast throws unless the host is MainActivity.
 */
package com.sylania.teacher.gallery;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.BaseFragment;

public class TeacherGalleryListFragment extends BaseFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.gallery));
        ((MainActivity) getActivity()).setNavigationArrow(true);
    }
}
