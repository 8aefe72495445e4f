/*
 * Lets a user ask for a password reset. The user picks a role from a single-choice dialog and
 * enters a username, and the reset button checks both before passing a one-letter role code and
 * the username to a lazily created CommonManager. The activity is its own callback, so the result
 * comes back to onPasswordReseted or to one of the two failure methods, and each of these shows a
 * toast. Only a status of 1 closes the screen.
 */
package com.sylania.forgot_password;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylania.R;
import com.sylania.app.BaseActivity;
import com.sylania.server.ForgotPasswordResponse;
import com.sylania.teacher.manager.common.CommonManager;
import com.sylania.teacher.manager.common.callbacks.CommonCallbacks;

public class ForgotPasswordActivity extends BaseActivity implements CommonCallbacks.GetForgotPasswordCallbacks {

    @BindView(R.id.txt_user_type)
    TextView txtUserType;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.txt_back_to_login)
    TextView txtBackToLogin;
    /**
     * Role labels shown in the dialog. resetPassword compares the chosen label to these exact
     * strings, so each label here needs a matching branch there.
     */
    private String[] items = {"Student", "Teacher", "Parent", "Admin"};
    private int checkedItem = 0;
    private CommonManager cmInstance;

    private CommonManager getCMInstance() {
        if (cmInstance == null)
            cmInstance = new CommonManager();
        return cmInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.btn_reset, R.id.txt_back_to_login,R.id.rl_user_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                // Until a role is picked, the label still shows the placeholder user_type text, so
                // this equality tells whether a choice was made. The checks run in order, and only
                // the first one that fails shows a toast.
                if (txtUserType.getText().toString().equals(getString(R.string.user_type)))
                    Toast.makeText(this, getString(R.string.please_select_user_type), Toast.LENGTH_SHORT).show();
                else if (etUserName.getText().toString().isEmpty())
                    Toast.makeText(this, getString(R.string.please_enter_username), Toast.LENGTH_SHORT).show();
                else
                    resetPassword();
                break;
            case R.id.txt_back_to_login:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.rl_user_type:
                getUserTypeDialog();
                break;
        }
    }

    private void getUserTypeDialog() {
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
        alt_bld.setTitle(getString(R.string.user_type));
        alt_bld.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Tapping an item writes its label and closes the dialog at once, with no confirm
                // step. The positive button only cancels.
                checkedItem = item;
                txtUserType.setText(items[checkedItem]);
                dialog.dismiss();
            }
        });
        alt_bld.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = alt_bld.create();
        alert.show();
    }


    private void resetPassword() {
        // Maps the label to a one-letter code; for example, "Teacher" becomes "T". A label that
        // matches none of the four leaves type empty.
        String type = "";
        if (txtUserType.getText().toString().equals("Student"))
            type = "S";
        else if (txtUserType.getText().toString().equals("Teacher"))
            type = "T";
        else if (txtUserType.getText().toString().equals("Parent"))
            type = "P";
        else if (txtUserType.getText().toString().equals("Admin"))
            type = "A";
        getCMInstance().forgotPassword(type, etUserName.getText().toString(), this);
    }

    @Override
    public void onPasswordReseted(ForgotPasswordResponse response) {
        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        // The server message is shown in every case, but only status 1 leaves the screen. Any
        // other status keeps the form open for another try.
        if (response.getStatus() == 1) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onPasswordResetFailedWithServerError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onPasswordResetFailedWithDeviceError(int message) {
        Toast.makeText(this, getString(message), Toast.LENGTH_SHORT).show();
    }
}
