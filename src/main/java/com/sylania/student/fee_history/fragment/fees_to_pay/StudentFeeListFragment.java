/*
 * Shows the first fee record from the student's fee list as totals, a paid/unpaid pie chart and a
 * pay button, and opens or downloads the fee receipt. Loading starts in onActivityCreated and runs
 * again on swipe refresh or a local broadcast. AppManager answers through the fee list and receipt
 * link callbacks, which switch the ViewAnimator between loading (0), content (1) and error (2). A
 * receipt request first checks storage permissions on API 23+, then fetches a link; downloadFile
 * opens a saved copy or starts DownloadService. The pay button reads fee fields that the load
 * callback sets.
 */
package com.sylania.student.fee_history.fragment.fees_to_pay;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.sylania.app.BaseFragment;
import com.sylania.app.SylaNiaApp;
import com.sylania.server.DownloadReportResponse;
import com.sylania.server.student.fee_history.fee_list.GetStudentFeeListResponse;
import com.sylania.service.DownloadService;
import com.sylania.student.manager.fee_history.callbacks.FeeHistoryCallbacks;
import com.sylania.teacher.manager.AppManager;
import com.sylania.teacher.manager.common.callbacks.CommonCallbacks;
import com.sylania.utils.handlers.FileHandler;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.MPPointF;

import java.io.File;
import java.util.ArrayList;

public class StudentFeeListFragment extends BaseFragment implements FeeHistoryCallbacks.StudentFeeListCallbacks,
        SwipeRefreshLayout.OnRefreshListener, CommonCallbacks.GetFeeReceiptDownloadLinkCallbacks {
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.txt_standard)
    TextView txtStandard;
    @BindView(R.id.txt_fee_receipt)
    TextView txtFeeReceipt;
    @BindView(R.id.txt_pay_fee)
    TextView txtPayFee;
    @BindView(R.id.txt_total_fees)
    TextView txtTotalFees;
    @BindView(R.id.txt_paid_fees)
    TextView txtPaidFees;
    @BindView(R.id.txt_unpaid_fees)
    TextView txtUnpaidFees;
    @BindView(R.id.txt_paid_label)
    TextView txtpaidLabel;
    @BindView(R.id.chart)
    PieChart chart;
    /**
     * Set from the first fee record on each load and 0 until one succeeds. feePaidAmount is stored
     * with the concession already added, and that sum is what payFee receives.
     */
    private int feeId, feeAmount, feePaidAmount, remaningAmount, feeConcession, feeRemainedAmount;
    private AppManager amInstance;
    private String feeName;
    /**
     * Receipt link from the server; its last path segment becomes the local file name.
     */
    private String outputPath;
    /**
     * Reloads the fee list whenever the app sends the local broadcast that Init listens for.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getStudentFeesToPay();
        }
    };


   private AppManager getAMInstance() {
        if (amInstance == null)
            amInstance = new AppManager();
        amInstance = new AppManager();
        return amInstance;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_student_fee_list, container, false);
        // Fills every @BindView field from v and wires onViewClicked to the receipt and pay views;
        // no view field can be used before this runs.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Init uses the bound views, so it must run after onCreateView has bound them.
        Init();

    }
    /*
    * registers the list update receiver and refresh listener, then loads the fees */

    private void Init() {
        // Registered with each new view and unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, new IntentFilter("update_list_brodacast"));
        swipe.setOnRefreshListener(this);
        getStudentFeesToPay();


    }

    /**
     * For the receipt on API 23+, the download starts only if neither storage permission is
     * denied; otherwise both are requested with code 2, which onRequestPermissionsResult matches.
     * Below API 23 it downloads directly. For payment, the stored fee fields go to the host
     * activity, which must be MainActivity for the cast to succeed.
     */
    @OnClick({R.id.txt_fee_receipt, R.id.txt_pay_fee})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_fee_receipt:
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) &&
                            (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED)) {
                        downloadLink();
                    } else {
                        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };
                        requestPermissions(permissions, 2);
                    }

                } else {
                    downloadLink();
                }



                break;
            case R.id.txt_pay_fee:
                ((MainActivity) getActivity()).payFee(feeId, feeAmount, feePaidAmount, feeName);


                break;
        }
    }
    /*
    * requests the fee receipt download link */

    private void downloadLink() {
        // The link arrives later in onFeeReceiptDownloadLinkLoaded, which then calls downloadFile.
        getAMInstance().getCMInstance().downloadFeeReceipt(StudentFeeListFragment.this);

    }
    /*
     * loads the student's fee list */

    private void getStudentFeesToPay() {
        // A swipe refresh already shows its own spinner, so the loading child is shown only for
        // other loads, such as the first load or one started by the broadcast.
        if (!swipe.isRefreshing())
            viewAnimator.setDisplayedChild(0);
        // Results come back through this fragment's StudentFeeListCallbacks methods.
        getAMInstance().getSFMInstance().getStudentFeeList(SylaNiaApp.getInstance().getStudentID(), StudentFeeListFragment.this);

    }
    /**
     * Fee list loaded
     */
    @Override
    public void onStudentFeeListLoaded(GetStudentFeeListResponse response) {
        // Skips UI updates when the fragment is detached, as the failure callbacks do.
        if (!isAdded())
            return;
        // Only the first record is shown. A null or empty list switches to the error child and
        // leaves txtError with whatever text it already holds.
        if (response.getData() != null && response.getData().size() > 0) {
            GetStudentFeeListResponse.DataBean bean = response.getData().get(0);
            feeId = bean.getFees_id();
            feeAmount = bean.getFees_amount();
            feePaidAmount = bean.getFees_paid_amount();

            remaningAmount = bean.getRemaning_amout();
            feeConcession = bean.getFee_concession();
            // What is still owed once the concession counts as paid, as the unpaid text shows.
            feeRemainedAmount = feeAmount - feePaidAmount - feeConcession;
            feeName=bean.getFees_name();
            // concession counts as paid
            feePaidAmount=feePaidAmount+feeConcession;
            txtTotalFees.setText("\u0930" + feeAmount);
            txtPaidFees.setText("\u0930" + feePaidAmount );
            // Example: fee 10000, paid 6000 and concession 1000 give a shown paid amount of 7000
            // and an unpaid amount of 3000, which equals feeRemainedAmount.
            txtUnpaidFees.setText("\u0930" + (feeAmount - feePaidAmount));
            txtpaidLabel.setText("Total Paid");
            // With no concession the label stays plain; a concession of 1000 makes it "Total
            // Paid(Cons. 1000)".
            if (feeConcession > 0) {
                txtpaidLabel.setText("Total Paid" + "(Cons. " + feeConcession + ")");

            }

            // Hidden once nothing is owed, the concession counted as paid, and shown again while
            // something is.
            txtPayFee.setVisibility(feeAmount - feePaidAmount == 0 ? View.GONE : View.VISIBLE);
            txtStandard.setText(bean.getFees_name());

            ArrayList<PieEntry> entries = new ArrayList<>();

            // Paid slice includes concession, so the two slices sum to the fee.
            entries.add(new PieEntry(feePaidAmount, "Paid"));
            entries.add(new PieEntry(feeRemainedAmount, "UnPaid"));


            PieDataSet dataSet = new PieDataSet(entries, "Total Fees");

            dataSet.setDrawIcons(false);

            dataSet.setSliceSpace(3f);
            dataSet.setIconsOffset(new MPPointF(0, 40));
            dataSet.setSelectionShift(5f);

            ArrayList<Integer> colors = new ArrayList<>();


            colors.add(ContextCompat.getColor(getActivity(), R.color.green));
            colors.add(ContextCompat.getColor(getActivity(), R.color.red));


            // Colors follow entry order, so Paid is green and UnPaid is red.
            dataSet.setColors(colors);

            PieData data = new PieData(dataSet);
            data.setValueTextSize(11f);
            data.setValueTextColor(Color.WHITE);
            chart.setData(data);

            // undo all highlights
            chart.highlightValues(null);

            // Redraws the chart with the new data and no highlighted slice.
            chart.invalidate();

            viewAnimator.setDisplayedChild(1);
        } else {
            viewAnimator.setDisplayedChild(2);
        }

        // Stops the swipe spinner on both the content and the empty path; for other loads it is
        // already off.
        swipe.setRefreshing(false);
    }

    /**
     * Fee list load failed on the server
     */
    @Override
    public void onStudentFeeListLoadFailedWithServerFailure(String message) {
        // Server failures show the server's own message on the error child.
        if (isAdded()) {
            viewAnimator.setDisplayedChild(2);
            txtError.setText(message);
            swipe.setRefreshing(false);
        }

    }

    /**
     * Failure in device
     */
    @Override
    public void onStudentFeeListLoadFailedWithDeviceFailure(int message) {
        // message is a string resource id. getString needs an attached fragment, which is why the
        // isAdded check comes first.
        if (isAdded()) {
            viewAnimator.setDisplayedChild(2);
            txtError.setText(getString(message));
            swipe.setRefreshing(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        /*if user going back from current screen cancel all network operation.*/
        getAMInstance().getSFMInstance().cancelOperations();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
    }

    @Override
    public void onRefresh() {
        getStudentFeesToPay();
    }

    private void downloadFile() {
        FileHandler fileHandler = new FileHandler(getActivity());
        // Takes the text after the last '/'. For example, a link ending in /receipts/r12.pdf gives
        // r12.pdf; a link with no '/' gives -1 + 1 = 0, so the whole link is used.
        String imageName = outputPath.substring(outputPath.lastIndexOf("/") + 1);

        File myFile = new File(fileHandler.createORGetFilePath("Student"), imageName);
        // A receipt already in the Student folder is opened instead of downloaded again, so a new
        // receipt with the same name is not fetched.
        if (myFile.exists()) {
            SylaNiaApp.getInstance().openFile(myFile);

        } else {
            // DownloadService gets the folder name and the link as extras and handles the download
            // itself.
            getActivity().startService(new Intent(getActivity(), DownloadService.class).putExtra("folder_name", "Student")
                    .putExtra("download_link", outputPath));
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 is the one onViewClicked sends. Both entries must be granted to continue;
        // grantResults follows the order of the request, read first and write second.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), getString(R.string.permission_granted), Toast.LENGTH_LONG).show();
                downloadLink();
            } else {
                Toast.makeText(getActivity(), getString(R.string.please_allow_permission), Toast.LENGTH_LONG).show();

            }
        }

    }

    @Override
    public void onFeeReceiptDownloadLinkLoaded(DownloadReportResponse response) {
        // outputPath is only set here, so downloadFile must not run before a link is loaded. A link
        // that arrives after the fragment is detached is dropped, as it has no activity to use.
        if (!isAdded())
            return;
        outputPath = response.getOutput();
        downloadFile();
    }
}
