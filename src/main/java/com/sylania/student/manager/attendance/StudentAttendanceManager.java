/*
 * Builds the stud_id, month and year query map from GetStudentAttendanceParams, enqueues it on the
 * app's API and routes the outcome to the StudentAttendanceCallbacks held in the field, through
 * onAttendanceLoaded or onAttendanceLoadFailedWithDeviceError. The latest call is kept so
 * cancelOperations can stop it.
 */
package com.sylania.student.manager.attendance;

import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.server.student.GetStudentAttendanceResponse;
import com.sylania.server.student.params.GetStudentAttendanceParams;
import com.sylania.student.manager.attendance.callbacks.StudentAttendanceCallbacks;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a student's monthly attendance in the same way as CommonManager: status 1 goes to
 * onAttendanceLoaded, another status gives nothing_here, a non-2xx response server_error, an
 * exception something_wrong and a transport failure no_internet. A cancelled call reports
 * nothing. The callbacks are held in a field, set once before the first request.
 */
public class StudentAttendanceManager {
    /**
     * Only the most recent request is held; starting a second one replaces it, so cancelOperations
     * then stops only the newer call.
     */
    private Call<GetStudentAttendanceResponse> studentAttendanceCall;
    /**
     * Read when each response arrives, not when the request starts, so changing it while a call is
     * in flight redirects that call's result; when null, results are dropped.
     */
    private StudentAttendanceCallbacks studentAttendanceCallbacks;

    public void setGetStudentAttendanceCallbacks(StudentAttendanceCallbacks studentAttendanceCallbacks) {
        this.studentAttendanceCallbacks = studentAttendanceCallbacks;
    }

    public void getStudentAttendance(GetStudentAttendanceParams params) {
        HashMap<String, String> map = new HashMap<>();
        // Values go in as decimal strings, so a student id of 42 is sent as "42".
        map.put("stud_id", String.valueOf(params.getStudentId()));
        map.put("month", String.valueOf(params.getMonth()));
        map.put("year", String.valueOf(params.getYear()));
        studentAttendanceCall = SylaNiaApp.getInstance().getApi().getStudentAttendance(map);
        studentAttendanceCall.enqueue(new Callback<GetStudentAttendanceResponse>() {
            @Override
            public void onResponse(Call<GetStudentAttendanceResponse> call, Response<GetStudentAttendanceResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A success response with no body makes body() return null, and the
                        // resulting exception lands in the catch and reports something_wrong.
                        if (response.body().getStatus() == 1) {
                            if (studentAttendanceCallbacks != null) {
                                studentAttendanceCallbacks.onAttendanceLoaded(response.body());
                            }
                        } else {
                            if (studentAttendanceCallbacks != null) {
                                studentAttendanceCallbacks.onAttendanceLoadFailedWithDeviceError(R.string.nothing_here);
                            }
                        }
                    } else {
                        if (studentAttendanceCallbacks != null) {
                            studentAttendanceCallbacks.onAttendanceLoadFailedWithDeviceError(R.string.server_error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (studentAttendanceCallbacks != null) {
                        studentAttendanceCallbacks.onAttendanceLoadFailedWithDeviceError(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetStudentAttendanceResponse> call, Throwable t) {
                // A call stopped through cancelOperations ends here as cancelled and reports
                // nothing, so a screen that cancels on teardown gets no late callback.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (studentAttendanceCallbacks != null) {
                        studentAttendanceCallbacks.onAttendanceLoadFailedWithDeviceError(R.string.no_internet);
                    }
                }
            }
        });
    }

    public void cancelOperations() {
        // Does nothing before the first request.
        if (studentAttendanceCall != null) {
            studentAttendanceCall.cancel();
        }
    }
}
