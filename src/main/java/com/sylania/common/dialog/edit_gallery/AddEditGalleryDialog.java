/*
 * Shows a non-cancelable dialog with a title, one editable text field and OK and cancel views,
 * built from the edit_gallery_dialog layout. The setters store the title, starting text and
 * listeners, and onCreate applies them once. They must therefore be set before the dialog is first
 * shown. getTxt then reads whatever the user has typed into the field.
 */
package com.sylania.common.dialog.edit_gallery;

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
 * Purpose: Custom Alert Dialog for Title Text Input
 * You can pass the Title, OK Button and Cancel Button
 */
public class AddEditGalleryDialog extends Dialog {

    private Context context;
    private String title;
    private String txt;
    private EditText etTitle;
    private View.OnClickListener okListener = null;
    private View.OnClickListener cancelListener = null;

    public AddEditGalleryDialog(@NonNull Context mContext) {
        super(mContext);
        context = mContext;
    }

    public AddEditGalleryDialog(@NonNull Context mContext, int themeResId) {
        super(mContext, themeResId);
        context = mContext;
    }

    protected AddEditGalleryDialog(@NonNull Context mContext, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(mContext, cancelable, cancelListener);
        context = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.edit_gallery_dialog);

        etTitle = findViewById(R.id.et_title);
        TextView txtTitle = findViewById(R.id.txt_title);
        TextView txtOk = findViewById(R.id.txt_ok);
        TextView txtCancel = findViewById(R.id.txt_cancel);

        // Unlike the optional texts, the title is set even when null, which leaves the title view
        // empty.
        txtTitle.setText(title);

        if (txt != null && !txt.isEmpty()) {
            etTitle.setText(txt);
            // The cursor goes to txt.length(), which is just after the last character. For a
            // five-letter name it sits after the fifth letter, so typing continues the existing
            // text.
            etTitle.setSelection(txt.length());
        }

        txtOk.setOnClickListener(okListener);
        txtCancel.setOnClickListener(cancelListener);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    /**
     * Reads the live field, not the stored txt. etTitle is assigned only in onCreate, so calling
     * this any earlier throws a NullPointerException.
     */
    public String getTxt() {
        return etTitle.getText().toString();
    }

    /**
     * Stored so that onCreate can attach it to the OK view; it must be set before the dialog is
     * first shown.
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
