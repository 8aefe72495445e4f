/*
 * Checks the three password fields in order and shows a toast for the first problem it finds;
 * otherwise it sends the user id with the old and new passwords through the common manager of a
 * lazily created AppManager. The reply comes back to onPasswordChanged, and pending operations are
 * cancelled in onStop.
 */
package com.sylania.change_password;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.BaseFragment;
import com.sylania.app.SylaNiaApp;
import com.sylania.server.ChangePasswordParams;
import com.sylania.server.ChangePasswordResponse;
import com.sylania.teacher.manager.AppManager;
import com.sylania.teacher.manager.common.callbacks.CommonCallbacks;

/**
 * Changes the signed-in user's password: old, new and confirmed new password. On success the
 * server's message is shown and the screen closes; a wrong old password shows the server's message.
 */
public class ChangePasswordFragment extends BaseFragment implements CommonCallbacks.ChangePasswordCallbacks {

    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;

    private AppManager amInstance;

    /**
     * Created on first use and then kept, so the same AppManager serves both the request and the
     * cancel in onStop.
     */
    private AppManager getAMInstance() {
        if (amInstance == null) {
            amInstance = new AppManager();
        }
        return amInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The host must be MainActivity; the casts below set its toolbar title and turn on the
        // back arrow.
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.change_password));
        ((MainActivity) getActivity()).setNavigationArrow(true);
    }

    @OnClick(R.id.btn_change_password)
    public void onViewClicked() {
        // Checks stop at the first failure: empty old, empty new, empty confirm, then mismatch;
        // e.g. new "abc" with confirm "abd" shows password_not_match and sends nothing.
        if (etOldPassword.getText().toString().isEmpty())
            Toast.makeText(getActivity(), getString(R.string.please_enter_old_password), Toast.LENGTH_SHORT).show();
        else if (etNewPassword.getText().toString().isEmpty())
            Toast.makeText(getActivity(), getString(R.string.please_enter_new_password), Toast.LENGTH_SHORT).show();
        else if (etConfirmPassword.getText().toString().isEmpty())
            Toast.makeText(getActivity(), getString(R.string.please_enter_confirm_password), Toast.LENGTH_SHORT).show();
        else if (!etNewPassword.getText().toString().equals(etConfirmPassword.getText().toString()))
            Toast.makeText(getActivity(), getString(R.string.password_not_match), Toast.LENGTH_SHORT).show();
        else {
            ChangePasswordParams params = new ChangePasswordParams();
            // Taken from the saved credential; 0 when no one is signed in.
            params.setUserId(SylaNiaApp.getInstance().getUserID());
            params.setOldPassword(etOldPassword.getText().toString());
            params.setNewPassword(etNewPassword.getText().toString());
            getAMInstance().getCMInstance().changePassword(params, this);
        }
    }

    @Override
    public void onPasswordChanged(ChangePasswordResponse response) {
        // The reply can arrive after the fragment has detached; then nothing is shown and the
        // screen is left as it is.
        if (getActivity() == null)
            return;
        // The reply's data field carries the message text that is shown.
        Toast.makeText(getActivity(), response.getData(), Toast.LENGTH_SHORT).show();
        // Leaves this screen the same way the back key does.
        getActivity().onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Asks the manager to cancel its operations on every stop, whether or not a request is
        // running.
        getAMInstance().getCMInstance().cancelOperations();
    }
}
