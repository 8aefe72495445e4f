/*
 * Starts asynchronous Retrofit requests for a student's unit-test list and for one test's result,
 * and passes each outcome to the callbacks given with that request. Each request's Call is kept in
 * its own field so that cancelOperations can stop whatever is still in flight. Callbacks are not
 * stored: each enqueue closes over its own argument, so two overlapping list requests report to
 * their own listeners.
 */
package com.sylania.student.manager.unit_test;

import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.server.student.unit_test.GetStudentUnitTestListResponse;
import com.sylania.server.student.unit_test.GetStudentUnitTestResultResponse;
import com.sylania.student.manager.unit_test.callbacks.StudentUnitTestCallbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs the student unit-test requests in the same way as CommonManager: status 1 goes to the
 * success callback, another status gives nothing_here, a non-2xx response server_error, an
 * exception something_wrong and a transport failure no_internet. A cancelled call reports
 * nothing.
 */
public class StudentUnitTestManager {
    /**
     * Holds only the latest list call. A second getStudentUnitTestList overwrites it, so
     * cancelOperations then cancels that newer call and not the earlier one.
     */
    private Call<GetStudentUnitTestListResponse> studentUnitTestListCall;
    /**
     * The same rule applies to the result call: the most recent request replaces any earlier
     * reference.
     */
    private Call<GetStudentUnitTestResultResponse> studentUnitTestResultCall;

    /**
     * Builds the call from the app-wide API, keeps it for cancelling, then enqueues it. By default
     * Retrofit on Android delivers onResponse and onFailure on the main thread.
     */
    public void getStudentUnitTestList(int studentId, StudentUnitTestCallbacks.StudentUnitTestListCallbacks callbacks) {
        studentUnitTestListCall = SylaNiaApp.getInstance().getApi().getStudentUnitTestList(studentId);
        studentUnitTestListCall.enqueue(new Callback<GetStudentUnitTestListResponse>() {
            @Override
            public void onResponse(Call<GetStudentUnitTestListResponse> call, Response<GetStudentUnitTestListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A successful response with no body makes getStatus throw a
                        // NullPointerException, which the catch below turns into something_wrong.
                        // For example, status 0 goes to nothing_here and status 1 to the loaded
                        // callback.
                        if (response.body().getStatus() == 1) {
                            if (callbacks != null) {
                                callbacks.onStudentUnitTestListLoaded(response.body());
                            }
                        } else {
                            if (callbacks != null) {
                                callbacks.onStudentUnitTestListLoadFailedWithDeviceFailure(R.string.nothing_here);
                            }
                        }
                    } else {
                        if (callbacks != null) {
                            callbacks.onStudentUnitTestListLoadFailedWithDeviceFailure(R.string.server_error);
                        }
                    }
                } catch (Exception e) {
                    // Any exception from reading the body or from the callback itself lands here,
                    // so a throwing onStudentUnitTestListLoaded is followed by a something_wrong
                    // failure report.
                    e.printStackTrace();
                    if (callbacks != null) {
                        callbacks.onStudentUnitTestListLoadFailedWithDeviceFailure(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetStudentUnitTestListResponse> call, Throwable t) {
                // cancelOperations ends the call in onFailure with isCanceled true, and skipping
                // that case keeps a screen that has already left from being told there is no
                // internet.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (callbacks != null) {
                        callbacks.onStudentUnitTestListLoadFailedWithDeviceFailure(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Works like getStudentUnitTestList, except that the student id and the test id are both sent
     * to the API.
     */
    public void getStudentUnitTestResult(int studentId, int unitTestId, StudentUnitTestCallbacks.StudentUnitTestResultCallbacks callbacks) {
        studentUnitTestResultCall = SylaNiaApp.getInstance().getApi().getStudentUnitTestResult(studentId, unitTestId);
        studentUnitTestResultCall.enqueue(new Callback<GetStudentUnitTestResultResponse>() {
            @Override
            public void onResponse(Call<GetStudentUnitTestResultResponse> call, Response<GetStudentUnitTestResultResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            if (callbacks != null) {
                                callbacks.onStudentUnitTestResultLoaded(response.body());
                            }
                        } else {
                            if (callbacks != null) {
                                callbacks.onStudentUnitTestResultLoadFailedWithDeviceFailure(R.string.nothing_here);
                            }
                        }
                    } else {
                        if (callbacks != null) {
                            callbacks.onStudentUnitTestResultLoadFailedWithDeviceFailure(R.string.server_error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callbacks != null) {
                        callbacks.onStudentUnitTestResultLoadFailedWithDeviceFailure(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetStudentUnitTestResultResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (callbacks != null) {
                        callbacks.onStudentUnitTestResultLoadFailedWithDeviceFailure(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Either field is still null if that request was never made, hence the checks. A call that has
     * already finished has run its callbacks, so cancelling it changes nothing.
     */
    public void cancelOperations() {
        if (studentUnitTestListCall != null) {
            studentUnitTestListCall.cancel();
        }
        if (studentUnitTestResultCall != null) {
            studentUnitTestResultCall.cancel();
        }
    }
}
