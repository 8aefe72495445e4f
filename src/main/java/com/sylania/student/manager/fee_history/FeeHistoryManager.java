/*
 * Each of the three requests takes its own callbacks object, captured by its Retrofit callback,
 * and stores its Call in a matching field so cancelOperations can stop every pending request at
 * once. The list and history requests report failures only as string resource ids. The payment
 * request also drives a progress dialog, showing it before enqueueing and hiding it when a
 * response arrives or a transport failure is not a cancellation, and it passes a non-1 status on
 * as the server's message text.
 */
package com.sylania.student.manager.fee_history;

import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.server.CommonResponse;
import com.sylania.server.PayFeeWithRazorPayParams;
import com.sylania.server.student.fee_history.GetStudentFeeHistoryResponse;
import com.sylania.server.student.fee_history.fee_list.GetStudentFeeListResponse;
import com.sylania.student.manager.fee_history.callbacks.FeeHistoryCallbacks;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs the student fee requests in the same way as CommonManager: status 1 goes to the success
 * callback, another status gives nothing_here (the server's message for a refused payment), a
 * non-2xx response server_error, an exception something_wrong and a transport failure
 * no_internet. A cancelled call reports nothing.
 */
public class FeeHistoryManager {
    /**
     * Each field holds only the latest call of its kind; calling the same method again replaces
     * it, so the earlier call of that kind can no longer be cancelled.
     */
    private Call<GetStudentFeeListResponse> studentFeeListCall;
    private Call<GetStudentFeeHistoryResponse> studentFeeHistoryCall;
    private Call<CommonResponse> payFeeCall;

    /**
     * Sends the student id straight to the API method and reports through the given callbacks;
     * with a null callbacks object the request still runs but every outcome is dropped.
     */
    public void getStudentFeeList(int studentId, FeeHistoryCallbacks.StudentFeeListCallbacks callbacks) {
        studentFeeListCall = SylaNiaApp.getInstance().getApi().getStudentFeeList(studentId);
        studentFeeListCall.enqueue(new Callback<GetStudentFeeListResponse>() {
            @Override
            public void onResponse(Call<GetStudentFeeListResponse> call, Response<GetStudentFeeListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // Status 1 is the only success; any other status in a 2xx response is
                        // treated as nothing to show.
                        if (response.body().getStatus() == 1) {
                            if (callbacks != null) {
                                callbacks.onStudentFeeListLoaded(response.body());
                            }
                        } else {
                            if (callbacks != null) {
                                callbacks.onStudentFeeListLoadFailedWithDeviceFailure(R.string.nothing_here);
                            }
                        }
                    } else {
                        // A non-2xx response gives server_error without reading the body.
                        if (callbacks != null) {
                            callbacks.onStudentFeeListLoadFailedWithDeviceFailure(R.string.server_error);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the response, such as a null body, reports
                    // something_wrong instead of escaping the callback.
                    e.printStackTrace();
                    if (callbacks != null) {
                        callbacks.onStudentFeeListLoadFailedWithDeviceFailure(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetStudentFeeListResponse> call, Throwable t) {
                // Cancellation through cancelOperations surfaces here and is reported to no one.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (callbacks != null) {
                        callbacks.onStudentFeeListLoadFailedWithDeviceFailure(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Same flow as getStudentFeeList, but for the payment history with its own callbacks and call
     * field; StudentFeesHistoryFragment relies on the cancelled-call silence when it cancels in
     * onDestroyView.
     */
    public void getStudentFeeHistory(int studentId, FeeHistoryCallbacks.StudentFeeHistoryCallbacks callbacks) {
        studentFeeHistoryCall = SylaNiaApp.getInstance().getApi().getStudentFeeHistory(studentId);
        studentFeeHistoryCall.enqueue(new Callback<GetStudentFeeHistoryResponse>() {
            @Override
            public void onResponse(Call<GetStudentFeeHistoryResponse> call, Response<GetStudentFeeHistoryResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            if (callbacks != null) {
                                callbacks.onStudentFeeHistoryLoaded(response.body());
                            }
                        } else {
                            if (callbacks != null) {
                                callbacks.onStudentFeeHistoryLoadFailedWithDeviceFailure(R.string.nothing_here);
                            }
                        }
                    } else {
                        if (callbacks != null) {
                            callbacks.onStudentFeeHistoryLoadFailedWithDeviceFailure(R.string.server_error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callbacks != null) {
                        callbacks.onStudentFeeHistoryLoadFailedWithDeviceFailure(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetStudentFeeHistoryResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (callbacks != null) {
                        callbacks.onStudentFeeHistoryLoadFailedWithDeviceFailure(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Records a payment Razorpay has taken. The amount is sent in rupees.
     */
    public void payFeeWithRazorPay(PayFeeWithRazorPayParams params, FeeHistoryCallbacks.PayFeeWithRazorPayCallbacks callbacks) {
        // The processing dialog is shown before the request is built, so it is visible for the
        // whole round trip.
        if (callbacks != null) {
            callbacks.showProcessingDialog();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("fee_id", String.valueOf(params.getFeeId()));
        map.put("stud_id", String.valueOf(params.getStudentId()));
        map.put("tx_no", params.getTxNo());
        // Each number is sent through String.valueOf, so a fee id of 7 goes out as "7"; tx_no is
        // the transaction number string as given.
        map.put("amt", String.valueOf(params.getAmt()));
        payFeeCall = SylaNiaApp.getInstance().getApi().payFeeWithRazorPay(map);
        payFeeCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Progress is hidden first on every response path, before success or either error
                // is reported, so the error callbacks run with the dialog already down.
                if (callbacks != null) {
                    callbacks.hideProgress();
                }
                try {
                    if (response.isSuccessful()) {
                        // A status other than 1 passes the server's own message to showApiError,
                        // unlike the two load requests, which map it to nothing_here.
                        if (response.body().getStatus() == 1) {
                            if (callbacks != null) {
                                callbacks.feePayed(response.body());
                            }
                        } else {
                            if (callbacks != null) {
                                callbacks.showApiError(response.body().getMessage());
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
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // For a cancelled payment call neither hideProgress nor showDeviceError runs, so
                // the processing dialog is not hidden from here.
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
     * Stops all three pending requests; each then ends in its onFailure as cancelled and reports
     * nothing.
     */
    public void cancelOperations() {
        if (studentFeeListCall != null) {
            studentFeeListCall.cancel();
        }
        if (studentFeeHistoryCall != null) {
            studentFeeHistoryCall.cancel();
        }
        if (payFeeCall != null) {
            payFeeCall.cancel();
        }
    }
}
