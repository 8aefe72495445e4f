/*
 * Asks the user to confirm a logout in a non-cancelable dialog built from the logout_dialog
 * layout, which supplies all of its text. The setters store the OK and cancel listeners, and
 * onCreate attaches them. Both must be given before the dialog is first shown; without them,
 * tapping the views does nothing.
 */
package com.sylania.common.dialog.logout;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sylania.R;

/**
 * Purpose: Logout Dialog
 * You can pass the OK Button and Cancel Button
 */
public class LogoutDialog extends Dialog {

    private Context context;
    private View.OnClickListener okListener = null;
    private View.OnClickListener cancelListener = null;

    public LogoutDialog(@NonNull Context mContext) {
        super(mContext);
        context = mContext;
    }

    public LogoutDialog(@NonNull Context mContext, int themeResId) {
        super(mContext, themeResId);
        context = mContext;
    }

    protected LogoutDialog(@NonNull Context mContext, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(mContext, cancelable, cancelListener);
        context = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(false);
        // Window features must be requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.logout_dialog);

        TextView txtOk = findViewById(R.id.txt_ok);
        TextView txtCancel = findViewById(R.id.txt_cancel);

        // A null listener leaves that view without a click action.
        txtOk.setOnClickListener(okListener);
        txtCancel.setOnClickListener(cancelListener);
    }

    /**
     * Only stored here; the OK view receives it when onCreate runs.
     */
    public void setOkListener(View.OnClickListener onClickListener) {
        dismiss();
        this.okListener = onClickListener;
    }

    public void setCancelListener(View.OnClickListener onClickListener) {
        dismiss();
        this.cancelListener = onClickListener;
    }
}
