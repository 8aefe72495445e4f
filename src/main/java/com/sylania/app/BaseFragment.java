/*
 * Gives a fragment one progress dialog, created on first use, plus error toasts. Every call that
 * needs the activity as a context does nothing while the fragment is detached.
 */
package com.sylania.app;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Base of the fragments that report through BaseCallbacks: a processing dialog and error toasts.
 */
public class BaseFragment extends Fragment {
    private ProgressDialog progressDialog;

    public void showProcessingDialog() {
        // Without an attached activity there is no context to build the dialog on, so the call
        // returns without showing anything.
        if (getActivity() == null)
            return;
        if (progressDialog == null)
            progressDialog = new ProgressDialog(getActivity());
        progressDialog.show();
    }

    public void hideProgress() {
        // Checks only the dialog, not the activity, so a dialog shown earlier is still dismissed
        // after the fragment detaches.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void showDeviceError(int resId) {
        // A reply that arrives after the fragment detached shows no toast at all.
        if (getActivity() != null)
            Toast.makeText(getActivity(), getString(resId), Toast.LENGTH_SHORT).show();
    }

    public void showApiError(String message) {
        if (getActivity() != null)
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
