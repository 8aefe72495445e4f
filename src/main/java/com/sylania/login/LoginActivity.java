/*
 * Signs a user in. The user picks a role and enters a username and password, and the login button
 * checks these in order before loginUser builds LoginParams and hands them to the login manager,
 * reached through a lazily created AppManager. Init styles the terms checkbox text, shows the
 * change-school link and registers this activity as the manager's callback, and onStop cancels
 * login work that is still pending. On success, the credential, password and role label are saved
 * on the app object. Parents then go to the child list and other roles to MainActivity, carrying
 * the type extra along.
 */
package com.sylania.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.BaseActivity;
import com.sylania.app.SylaNiaApp;
import com.sylania.forgot_password.ForgotPasswordActivity;
import com.sylania.parent.get_child.ParentsChildActivity;
import com.sylania.select_school.SelectSchoolActivity;
import com.sylania.server.CREDENTIAL;
import com.sylania.server.LoginParams;
import com.sylania.teacher.manager.AppManager;
import com.sylania.teacher.manager.login.callbacks.LoginCallbacks;
import com.google.firebase.iid.FirebaseInstanceId;

public class LoginActivity extends BaseActivity implements LoginCallbacks {
    @BindView(R.id.txt_user_type)
    TextView txtUserType;
    /**
     * Role labels for the dialog. loginUser and onUserLoggedIN compare the chosen label to these
     * exact strings.
     */
    private String[] items = {"Student", "Teacher", "Parent"};
    private int checkedItem = 0;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.txt_change_school)
    TextView txtChangeSchool;
    private AppManager amInstance;
    /**
     * Type extra from the launching intent, or null. It is passed on to every screen this one
     * replaces itself with.
     */
    private String type;
    @BindView(R.id.chk_terms)
    CheckBox chkTerms;

    private AppManager getAMInstance() {
        if (amInstance == null)
            amInstance = new AppManager();
        return amInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            type = bundle.getString("type");
        Init();
    }

    private void Init() {
        // The colour span and the click span cover the same range, so the coloured part is exactly
        // the tappable part. The terms string must be at least 24 characters long, or setSpan
        // throws on the negative start.
        SpannableString span = new SpannableString(getString(R.string.terms));
        // the last 24 characters of the terms text form the policy link
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), span.length() - 24, span.length(), 0);
        // Tapping the link opens the policy document in a viewer app. Any exception, such as no
        // app being able to handle it, is only printed.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy.pdf"));
                    startActivity(browserIntent);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default link underline and keeps the colour from the
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };
        span.setSpan(clickableSpan, span.length() - 24, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps inside the checkbox
        // text.
        chkTerms.setMovementMethod(LinkMovementMethod.getInstance());
        chkTerms.setText(span);
        // builds shared by several schools allow switching the school
        if ("schoolf".equalsIgnoreCase("schoola") || "schoolf".equalsIgnoreCase("schoolb") ||
                "schoolf".equalsIgnoreCase("schoolc") || "schoolf".equalsIgnoreCase("schoold") ||
                "schoolf".equalsIgnoreCase("schoole") || "schoolf".equalsIgnoreCase("schoolf") ||
                "schoolf".equalsIgnoreCase("schoolg"))
            txtChangeSchool.setVisibility(View.VISIBLE);

        chkTerms.setVisibility("schoolf".equalsIgnoreCase("schoolh") ? View.VISIBLE : View.GONE);

        // Runs on every creation, so the callbacks always point at the current activity instance.
        getAMInstance().getLMInstance().setLoginCallbacks(this);
    }

    @OnClick({R.id.rl_user_type, R.id.btn_login, R.id.txt_forgot_password, R.id.txt_change_school})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_type:
                getUserTypeDialog();
                break;
            case R.id.btn_login:
                // Placeholder text means no role has been chosen yet. The checks stop at the first
                // missing value and show a single toast.
                if (txtUserType.getText().toString().equals(getString(R.string.user_type)))
                    Toast.makeText(this, getString(R.string.please_select_user_type), Toast.LENGTH_SHORT).show();
                else if (etUserName.getText().toString().isEmpty())
                    Toast.makeText(this, getString(R.string.please_enter_username), Toast.LENGTH_SHORT).show();
                else if (etPassword.getText().toString().isEmpty())
                    Toast.makeText(this, getString(R.string.please_enter_password), Toast.LENGTH_SHORT).show();
                else {
                    if("schoolf".equalsIgnoreCase("schoolh")){
                        if(!chkTerms.isChecked()){
                            Toast.makeText(this, getString(R.string.check_terms), Toast.LENGTH_SHORT).show();
                        }
                        else {
                            loginUser();
                        }
                    }
                    else
                    loginUser();
                }
                break;
            case R.id.txt_forgot_password:
                // Forgot password opens on top of this screen without finishing it, so its back
                // link returns here.
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.leave);
                break;
            case R.id.txt_change_school:
                startActivity(new Intent(LoginActivity.this, SelectSchoolActivity.class).putExtra("type", type));
                // Finishing here makes the school picker replace login instead of stacking on top
                // of it.
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
    }

    private void getUserTypeDialog() {
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
        alt_bld.setTitle(getString(R.string.user_type));
        alt_bld.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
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

    private void loginUser() {
        LoginParams loginParams = new LoginParams();
        if (txtUserType.getText().toString().equals("Student"))
            loginParams.setType("S");
        else if (txtUserType.getText().toString().equals("Teacher"))
            loginParams.setType("T");
        else if (txtUserType.getText().toString().equals("Parent"))
            loginParams.setType("P");

        // Falls back to the app name when no push token is available yet, so the device token
        // field is never null.
        String token = FirebaseInstanceId.getInstance().getToken();
        if (token == null)
            token = getString(R.string.app_name);
        loginParams.setDevice_token(token);
        loginParams.setUsername(etUserName.getText().toString());
        loginParams.setPassword(etPassword.getText().toString());
        // The chain compares "schoolf" with itself, so it holds and the school value is always
        // set. The value comes from the int extra "object", and is 0 when the launching intent
        // does not carry it.
        if ( "schoolf".equalsIgnoreCase("schoola") || "schoolf".equalsIgnoreCase("schoolb") ||
                "schoolf".equalsIgnoreCase("schoolc") || "schoolf".equalsIgnoreCase("schoold") ||
                "schoolf".equalsIgnoreCase("schoole") || "schoolf".equalsIgnoreCase("schoolf") ||
                "schoolf".equalsIgnoreCase("schoolg"))
            loginParams.setSchoolValue(getIntent().getIntExtra("object", 0));
        getAMInstance().getLMInstance().loginUser(loginParams);
    }

    @Override
    public void onUserLoggedIN(CREDENTIAL credential) {
        Toast.makeText(this, credential.getMessage(), Toast.LENGTH_SHORT).show();
        // The saved values are read back from the form, which still holds what was submitted
        // because the screen stays open until this callback runs.
        SylaNiaApp.getInstance().savePassword(etPassword.getText().toString());
        SylaNiaApp.getInstance().saveCredential(credential);
        SylaNiaApp.getInstance().saveLoginType(txtUserType.getText().toString());
        // For parents, the username is also stored as the mobile number, and the child list opens
        // instead of MainActivity.
        if (txtUserType.getText().toString().equals("Parent")) {
            SylaNiaApp.getInstance().saveMobileNo(etUserName.getText().toString());
            startActivity(new Intent(this, ParentsChildActivity.class).putExtra("type", type));
            finish();
            overridePendingTransition(R.anim.enter, R.anim.leave);
        } else {
            startActivity(new Intent(this, MainActivity.class).putExtra("type", type));
            finish();
            overridePendingTransition(R.anim.enter, R.anim.leave);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending login work is cancelled every time the screen leaves view, for example when
        // forgot password opens on top.
        getAMInstance().getLMInstance().cancelOperations();
    }


}
