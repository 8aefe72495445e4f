/*
 * Collects chemistry, physics and a third subject's marks plus a remark for one entry, or marks
 * the entry absent, in a dialog that back press and outside touches cannot cancel. The caller sets
 * the OK and Cancel listeners and the JEE flag, shows the dialog, and reads the getters inside its
 * OK listener. onCreate binds the views and attaches whatever was stored, so every setter must run
 * before the first show.
 */
package com.sylania.teacher.dialog.get_add_jn_result;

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

public class GetAddJNResultDialog extends Dialog {


    private View.OnClickListener okListener = null;
    private View.OnClickListener cancelListener = null;
    private Context context;
    private String remarkTxt;

    /**
     * False by default, which gives the third field a biology hint; true switches it to a math
     * hint.
     */
    private boolean isJee;

    private EditText etChemMark;
    private EditText etPhyMark;
    private EditText etThirdSubMark;
    private EditText etRemark;

    private CheckBox chkAbsent;

    public GetAddJNResultDialog(Context context) {
        super(context);
        this.context = context;
    }

    public GetAddJNResultDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected GetAddJNResultDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelling off, the dialog closes only when one of the caller's listeners dismisses
        // it.
        this.setCancelable(false);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.get_add_jn_result_dialog);

        etChemMark = findViewById(R.id.et_chem_mark);
        etPhyMark = findViewById(R.id.et_phy_mark);
        etThirdSubMark = findViewById(R.id.et_third_sub_mark);
        etRemark = findViewById(R.id.et_remark);


        TextView txtOk = findViewById(R.id.txt_ok);
        TextView txtCancel = findViewById(R.id.txt_cancel);

        chkAbsent = findViewById(R.id.chk_absent);
        // Checking absent disables all four inputs and dims them to half opacity, and unchecking
        // restores them. Typed text is kept, so the getters still return it.
        chkAbsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                etChemMark.setEnabled(!isChecked);
                etPhyMark.setEnabled(!isChecked);
                etThirdSubMark.setEnabled(!isChecked);
                etRemark.setEnabled(!isChecked);

                etChemMark.setAlpha(isChecked?0.5f:1.0f);
                etPhyMark.setAlpha(isChecked?0.5f:1.0f);
                etThirdSubMark.setAlpha(isChecked?0.5f:1.0f);
                etRemark.setAlpha(isChecked?0.5f:1.0f);

            }
        });

        // isJee is read only here, so calling setIsJEE after the first show does not change the
        // hint.
        if (isJee){
            etThirdSubMark.setHint(context.getString(R.string.math_marks));
        } else {
            etThirdSubMark.setHint(context.getString(R.string.bio_marks));
        }

        txtOk.setOnClickListener(okListener);
        txtCancel.setOnClickListener(cancelListener);
    }

    /**
     * The getters read views bound in onCreate and throw NullPointerException if called before the
     * dialog is created. They return the raw text, possibly empty, with no numeric check.
     */
    public String getChemMark(){
        return etChemMark.getText().toString();
    }

    public String getPhyMark(){
        return etPhyMark.getText().toString();
    }

    public String getThirdSubMark(){
        return etThirdSubMark.getText().toString();
    }

    /**
     * Test this before reading the marks, since the marks stay readable while the absent box is
     * checked.
     */
    public boolean isAbsent(){
        return chkAbsent.isChecked();
    }

    public String getRemark(){
        return etRemark.getText().toString();
    }

    public void setOkListener(View.OnClickListener onClickListener){
        dismiss();
        this.okListener = onClickListener;
    }

    public void setCancelListener(View.OnClickListener onClickListener){
        dismiss();
        this.cancelListener = onClickListener;
    }

    public void setIsJEE(boolean isJEE){
        this.isJee = isJEE;
    }
}
