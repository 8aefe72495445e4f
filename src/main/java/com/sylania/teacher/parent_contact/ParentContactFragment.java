/*
 * After the activity is created, titles MainActivity's toolbar with the parent_contact string and
 * shows its navigation arrow; the cast throws if another activity hosts it.
 */
package com.sylania.teacher.parent_contact;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.BaseFragment;

public class ParentContactFragment extends BaseFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.parent_contact));
        ((MainActivity) getActivity()).setNavigationArrow(true);
    }
}
