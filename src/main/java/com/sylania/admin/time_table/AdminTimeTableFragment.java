/*
 * Lets an admin choose a standard and then a class through two dialogs, then asks the app
 * manager's time-table component for that pair's timetable and shows each day as a column in a
 * horizontal list. The order of selection is enforced: tapping the class label only toasts until a
 * standard is set, and picking a new standard clears the class. The fragment passes itself as the
 * callback, and each of its three result methods moves the ViewAnimator between child 0 while
 * loading, child 1 for the list and child 2 for empty or error text, then stops the swipe spinner.
 */
package com.sylania.admin.time_table;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import butterknife.OnClick;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.admin.manager.time_table.callbacks.AdminTimeTableCallbacks;
import com.sylania.admin.time_table.adapter.AdminTimeTableAdapter;
import com.sylania.common.dialog.class_dialog.ClassDialog;
import com.sylania.common.dialog.get_admin_standards.AdminStandardDialog;
import com.sylania.server.AdminTimeTableModel;
import com.sylania.server.GetAdminStandardResponse;
import com.sylania.server.GetAdminTimeTableResponse;
import com.sylania.server.GetClassNSubjectResponse;
import com.sylania.teacher.manager.AppManager;

import java.util.ArrayList;
import java.util.List;

public class AdminTimeTableFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AdminTimeTableCallbacks {

    private AppManager amInstance;
    /**
     * Null until the first standard is picked; the class dialog and refresh both check it before
     * doing anything.
     */
    private GetAdminStandardResponse.DataBean.StandardDataBean standardBean;
    /**
     * Reset to null whenever a new standard is picked, so a non-null value means both ids are
     * ready for a load.
     */
    private GetClassNSubjectResponse.DataBean.ClassDataBean classBean;
    /**
     * Replaced by a new adapter on each successful load instead of being refilled.
     */
    private AdminTimeTableAdapter adapter;
    @BindView(R.id.txt_class)
    TextView txtClass;
    @BindView(R.id.txt_standard)
    TextView txtStandard;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.txt_error)
    TextView txtError;

    private AppManager getAMInstance() {
        if (amInstance == null) {
            amInstance = new AppManager();
        }
        amInstance = new AppManager();
        return amInstance;
    }

    public AdminTimeTableFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_admin_time_table, container, false);
        // The bound views must exist before Init runs from onActivityCreated, which comes after
        // onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.time_table));
        ((MainActivity) getActivity()).setNavigationArrow(true);
        Init();
    }

    private void Init() {
        swipe.setOnRefreshListener(this);
        // A horizontal layout puts the day columns side by side.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        // Starts on child 2, the empty/error view, because nothing loads until a class is chosen.
        viewAnimator.setDisplayedChild(2);
    }

    @OnClick({R.id.txt_class, R.id.txt_standard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_class:
                // The class dialog is filtered by standard id, so it cannot open without a chosen
                // standard.
                if (standardBean == null) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_standard), Toast.LENGTH_SHORT).show();
                } else {
                    getClassDialog();
                }
                break;
            case R.id.txt_standard:
                getStandardDialog();
                break;
        }
    }

    private void getStandardDialog() {
        final AdminStandardDialog dialog = new AdminStandardDialog(getActivity());
        dialog.setTitleTxt(getString(R.string.standard));
        dialog.setPositiveBtnTxt(getString(R.string.select));
        dialog.setNegativeBtnTxt(getString(R.string.cancel));
        // Preselects the current standard so that reopening the dialog shows the earlier choice.
        if (standardBean != null) {
            dialog.setCheckedItem(standardBean.getStd_id());
        }
        dialog.setOnBtnClickListener(new AdminStandardDialog.OnBtnClickListener() {
            @Override
            public void onPositiveBtnClick() {
                dialog.dismiss();
                // The dialog's result overwrites standardBean even when it is null, but only a
                // non-null pick updates the labels and clears the class.
                standardBean = dialog.getSelectedItem();
                if (standardBean != null) {
                    txtStandard.setText(standardBean.getStd_name());
                    // A new standard clears the chosen class and puts its label back to the
                    // placeholder, so nothing loads until a class of this standard is picked.
                    classBean = null;
                    txtClass.setText(getString(R.string.class_id));
                }
            }

            @Override
            public void onNegativeBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void getClassDialog() {
        final ClassDialog dialog = new ClassDialog(getActivity());
        dialog.setTitleTxt(getString(R.string.class_id));
        dialog.setPositiveBtnTxt(getString(R.string.select));
        dialog.setNegativeBtnTxt(getString(R.string.cancel));
        if (classBean != null) {
            dialog.setCheckedItem(classBean.getClass_id());
        }
        if (standardBean != null) {
            // Limits the class list to classes of the chosen standard.
            dialog.setStandardId(standardBean.getStd_id());
        }
        dialog.setOnBtnClickListener(new ClassDialog.OnBtnClickListener() {
            @Override
            public void onPositiveBtnClick() {
                dialog.dismiss();
                // A non-null class is the last choice needed, so the load starts right away
                // without a separate button.
                classBean = dialog.getSelectedItem();
                if (classBean != null) {
                    txtClass.setText(classBean.getClass_name());
                    getTimeTable();
                }
            }

            @Override
            public void onNegativeBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void getTimeTable() {
        // During a swipe refresh the spinner already shows progress, so the current list stays
        // visible instead of switching to child 0.
        if (!swipe.isRefreshing())
            viewAnimator.setDisplayedChild(0);
        // Both beans are non-null here: the class dialog opens only after a standard is chosen,
        // and onRefresh checks both first.
        getAMInstance().getATMInstance().getTimeTable(standardBean.getStd_id(), classBean.getClass_id(), this);
    }

    @Override
    public void onTimeTableLoaded(GetAdminTimeTableResponse response) {
        // A null or empty day list shows the empty view instead of the list; otherwise every day
        // the server sends, the last one included, gets a column.
        if (response.getTime_table_days() != null && response.getTime_table_days().size() > 0) {
            List<AdminTimeTableModel> models = new ArrayList<>();
            // Day i is paired with time_table entry i by index; with 6 days and 5 entries, the
            // sixth column gets its title but no subject bean.
            for (int i = 0; i < response.getTime_table_days().size(); i++) {
                GetAdminTimeTableResponse.TimeTableDaysBean timeTableDaysBean = response.getTime_table_days().get(i);
                AdminTimeTableModel model = new AdminTimeTableModel();
                model.setTitle(timeTableDaysBean.getDays_name());
                if (response.getTime_table().size() > i) {
                    model.setSubjectBean(response.getTime_table().get(i));
                }
                models.add(model);
            }
            // A new adapter for each load discards the earlier columns, so a refresh does not add
            // duplicate days.
            adapter = new AdminTimeTableAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            adapter.addItems(models);
            viewAnimator.setDisplayedChild(1);
        } else {
            viewAnimator.setDisplayedChild(2);
        }
        swipe.setRefreshing(false);
    }

    @Override
    public void onTimeTableLoadFailedWithServerError(String message) {
        // Server failures show the server's own message text in the error view.
        viewAnimator.setDisplayedChild(2);
        txtError.setText(message);
        swipe.setRefreshing(false);
    }

    @Override
    public void onTimeTableFailedWithDeviceError(int message) {
        viewAnimator.setDisplayedChild(2);
        // Device errors arrive as a string resource id, which is resolved here.
        txtError.setText(getString(message));
        swipe.setRefreshing(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        getAMInstance().getATMInstance().cancelOperations();
    }

    @Override
    public void onRefresh() {
        // Without both a standard and a class there is nothing to reload, so the spinner is simply
        // stopped.
        if (standardBean == null) {
            swipe.setRefreshing(false);
        } else if (classBean == null) {
            swipe.setRefreshing(false);
        } else {
            getTimeTable();
        }
    }
}
