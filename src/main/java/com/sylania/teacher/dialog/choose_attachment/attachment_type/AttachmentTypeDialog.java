/*
 * Shows a borderless dialog with two choices, documents or photo, and passes each tap to a click
 * listener the caller supplies. The caller creates the dialog, sets both listeners, then shows it.
 * onCreate inflates the layout and attaches the stored listeners to the two text views.
 */
package com.sylania.teacher.dialog.choose_attachment.attachment_type;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sylania.R;

public class AttachmentTypeDialog extends Dialog {


    private View.OnClickListener documentSelectedListener = null;
    private View.OnClickListener photoSlectedListener = null;
    private final Context context;

    public AttachmentTypeDialog(Context context) {
        super(context);
        this.context = context;
    }

    public AttachmentTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected AttachmentTypeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        // Must run before setContentView, because Android rejects window feature requests once
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.attachments_type_dialog);


        TextView txtDocumets = findViewById(R.id.txt_documets);
        TextView txtPhoto = findViewById(R.id.txt_photo);

        // A null listener leaves the view with no click handler, so a choice not set before the
        // first show does nothing when tapped.
        txtDocumets.setOnClickListener(documentSelectedListener);
        txtPhoto.setOnClickListener(photoSlectedListener);
    }

    /**
     * Dismisses the dialog if it is showing, then stores the listener. onCreate, which reads it,
     * runs only once per instance, so set the listener before the first show.
     */
    public void setDocumentSelected(View.OnClickListener onClickListener){
        dismiss();
        this.documentSelectedListener = onClickListener;
    }

    public void setPhotoSelected(View.OnClickListener onClickListener){
        dismiss();
       this.photoSlectedListener = onClickListener;
    }

}
