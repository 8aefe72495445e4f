/*
 * Each public method builds one Retrofit call from the app's ApiInterface and passes it to a
 * shared download method, which reports back through AdminReportCallbacks. The methods differ only
 * in the API call they build, and only the exam time table takes no map. Only the most recent call
 * is held, and cancelOperations cancels just that one.
 */
package com.sylania.admin.manager.report;

import com.sylania.R;
import com.sylania.admin.manager.report.callbacks.AdminReportCallbacks;
import com.sylania.app.SylaNiaApp;
import com.sylania.server.ApiInterface;
import com.sylania.server.DownloadReportResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for the download link of one of the admin's reports, with the choices in the
 * map. As CommonManager.downloadFeeReceipt: the processing dialog shows while the request runs,
 * status 1 goes to onReportDownloadLinkLoaded, any other status gives nothing_here, a non-2xx
 * response server_error, an exception something_wrong and a transport failure no_internet.
 */
public class AdminReportManager {
    /**
     * The latest call started by download; null until the first request.
     */
    private Call<DownloadReportResponse> downloadReportCall;

    /**
     * Fetches the API from the app singleton on each call rather than keeping it.
     */
    private ApiInterface api() {
        return SylaNiaApp.getInstance().getApi();
    }

    public void downloadExamTimeTableReport(AdminReportCallbacks callbacks) {
        download(api().downloadExamTimeTableReport(), callbacks);
    }

    public void downloadStudentReport(HashMap<String, String> map, AdminReportCallbacks callbacks) {
        download(api().downloadStudentReport(map), callbacks);
    }

    public void downloadEmployeeReport(HashMap<String, String> map, AdminReportCallbacks callbacks) {
        download(api().downloadEmployeeReport(map), callbacks);
    }

    public void downloadEmployeeAttendanceReport(HashMap<String, String> map, AdminReportCallbacks callbacks) {
        download(api().downloadEmployeeAttendanceReport(map), callbacks);
    }

    public void downloadStudentAttendanceReport(HashMap<String, String> map, AdminReportCallbacks callbacks) {
        download(api().downloadStudentAttendanceReport(map), callbacks);
    }

    public void downloadFeeReport(HashMap<String, String> map, AdminReportCallbacks callbacks) {
        download(api().downloadFeeReport(map), callbacks);
    }

    public void downloadSalaryReport(HashMap<String, String> map, AdminReportCallbacks callbacks) {
        download(api().downloadSalaryReport(map), callbacks);
    }

    /**
     * callbacks may be null. Every use is guarded, so the request still runs and its result is
     * dropped.
     */
    private void download(Call<DownloadReportResponse> reportCall, final AdminReportCallbacks callbacks) {
        if (callbacks != null) {
            // The dialog shows before enqueue. Every response, and every failure not caused by
            // cancelling, calls hideProgress.
            callbacks.showProcessingDialog();
        }
        downloadReportCall = reportCall;
        downloadReportCall.enqueue(new Callback<DownloadReportResponse>() {
            @Override
            public void onResponse(Call<DownloadReportResponse> call, Response<DownloadReportResponse> response) {
                if (callbacks != null) {
                    callbacks.hideProgress();
                }
                try {
                    if (response.isSuccessful()) {
                        // body() can be null on a 2xx response; the NullPointerException lands in
                        // the catch and reports something_wrong.
                        if (response.body().getStatus() == 1) {
                            if (callbacks != null) {
                                callbacks.onReportDownloadLinkLoaded(response.body());
                            }
                        } else {
                            if (callbacks != null) {
                                callbacks.showDeviceError(R.string.nothing_here);
                            }
                        }
                    } else {
                        if (callbacks != null) {
                            callbacks.showDeviceError(R.string.server_error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callbacks != null) {
                        callbacks.showDeviceError(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<DownloadReportResponse> call, Throwable t) {
                // A call cancelled by cancelOperations ends here with isCanceled true and reports
                // nothing to the callbacks.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (callbacks != null) {
                        callbacks.hideProgress();
                    }
                    if (callbacks != null) {
                        callbacks.showDeviceError(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Does nothing before the first request; after that it cancels the latest call, even one that
     * has already finished.
     */
    public void cancelOperations() {
        if (downloadReportCall != null) {
            downloadReportCall.cancel();
        }
    }
}
