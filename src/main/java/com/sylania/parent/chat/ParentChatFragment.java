/*
 * Discussion screen shell that only sets the host's toolbar title and back arrow.
 */
package com.sylania.parent.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.BaseFragment;

public class ParentChatFragment extends BaseFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // BaseFragment's setup runs first; the casts below need the host activity to be a
        // MainActivity.
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.discussion));
        ((MainActivity) getActivity()).setNavigationArrow(true);
    }
}
