/*
 * Asks for one obtained mark and a remark, or an absent flag, in a dialog that back press and
 * outside taps cannot close. The caller sets the OK and Cancel listeners before showing it.
 * onCreate inflates the layout, binds the fields and attaches those listeners, and the OK listener
 * then reads the getters.
 */
package com.sylania.teacher.dialog.get_add_result;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sylania.R;

public class GetAddResultDialog extends Dialog {


    private View.OnClickListener okListener = null;
    private View.OnClickListener cancelListener = null;
    private Context context;
    private String remarkTxt;

    private EditText etObtainedMark;
    private EditText etRemark;
    private CheckBox chkAbsent;

    public GetAddResultDialog(Context context) {
        super(context);
        this.context = context;
    }

    public GetAddResultDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected GetAddResultDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because cancelling is off, a supplied listener has to call dismiss for the dialog to
        // close.
        this.setCancelable(false);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.get_add_result_dialog);

        etObtainedMark = findViewById(R.id.et_obtained_mark);
        etRemark = findViewById(R.id.et_remark);

        TextView txtOk = findViewById(R.id.txt_ok);
        TextView txtCancel = findViewById(R.id.txt_cancel);


        chkAbsent = findViewById(R.id.chk_absent);

        // When absent is checked, both inputs are disabled and drawn at 0.5 alpha, returning to
        // 1.0 when cleared. Their contents stay, so read isAbsent first.
        chkAbsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                etObtainedMark.setEnabled(!isChecked);
                etRemark.setEnabled(!isChecked);
                etObtainedMark.setAlpha(isChecked?0.5f:1.0f);
                etRemark.setAlpha(isChecked?0.5f:1.0f);

            }
        });

        txtOk.setOnClickListener(okListener);
        txtCancel.setOnClickListener(cancelListener);
    }

    /**
     * Returns the raw text, or an empty string if nothing was typed. The field is bound in
     * onCreate, so calling this before the dialog is created throws NullPointerException.
     */
    public String getObtainedMark(){
        return etObtainedMark.getText().toString();
    }

    public String getRemark(){
        return etRemark.getText().toString();
    }

    public boolean isAbsent(){
        return chkAbsent.isChecked();
    }


    /**
     * Dismisses the dialog if it is showing, then stores the listener for onCreate to attach. Set
     * it before the first show, because onCreate does not run again for this instance.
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
