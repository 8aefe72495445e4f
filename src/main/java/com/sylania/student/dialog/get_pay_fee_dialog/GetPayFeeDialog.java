/*
 * Non-cancelable, untitled dialog on a transparent window that reads an amount from et_amount and
 * passes clicks on txt_ok and txt_cancel to listeners the caller supplies. The caller reads the
 * entry back with getAmount.
 */
package com.sylania.student.dialog.get_pay_fee_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.sylania.R;

/**
 * Purpose: Pay Fee Dialog
 * Asks for the amount to pay in whole rupees, with OK Button and Cancel Button
 */
public class GetPayFeeDialog extends Dialog {

    private EditText etAmount;
    /**
     * Both listeners are attached to their buttons only in onCreate, so setOkListener and
     * setCancelListener must be called before the dialog is first shown; a listener left null
     * gives a button whose clicks do nothing.
     */
    private View.OnClickListener okListener = null;
    private View.OnClickListener cancelListener = null;

    public GetPayFeeDialog(@NonNull Context mContext, int themeResId) {
        super(mContext, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses cannot dismiss the dialog, so one of the listeners has to call dismiss.
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.get_pay_fee_dialog);

        etAmount = findViewById(R.id.et_amount);
        TextView txtOk = findViewById(R.id.txt_ok);
        TextView txtCancel = findViewById(R.id.txt_cancel);

        txtOk.setOnClickListener(okListener);
        txtCancel.setOnClickListener(cancelListener);
    }

    public void setOkListener(View.OnClickListener onClickListener) {
        this.okListener = onClickListener;
    }

    public void setCancelListener(View.OnClickListener onClickListener) {
        this.cancelListener = onClickListener;
    }

    /**
     * The text as typed (digits only), empty when nothing was entered.
     */
    public String getAmount() {
        // Works only after onCreate has found et_amount; before the dialog is shown etAmount is
        // still null.
        return etAmount.getText().toString();
    }
}
