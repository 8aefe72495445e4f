/*
 * Shows a non-cancellable dialog with a remark field, which can be prefilled, and one OK button
 * whose click goes to a listener the caller supplies. setRemarkTxt and setOkListener only store
 * their values, which are applied in onCreate, so call both before the first show.
 */
package com.sylania.teacher.dialog.get_remark;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sylania.R;

public class GetRemarkDialog extends Dialog {


    private View.OnClickListener okListener = null;
    private View.OnClickListener cancelListener = null;
    private Context context;
    private String remarkTxt;

    public GetRemarkDialog(Context context) {
        super(context);
        this.context = context;
    }

    public GetRemarkDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected GetRemarkDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(false);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.get_remark_dialog);

        TextView etRemark = findViewById(R.id.et_remark);

        TextView txtOk = findViewById(R.id.txt_ok);


        // Null or empty text leaves the field as the layout defines it.
        if (remarkTxt != null && !remarkTxt.isEmpty()){
            etRemark.setText(remarkTxt);
        }

        // With cancelling off, this listener must dismiss the dialog or it stays open.
        txtOk.setOnClickListener(okListener);
    }

    public void setRemarkTxt(String remarkTxt){
        this.remarkTxt = remarkTxt;
    }

    /**
     * Dismisses the dialog if it is showing before storing the listener.
     */
    public void setOkListener(View.OnClickListener onClickListener){
        dismiss();
        this.okListener = onClickListener;
    }

    public void setCancelListener(View.OnClickListener onClickListener){
        dismiss();
        this.cancelListener = onClickListener;
    }

}
