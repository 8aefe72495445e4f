/*
 * Grievance screen shell that only sets the host's toolbar title and back arrow.
 */
package com.sylania.parent.grievance;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.BaseFragment;

public class ParentGrievanceFragment extends BaseFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // BaseFragment's setup runs first; the casts below need a MainActivity as host.
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.grievance));
        ((MainActivity) getActivity()).setNavigationArrow(true);
    }
}
