/*
 * Shows the splash screen while asking the server for the latest app version, then either prompts
 * for an update or, after a short delay, moves on. getVersion reports back through one of three
 * callbacks. A newer version shows an update dialog, a failure shows a dialog whose only button
 * closes the splash, and anything else calls Init. Init opens MainActivity when a credential is
 * saved, and otherwise the school picker or login, passing along the type extra received at
 * launch. onDestroy uses the handler and the dialog fields to cancel the pending jump and dismiss
 * any dialog still showing.
 */
package com.sylania.launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.sylania.BuildConfig;
import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.BaseActivity;
import com.sylania.app.SylaNiaApp;
import com.sylania.common.dialog.alert.AlertViewDialog;
import com.sylania.login.LoginActivity;
import com.sylania.select_school.SelectSchoolActivity;
import com.sylania.server.GetVersionResponse;
import com.sylania.teacher.manager.AppManager;
import com.sylania.teacher.manager.common.callbacks.CommonCallbacks;

import java.math.BigInteger;

public class SplashActivity extends BaseActivity implements
        CommonCallbacks.GetVersionCallbacks, SylaNiaApp.LifeCycleCallbacks {
    private AppManager amInstance;
    /**
     * Optional type extra from the launching intent. It is null when absent and is passed
     * unchanged to whichever screen comes next.
     */
    private String type;
    private AlertViewDialog alertViewDialog, alertViewDialogServerError, alertViewDialogDeviceError;
    /**
     * Created along with the activity, so the delayed jump runs on this thread and can be
     * cancelled from onDestroy.
     */
    private Handler handler = new Handler();

    private AppManager getAMInstance() {
        if (amInstance == null)
            amInstance = new AppManager();
        return amInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        SylaNiaApp.getInstance().setLifeCycleCallbacks(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            type = bundle.getString("type");
        // The version request starts once per creation, and no navigation happens until one of its
        // callbacks runs.
        getAMInstance().getCMInstance().getVersion(this);
    }

    private void Init() {
        // The 2000 ms delay keeps the splash visible. The target is chosen when the delay ends,
        // not when it is scheduled; leaving the splash first cancels it (onDestroy).
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SylaNiaApp.getInstance().getCredential() != null)
                    startActivity(new Intent(SplashActivity.this, MainActivity.class).putExtra("type", type));
                else
                // builds shared by several schools let the user pick a school first
                if ("schoolf".equalsIgnoreCase("schoola") || "schoolf".equalsIgnoreCase("schoolb") ||
                        "schoolf".equalsIgnoreCase("schoolc") || "schoolf".equalsIgnoreCase("schoold") ||
                        "schoolf".equalsIgnoreCase("schoole") || "schoolf".equalsIgnoreCase("schoolf") ||
                        "schoolf".equalsIgnoreCase("schoolg"))
                    startActivity(new Intent(SplashActivity.this, SelectSchoolActivity.class).putExtra("type", type));
                else
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class).putExtra("type", type));
                // Finishing after startActivity removes the splash from the back stack, so Back
                // from the next screen does not return here.
                finish();
                overridePendingTransition(R.anim.enter, R.anim.leave);
            }
        }, 2000);
    }

    @Override
    public void onVersionLoaded(GetVersionResponse response) {
        // Data is compared part by part against the version name, 1.1, so "1.2" and "1.10" prompt
        // an update, while "1.1.0" does not. Null or empty data skips the prompt.
        if (response.getData() != null && !response.getData().isEmpty() && isNewer(response.getData(), BuildConfig.VERSION_NAME)) {
            // Stops a dialog from being shown on a window that is going away, for example when the
            // response arrives after the user has left.
            if (!isFinishing()) {
                alertViewDialog = new AlertViewDialog(this, R.style.DialogThme);
                alertViewDialog.setAlertTxt(getString(R.string.update_app));
                alertViewDialog.setPositiveBtnTxt(getString(R.string.update));
                alertViewDialog.setNegativeBtnTxt(getString(R.string.cancel));
                alertViewDialog.notShowCancelBtn(true);
                alertViewDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertViewDialog.dismiss();
                        // Logout happens before the store link is tried, so it takes effect even
                        // when no store app is found and only the toast appears.
                        SylaNiaApp.getInstance().logout();
                        // The market scheme opens this package's listing in a store app. When no
                        // app can handle it, startActivity throws ActivityNotFoundException, which
                        // is caught below.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(SplashActivity.this, " No application found to perform this action", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                alertViewDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertViewDialog.dismiss();
                        // Declining the update closes the splash without calling Init, so the app
                        // does not go on to the next screen.
                        finish();
                    }
                });
                alertViewDialog.show();
            }
        } else
            Init();

    }

    /**
     * Whether the dotted version is newer than current, comparing the parts in order as whole
     * numbers ("1.10" is newer than "1.9"). A missing part counts as 0, and only a part's digits
     * count.
     */
    private static boolean isNewer(String version, String current) {
        // Example: version "1.10" against current "1.9" splits into [1,10] and [1,9]; the first
        // parts tie at 1, then 10 > 9 returns true. For "1.1.0" against "1.1", the parts compare 1
        // with 1, 1 with 1, then 0 with a missing part counted as 0, so all are equal and the
        // result is false.
        String[] parts = version.split("\\."), currentParts = current.split("\\.");
        for (int i = 0; i < Math.max(parts.length, currentParts.length); i++) {
            int order = number(parts, i).compareTo(number(currentParts, i));
            if (order != 0)
                return order > 0;
        }
        return false;
    }

    private static BigInteger number(String[] parts, int i) {
        // The "0" prefix keeps the string parseable when a part has no digits or is missing; for
        // example, "beta" becomes "0" and "2rc" becomes "02", which is 2. BigInteger keeps very
        // long parts from overflowing.
        return new BigInteger("0" + (i < parts.length ? parts[i].replaceAll("\\D", "") : ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable, so the delayed jump never starts a screen
        // after the splash is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Open dialogs stay over a paused splash and are dismissed when it is destroyed, so that
        // none outlives its window.
        if (alertViewDialog != null && alertViewDialog.isShowing())
            alertViewDialog.dismiss();
        if (alertViewDialogServerError != null && alertViewDialogServerError.isShowing())
            alertViewDialogServerError.dismiss();
        if (alertViewDialogDeviceError != null && alertViewDialogDeviceError.isShowing())
            alertViewDialogDeviceError.dismiss();
    }

    @Override
    public void onVersionLoadFailedWithServerError(String message) {
        if (!isFinishing()) {
            alertViewDialogServerError = new AlertViewDialog(this, R.style.DialogThme);
            alertViewDialogServerError.setAlertTxt(message);
            alertViewDialogServerError.setPositiveBtnTxt(getString(R.string.dismiss));
            alertViewDialogServerError.notShowCancelBtn(true);
            alertViewDialogServerError.setSingleBtn(true);
            alertViewDialogServerError.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertViewDialogServerError.dismiss();
                    // The only button on this dialog finishes the splash, so a failed version
                    // check ends here without moving to another screen.
                    finish();
                }
            });
            alertViewDialogServerError.show();
        }
    }

    @Override
    public void onVersionLoadFailedWithDeviceError(int message) {
        if (!isFinishing()) {
            alertViewDialogDeviceError = new AlertViewDialog(this, R.style.DialogThme);
            alertViewDialogDeviceError.setAlertTxt(getString(message));
            alertViewDialogDeviceError.setPositiveBtnTxt(getString(R.string.dismiss));
            alertViewDialogDeviceError.notShowCancelBtn(true);
            alertViewDialogDeviceError.setSingleBtn(true);
            alertViewDialogDeviceError.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertViewDialogDeviceError.dismiss();
                    finish();
                }
            });
            alertViewDialogDeviceError.show();
        }
    }

    @Override
    public void AppInForeground() {

    }
}
