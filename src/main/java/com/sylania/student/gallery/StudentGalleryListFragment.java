package com.sylania.student.gallery;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.BaseFragment;

/**
 * Gallery screen that, once its activity exists, titles the toolbar with the gallery string and
 * shows the navigation arrow; the host must be a MainActivity, since getActivity() is cast to it.
 */
public class StudentGalleryListFragment extends BaseFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.gallery));
        ((MainActivity) getActivity()).setNavigationArrow(true);
    }
}
