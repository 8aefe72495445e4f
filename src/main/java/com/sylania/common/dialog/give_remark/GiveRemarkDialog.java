/*
 * Collects a free-text remark in a non-cancelable dialog with OK and cancel views, built from the
 * remark_dialog layout. onCreate attaches the listeners once, so they must be set before the
 * dialog is first shown. The caller's OK listener can then read the typed text through
 * getRemarkTxt.
 */
package com.sylania.common.dialog.give_remark;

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
import android.widget.EditText;
import android.widget.TextView;

import com.sylania.R;

/**
 * Purpose: Custom Alert Dialog for Remark Text Input
 * You can pass the OK Button and Cancel Button
 */
public class GiveRemarkDialog extends Dialog {

    private Context context;
    private View.OnClickListener okListener = null;
    private View.OnClickListener cancelListener = null;
    private EditText etRemark;

    public GiveRemarkDialog(@NonNull Context mContext) {
        super(mContext);
        context = mContext;
    }

    public GiveRemarkDialog(@NonNull Context mContext, int themeResId) {
        super(mContext, themeResId);
        context = mContext;
    }

    protected GiveRemarkDialog(@NonNull Context mContext, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(mContext, cancelable, cancelListener);
        context = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses cannot cancel the dialog, so only the listeners decide what happens next.
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.remark_dialog);

        // Kept in a field so that getRemarkTxt can read the input after creation.
        etRemark = findViewById(R.id.et_remark);
        TextView txtOk = findViewById(R.id.txt_ok);
        TextView txtCancel = findViewById(R.id.txt_cancel);

        txtOk.setOnClickListener(okListener);
        txtCancel.setOnClickListener(cancelListener);
    }

    /**
     * Returns the current input, which may be empty. Before onCreate has run, etRemark is null and
     * the call throws a NullPointerException.
     */
    public String getRemarkTxt(){
        return etRemark.getText().toString();
    }
    public void setOkListener(View.OnClickListener onClickListener) {
        dismiss();
        this.okListener = onClickListener;
    }

    public void setCancelListener(View.OnClickListener onClickListener) {
        dismiss();
        this.cancelListener = onClickListener;
    }
}
