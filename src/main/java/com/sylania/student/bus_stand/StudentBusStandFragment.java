/*
 * Bus stand screen that, once its activity exists, titles the toolbar with the bus_stand string
 * and shows the navigation arrow; the host must be a MainActivity, since getActivity() is cast to
 * it.
 */
package com.sylania.student.bus_stand;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.BaseFragment;

public class StudentBusStandFragment extends BaseFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.bus_stand));
        ((MainActivity) getActivity()).setNavigationArrow(true);
    }
}
