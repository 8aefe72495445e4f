/*
 * Shows a borderless, non-cancelable alert with a message, an OK view and a cancel view, built
 * from the get_alert_dialog layout. The setters only store texts, listeners and button-mode flags
 * in fields. onCreate reads those fields once, when it builds the views, so callers must set
 * everything before the dialog is first shown. Null or empty texts leave the layout's own text in
 * place, and either flag hides the cancel view together with its divider.
 */
package com.sylania.common.dialog.alert;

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
 * Purpose : Custom Alert Dialog for Alert Message
 * Consists of an Alert Message, OK Button and Cancel Button
 * You can also change the message
 */
public class AlertViewDialog extends Dialog {

    private Context context;
    private String negativeBtnTxt;
    private String positiveBtnTxt;
    private String alertTxt;
    private View.OnClickListener okListener = null;
    private View.OnClickListener cancelListener = null;
    private boolean isSingleBtn, isNotShowCancelBtn;

    public AlertViewDialog(@NonNull Context mContext) {
        super(mContext);
        context = mContext;
    }

    public AlertViewDialog(@NonNull Context mContext, int themeResId) {
        super(mContext, themeResId);
        context = mContext;
    }

    protected AlertViewDialog(@NonNull Context mContext, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(mContext, cancelable, cancelListener);
        context = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses cannot cancel the dialog, so closing it is left to the code in the
        // listeners.
        setCancelable(false);
        // The no-title feature has to be requested before setContentView, which is why this step
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.get_alert_dialog);

        TextView txt = findViewById(R.id.txt);
        TextView txtOk = findViewById(R.id.txt_ok);
        TextView txtCancel = findViewById(R.id.txt_cancel);
        View view = findViewById(R.id.view);

        // Null or empty text keeps whatever message the layout defines.
        if (alertTxt != null && !alertTxt.isEmpty()) {
            txt.setText(alertTxt);
        }

        // Single-button mode, like a hidden cancel button, hides both the cancel button and the
        // divider view, so OK stands alone.
        if (isSingleBtn || isNotShowCancelBtn) {
            txtCancel.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }

        if (positiveBtnTxt != null && !positiveBtnTxt.isEmpty()) {
            txtOk.setText(positiveBtnTxt);
        }

        if (negativeBtnTxt != null && !negativeBtnTxt.isEmpty()) {
            txtCancel.setText(negativeBtnTxt);
        }

        // A null listener, the default, leaves that view with no click action.
        txtOk.setOnClickListener(okListener);
        txtCancel.setOnClickListener(cancelListener);
    }

    public void setAlertTxt(String alertTxt) {
        this.alertTxt = alertTxt;
    }

    public void setPositiveBtnTxt(String positiveBtnTxt) {
        this.positiveBtnTxt = positiveBtnTxt;
    }

    public void setNegativeBtnTxt(String negativeBtnTxt) {
        this.negativeBtnTxt = negativeBtnTxt;
    }

    /**
     * The listener is read only in onCreate, so one set after the dialog has been built does not
     * reach the OK view.
     */
    public void setOkListener(View.OnClickListener onClickListener) {
        dismiss();
        this.okListener = onClickListener;
    }

    public void setCancelListener(View.OnClickListener onClickListener) {
        dismiss();
        this.cancelListener = onClickListener;
    }

    /**
     * If this flag or the one from notShowCancelBtn is true, the cancel view is hidden; both are
     * read only when the views are built.
     */
    public void setSingleBtn(boolean singleBtn) {
        isSingleBtn = singleBtn;
    }

    public void notShowCancelBtn(boolean notShowCancelBtn) {
        isNotShowCancelBtn = notShowCancelBtn;
    }
}
