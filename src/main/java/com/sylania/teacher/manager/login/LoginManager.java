/*
 * Builds a login form map from LoginParams, shows a processing dialog and enqueues the login call,
 * closing the dialog before reporting the outcome. Callbacks are read from the field when each
 * event fires, so calling setLoginCallbacks(null) before the reply arrives silences it.
 */
package com.sylania.teacher.manager.login;

import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.server.CREDENTIAL;
import com.sylania.server.LoginParams;
import com.sylania.teacher.manager.login.callbacks.LoginCallbacks;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the login request and reports it to the callbacks set with setLoginCallbacks, in the same
 * way as CommonManager. A status other than 1 shows the server's message.
 */
public class LoginManager {
    private Call<CREDENTIAL> loginCall;
    /**
     * Stored rather than passed with each call, so every later loginUser reports to the listener
     * set last.
     */
    private LoginCallbacks loginCallbacks;

    public void setLoginCallbacks(LoginCallbacks loginCallbacks) {
        this.loginCallbacks = loginCallbacks;
    }

    public void loginUser(LoginParams loginParams) {
        HashMap<String, String> map = new HashMap<>();
        // These five keys are the same ones that AppTest.signIn sends directly to the login API.
        map.put("type", loginParams.getType());
        map.put("username", loginParams.getUsername());
        map.put("password", loginParams.getPassword());
        map.put("device_token", loginParams.getDevice_token());
        map.put("school_id", String.valueOf(loginParams.getSchoolValue()));
        if (loginCallbacks != null) {
            loginCallbacks.showProcessingDialog();
        }
        loginCall = SylaNiaApp.getInstance().getApi().login(map);
        loginCall.enqueue(new Callback<CREDENTIAL>() {
            @Override
            public void onResponse(Call<CREDENTIAL> call, Response<CREDENTIAL> response) {
                // Closed first, before the body is read, so the dialog closes on every response
                // path, including the exception path.
                if (loginCallbacks != null) {
                    loginCallbacks.hideProgress();
                }
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            if (loginCallbacks != null) {
                                loginCallbacks.onUserLoggedIN(response.body());
                            }
                        } else {
                            if (loginCallbacks != null) {
                                // Shows the server's own message here, unlike the unit-test
                                // manager, which maps any other status to a fixed resource.
                                loginCallbacks.showApiError(response.body().getMessage());
                            }
                        }
                    } else {
                        if (loginCallbacks != null) {
                            loginCallbacks.showDeviceError(R.string.server_error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (loginCallbacks != null) {
                        loginCallbacks.showDeviceError(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<CREDENTIAL> call, Throwable t) {
                // A cancelled call reaches neither hideProgress nor showDeviceError. For any other
                // failure the dialog is closed before the no_internet message.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (loginCallbacks != null) {
                        loginCallbacks.hideProgress();
                    }
                    if (loginCallbacks != null) {
                        loginCallbacks.showDeviceError(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Stops only the latest login call. Cancelling leads to onFailure, where the isCanceled check
     * keeps anything from being reported.
     */
    public void cancelOperations() {
        if (loginCall != null) {
            loginCall.cancel();
        }
    }
}
