/*
 * Fetches one class's time table by standard id and class id through the app's API. It hands
 * either the response or an error string resource id to AdminTimeTableCallbacks. It shows no
 * progress dialog of its own, and only the latest call is held for cancelOperations.
 */
package com.sylania.admin.manager.time_table;

import com.sylania.R;
import com.sylania.admin.manager.time_table.callbacks.AdminTimeTableCallbacks;
import com.sylania.app.SylaNiaApp;
import com.sylania.server.GetAdminTimeTableResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a class's time table for the admin, reporting as CommonManager does: status 1 goes to
 * onTimeTableLoaded, any other status gives nothing_here, a non-2xx response server_error, an
 * exception something_wrong and a transport failure no_internet; a cancelled call reports nothing.
 */
public class AdminTimeTableManager {
    /**
     * The latest call from getTimeTable; each new call replaces it.
     */
    private Call<GetAdminTimeTableResponse> timeTableCall;

    /**
     * callbacks may be null; each use is checked, so the request runs either way.
     */
    public void getTimeTable(int stdId, int classId, AdminTimeTableCallbacks callbacks) {
        timeTableCall = SylaNiaApp.getInstance().getApi().getAdminTimeTable(stdId, classId);
        timeTableCall.enqueue(new Callback<GetAdminTimeTableResponse>() {
            @Override
            public void onResponse(Call<GetAdminTimeTableResponse> call, Response<GetAdminTimeTableResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A null body on a 2xx response throws here, and the catch reports
                        // something_wrong.
                        if (response.body().getStatus() == 1) {
                            if (callbacks != null) {
                                callbacks.onTimeTableLoaded(response.body());
                            }
                        } else {
                            if (callbacks != null) {
                                callbacks.onTimeTableFailedWithDeviceError(R.string.nothing_here);
                            }
                        }
                    } else {
                        if (callbacks != null) {
                            callbacks.onTimeTableFailedWithDeviceError(R.string.server_error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callbacks != null) {
                        callbacks.onTimeTableFailedWithDeviceError(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAdminTimeTableResponse> call, Throwable t) {
                // A cancellation through cancelOperations also arrives here; the isCanceled check
                // keeps it silent.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (callbacks != null) {
                        callbacks.onTimeTableFailedWithDeviceError(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Cancels only the latest call; does nothing before the first.
     */
    public void cancelOperations() {
        if (timeTableCall != null) {
            timeTableCall.cancel();
        }
    }
}
