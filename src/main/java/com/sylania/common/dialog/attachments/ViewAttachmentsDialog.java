/*
 * All setters must run before the dialog is shown, because onCreate reads the title, button text,
 * type and path they store. The name shown is the part of the path after its last slash. A tap
 * looks for that name in the folder FileHandler gives for the type, then either opens the file
 * through SylaNiaApp.openFile or starts DownloadService with the folder and the full path. The
 * positive button and cancelling both report to one optional OnBtnClickListener.
 */
package com.sylania.common.dialog.attachments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.service.DownloadService;
import com.sylania.utils.handlers.FileHandler;

import java.io.File;

/**
 * Purpose: Custom Dialog for viewing an attachment.
 * Shows the attachment's file name; a tap on it opens the file, downloading it first through
 * DownloadService into the folder named by the type. One button, whose text the caller sets.
 */
public class ViewAttachmentsDialog extends AlertDialog {

    /**
     * Kept to inflate the view, read the accent colour and start the download service.
     */
    private Context context;
    private String titleTxt;
    private String positiveBtnTxt;
    private String type;
    private String attachmentPath;
    private OnBtnClickListener onBtnClickListener;

    public ViewAttachmentsDialog(@NonNull Context mContext) {
        super(mContext);
        context = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view, title, button and listeners are all set before super.onCreate at the end,
        // where AlertDialog builds its layout from them.
        final View content = LayoutInflater.from(context).inflate(R.layout.view_attachments_dialog, null);
        setView(content);
        setTitle(titleTxt);

        TextView txtAttachment = content.findViewById(R.id.txt_attachment);
        txtAttachment.setText(fileName());
        txtAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAttachment();
            }
        });

        setButton(AlertDialog.BUTTON_POSITIVE, positiveBtnTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onBtnClickListener != null)
                    onBtnClickListener.onPositiveBtnClick();
            }
        });

        // Back closes the dialog as the negative choice.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onBtnClickListener != null)
                    onBtnClickListener.onNegativeBtnClick();
            }
        });

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                // The buttons exist only once the dialog is shown, so their colour is set here.
                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            }
        });

        // Called last, so AlertDialog installs the content, title and buttons set above.
        super.onCreate(savedInstanceState);
    }

    private String fileName() {
        // E.g. "uploads/docs/report.pdf" gives "report.pdf"; a path with no slash is returned
        // whole, since lastIndexOf gives -1 and substring starts at 0.
        return attachmentPath.substring(attachmentPath.lastIndexOf("/") + 1);
    }

    /**
     * Opens a copy downloaded earlier, or has DownloadService download and open it.
     */
    private void openAttachment() {
        // Any existing file with the same name in the type's folder is opened as it is, whatever
        // its contents.
        File file = new File(new FileHandler(context).createORGetFilePath(type), fileName());
        if (file.exists()) {
            SylaNiaApp.getInstance().openFile(file);
        } else {
            // The service receives the folder as "folder_name" and the full path as
            // "download_link"; what happens after the download is left to DownloadService.
            context.startService(new Intent(context, DownloadService.class).putExtra("folder_name", type)
                    .putExtra("download_link", attachmentPath));
        }
    }

    public void setTitleTxt(String titleTxt) {
        this.titleTxt = titleTxt;
    }

    public void setPositiveBtnTxt(String positiveBtnTxt) {
        this.positiveBtnTxt = positiveBtnTxt;
    }

    /**
     * The folder the attachment is downloaded into, e.g. "Student".
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Both the displayed name and the download link come from this path.
     */
    public void setAttachemtnPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void onPositiveBtnClick();

        void onNegativeBtnClick();
    }
}
