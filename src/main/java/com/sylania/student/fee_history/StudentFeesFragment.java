/*
 * Hosts the Fees History screen. After the activity is created it sets the toolbar title and
 * navigation arrow on MainActivity, then gives the ViewPager an adapter built on the child
 * fragment manager, so the two page fragments belong to this fragment rather than to the activity.
 */
package com.sylania.student.fee_history;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.BaseFragment;
import com.sylania.student.fee_history.fragment.fees_history.StudentFeesHistoryFragment;
import com.sylania.student.fee_history.fragment.fees_to_pay.StudentFeeListFragment;

/**
 * The "Fees History" screen: two pages, the fee to pay (StudentFeeListFragment) and the payments
 * made (StudentFeesHistoryFragment).
 */
public class StudentFeesFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_student_fees, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.fees_history));
        ((MainActivity) getActivity()).setNavigationArrow(true);
        // viewpager is bound in onCreateView, which runs before this method, so it is not null
        // here.
        viewpager.setAdapter(new FeesPagerAdapter(getChildFragmentManager()));
    }

    private class FeesPagerAdapter extends FragmentPagerAdapter {

        FeesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position is already in
            // the fragment manager; position 0 gives the fee list, any other position the history.
            return position == 0 ? new StudentFeeListFragment() : new StudentFeesHistoryFragment();
        }

        @Override
        public int getCount() {
            // Fixed at two, so getItem and getPageTitle only ever see positions 0 and 1.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.fees : R.string.payments);
        }
    }
}
