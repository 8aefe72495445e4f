/*
 * Shows a student's unit tests in a swipe-refreshable list and opens details, results and
 * attachments from it. Loading starts in onActivityCreated, goes through the AppManager's student
 * unit-test manager with this fragment as the callback, and ends in one of the three callbacks
 * that switch the ViewAnimator between progress (child 0), list (child 1) and error or empty
 * (child 2). Adapter row clicks come back through OnViewClickListener. Attachment viewing first
 * asks for storage permission on Android 6.0 and later.
 */
package com.sylania.student.unit_test;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.AppConstants;
import com.sylania.app.SylaNiaApp;
import com.sylania.common.dialog.attachments.ViewAttachmentsDialog;
import com.sylania.server.student.unit_test.GetStudentUnitTestListResponse;
import com.sylania.student.dialog.get_unit_test_result_dialog.GetUnitTestResultDialog;
import com.sylania.student.manager.unit_test.callbacks.StudentUnitTestCallbacks;
import com.sylania.student.unit_test.adapter.StudentUnitTestAdapter;
import com.sylania.student.unit_test.details.StudentUnitTestDetailsActivity;
import com.sylania.teacher.manager.AppManager;

public class StudentUnitTestFragment extends Fragment implements StudentUnitTestCallbacks.StudentUnitTestListCallbacks, StudentUnitTestAdapter.OnViewClickListener, SwipeRefreshLayout.OnRefreshListener, MainActivity.OnRefreshListener {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.txt_error)
    TextView txtError;
    StudentUnitTestAdapter adapter;
    private AppManager amInstance;
    /**
     * Holds the path from the last attachment click so getAttachmentDialog can still use it after
     * the asynchronous permission request returns in onRequestPermissionsResult.
     */
    private String attachmentPath;

    private AppManager getAMInstance() {
        if (amInstance == null) {
            amInstance = new AppManager();
        }
        amInstance = new AppManager();
        return amInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_unit_test, container, false);
        // Fills the @BindView fields; Init and every callback below depend on these views, so
        // binding must happen before onActivityCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if ("schoolalpha".equalsIgnoreCase("schoolbeta")) {

            ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.cycle_test));
        } else {
            ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.unit_test));
        }


        ((MainActivity) getActivity()).setOnRefreshListener(this);
        ((MainActivity) getActivity()).setNavigationArrow(true);
        Init();
    }

    /**
     * Runs once per onActivityCreated, after the views are bound, and starts the first load.
     */
    private void Init() {
        swipe.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getStudentUnitTestList();
    }

    private void getStudentUnitTestList() {
        // During a swipe refresh the spinner already shows progress, so the progress child is
        // shown only for the other loads.
        if (!swipe.isRefreshing())
            viewAnimator.setDisplayedChild(0);

        // The fragment passes itself as the callback, so the result comes back through one of the
        // onStudentUnitTestList… methods below.
        getAMInstance().getSUMInstance().getStudentUnitTestList(SylaNiaApp.
                getInstance().getStudentID(), this);
    }

    @Override
    public void onStudentUnitTestListLoaded(GetStudentUnitTestListResponse response) {
        // A null or empty data list is treated like a failure and shows child 2, but txtError
        // keeps whatever text it had before.
        if (response.getData() != null && response.getData().size() > 0) {
            // A fresh adapter is built on every successful load, so a refresh replaces the rows
            // instead of adding to the old ones.
            adapter = new StudentUnitTestAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            adapter.setOnViewClickListener(this);
            adapter.addItems(response.getData());
            viewAnimator.setDisplayedChild(1);
        } else {
            viewAnimator.setDisplayedChild(2);
        }
        swipe.setRefreshing(false);
    }

    @Override
    public void onStudentUnitTestListLoadFailedWithServerFailure(String message) {
        // Skips all view updates if the fragment has already left its activity, for example when
        // the reply comes back after navigation.
        if (getActivity() != null && isAdded()) {
            viewAnimator.setDisplayedChild(2);
            txtError.setText(message);
            swipe.setRefreshing(false);
        }
    }

    @Override
    public void onStudentUnitTestListLoadFailedWithDeviceFailure(int message) {
        if (getActivity() != null && isAdded()) {
            viewAnimator.setDisplayedChild(2);
            txtError.setText(getString(message));
            swipe.setRefreshing(false);
        }
    }

    @Override
    public void OnGetAttachmentDialog(String attachmentPath) {
        this.attachmentPath = attachmentPath;
        // On Android 6.0 and later both storage permissions must be granted at runtime; if either
        // one is missing, both are requested and the dialog waits for onRequestPermissionsResult.
        // Older versions grant them at install, so the dialog opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, AppConstants.PERMISSION_REQUEST_CODE);
            } else {
                getAttachmentDialog();
            }
        } else {
            getAttachmentDialog();
        }
    }

    private void getAttachmentDialog() {
        // Both dialog buttons only dismiss it; the positive button is labelled with the cancel
        // string.
        final ViewAttachmentsDialog dialog = new ViewAttachmentsDialog(getActivity());
        dialog.setTitleTxt(getString(R.string.attachments));
        dialog.setType("Student");
        dialog.setPositiveBtnTxt(getString(R.string.cancel));
        dialog.setAttachemtnPath(attachmentPath);
        dialog.setOnBtnClickListener(new ViewAttachmentsDialog.OnBtnClickListener() {
            @Override
            public void onPositiveBtnClick() {
                dialog.dismiss();
            }

            @Override
            public void onNegativeBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void OnNavigateToDetails(GetStudentUnitTestListResponse.DataBean bean) {
        // putExtra accepts the bean only as a Serializable or Parcelable, and it is stored under
        // the key "object".
        startActivity(new Intent(getActivity(), StudentUnitTestDetailsActivity.class)
                .putExtra("object", bean));
        ((MainActivity) getActivity()).overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    @Override
    public void OnGetUnitTestResultDialog(int unitTestId) {
        // Each click builds a new result dialog for the given test id, and its OK listener only
        // dismisses it.
        final GetUnitTestResultDialog dialog = new GetUnitTestResultDialog(getActivity(), R.style.DialogThme);
        dialog.setUnitTestId(unitTestId);
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Asks the student unit-test manager to cancel its operations once the fragment is no
        // longer visible.
        getAMInstance().getSUMInstance().cancelOperations();
    }

    @Override
    public void onRefresh() {
        // Called by the SwipeRefreshLayout; because swipe.isRefreshing() is true at this point,
        // the list stays on screen during the reload.
        getStudentUnitTestList();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AppConstants.PERMISSION_REQUEST_CODE) {
            // The dialog opens only when the results report granted for both entries, which follow
            // the read-then-write order of the request.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), getString(R.string.permission_granted), Toast.LENGTH_LONG).show();
                getAttachmentDialog();
            } else {
                Toast.makeText(getActivity(), getString(R.string.please_allow_permission), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void OnRefresh() {
        // The activity's refresh is ignored while this fragment is not visible, so a hidden
        // fragment starts no load.
        if (isVisible()) {
            getStudentUnitTestList();
        }
    }
}
