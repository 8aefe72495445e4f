/*
 * Loads the current student's payment list through the fee manager, acting as its callback, and
 * shows it on a ViewAnimator whose child 0 is the loader, child 1 the list and child 2 an error
 * text. Loads start when the activity is created, on swipe-to-refresh and on each local broadcast.
 * onDestroyView unregisters the receiver and cancels pending requests, so a cancelled call reports
 * nothing here.
 */
package com.sylania.student.fee_history.fragment.fees_history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylania.R;
import com.sylania.app.BaseFragment;
import com.sylania.app.SylaNiaApp;
import com.sylania.server.student.fee_history.GetStudentFeeHistoryResponse;
import com.sylania.student.fee_history.fragment.fees_history.adapter.StudentFeesHistoryAdapter;
import com.sylania.student.manager.fee_history.callbacks.FeeHistoryCallbacks;
import com.sylania.teacher.manager.AppManager;

/**
 * The student's fee payments (mode, date, amount, cheque or transaction number). It reloads after
 * a payment ("update_list_brodacast").
 */
public class StudentFeesHistoryFragment extends BaseFragment implements FeeHistoryCallbacks.StudentFeeHistoryCallbacks,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_error)
    TextView txtError;
    /**
     * Created lazily by getAMInstance and kept, so the request and the later cancelOperations in
     * onDestroyView go through the same AppManager.
     */
    private AppManager amInstance;
    /**
     * Any broadcast matching the filter registered in onActivityCreated reloads the list; the
     * intent's contents are ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getFeesHistory();
        }
    };

    private AppManager getAMInstance() {
        if (amInstance == null)
            amInstance = new AppManager();
        return amInstance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_student_fees_history, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipe.setOnRefreshListener(this);
        // Registered here and unregistered in onDestroyView; the two must stay paired, or a
        // broadcast after the view is gone would start a reload into unbound views.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, new IntentFilter("update_list_brodacast"));
        getFeesHistory();
    }

    private void getFeesHistory() {
        // During a swipe refresh the current list stays on screen under the refresh spinner;
        // otherwise the loader child is shown.
        if (!swipe.isRefreshing())
            viewAnimator.setDisplayedChild(0);
        getAMInstance().getSFMInstance().getStudentFeeHistory(SylaNiaApp.getInstance().getStudentID(), this);
    }

    @Override
    public void onStudentFeeHistoryLoaded(GetStudentFeeHistoryResponse response) {
        swipe.setRefreshing(false);
        // A null or empty data list counts as nothing to show and puts the nothing_here text on
        // the error child.
        if (response.getData() != null && response.getData().size() > 0) {
            // The adapter only appends, so each load gets a new one.
            StudentFeesHistoryAdapter adapter = new StudentFeesHistoryAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            adapter.addItems(response.getData());
            viewAnimator.setDisplayedChild(1);
        } else {
            txtError.setText(getString(R.string.nothing_here));
            viewAnimator.setDisplayedChild(2);
        }
    }

    @Override
    public void onStudentFeeHistoryLoadFailedWithDeviceFailure(int message) {
        // getString needs the fragment attached, so a failure arriving after detach is dropped.
        if (isAdded()) {
            swipe.setRefreshing(false);
            txtError.setText(getString(message));
            viewAnimator.setDisplayedChild(2);
        }
    }

    @Override
    public void onRefresh() {
        getFeesHistory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        // Cancelling makes the manager's onFailure see a cancelled call and report nothing to this
        // fragment.
        getAMInstance().getSFMInstance().cancelOperations();
    }
}
