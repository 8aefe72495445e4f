/*
 * Gives each screen one progress dialog, created on first use and kept, plus short toasts for
 * errors given either as a string resource id or as a message text.
 */
package com.sylania.app;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Base of every screen: the processing dialog and the error toasts that BaseCallbacks asks for.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    public void showProcessingDialog() {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        // Showing a dialog on a finishing activity can fail, so the show is skipped then; the
        // dialog is still created and kept for later calls.
        if (!isFinishing())
            progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void showDeviceError(int resId) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
    }

    public void showApiError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
