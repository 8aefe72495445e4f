/*
 * Shows the standards in a dialog whose list is filled from the server once the dialog appears.
 * onCreate builds the view and buttons from the texts set beforehand, the show listener finds the
 * views and sends the request, and a load callback then switches the ViewAnimator to the list
 * (child 1) or the error (child 2). The checked row is stored in the beans themselves:
 * AdminStandardAdapter toggles it on tap and getSelectedItem reads it back.
 */
package com.sylania.common.dialog.get_admin_standards;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.sylania.R;
import com.sylania.common.dialog.get_admin_standards.adapter.AdminStandardAdapter;
import com.sylania.server.GetAdminStandardResponse;
import com.sylania.teacher.manager.AppManager;
import com.sylania.teacher.manager.common.callbacks.CommonCallbacks;

import java.util.List;

/**
 * Lets the admin pick one of the school's standards, with the standard of setCheckedItem (else
 * the first) checked. OK and Cancel buttons.
 */
public class AdminStandardDialog extends AlertDialog implements CommonCallbacks.GetAdminStandardCallbacks {

    /**
     * Kept because the show listener and the load callbacks need it for layouts, colours and
     * strings.
     */
    private Context context;
    private TextView txtError;
    private ViewAnimator viewAnimator;
    private RecyclerView recyclerView;
    private AdminStandardAdapter adapter;
    private String negativeBtnTxt;
    private String positiveBtnTxt;
    private String titleTxt;
    private OnBtnClickListener onBtnClickListener;
    /**
     * A std_id to pre-check; 0, its value when setCheckedItem is never called, means check the
     * first row.
     */
    private int checkedItem;
    private AppManager amInstance;

    /**
     * Creates the AppManager on first use and reuses it for later requests from this dialog.
     */
    private AppManager getAMInstance() {
        if (amInstance == null) {
            amInstance = new AppManager();
        }
        return amInstance;
    }

    public AdminStandardDialog(@NonNull Context mContext) {
        super(mContext);
        context = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final View content = LayoutInflater.from(context).inflate(R.layout.select_dialog, null);
        setView(content);
        // Back presses and outside taps leave the dialog open, so the user has to answer with a
        // button.
        setCancelable(false);
        setTitle(titleTxt);

        // The title and button texts are read here, so their setters must run before show()
        // creates the dialog; the click listener is read at click time and may be set later.
        setButton(AlertDialog.BUTTON_POSITIVE, positiveBtnTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onBtnClickListener != null)
                    onBtnClickListener.onPositiveBtnClick();
            }
        });

        setButton(AlertDialog.BUTTON_NEGATIVE, negativeBtnTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onBtnClickListener != null)
                    onBtnClickListener.onNegativeBtnClick();
            }
        });

        // The views are looked up before the request is sent, so the load callbacks that use these
        // fields find them assigned.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.colorAccent));

                txtError = content.findViewById(R.id.txt_error);
                viewAnimator = content.findViewById(R.id.viewAnimator);
                recyclerView = content.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));

                getAMInstance().getCMInstance().getAdmintStandards(AdminStandardDialog.this);
            }
        });

        // Runs after setView and setButton because AlertDialog's onCreate installs the content
        // from them.
        super.onCreate(savedInstanceState);
    }

    public void setPositiveBtnTxt(String positiveBtnTxt) {
        this.positiveBtnTxt = positiveBtnTxt;
    }

    public void setNegativeBtnTxt(String negativeBtnTxt) {
        this.negativeBtnTxt = negativeBtnTxt;
    }

    public void setTitleTxt(String titleTxt) {
        this.titleTxt = titleTxt;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public void setCheckedItem(int checkedItem) {
        this.checkedItem = checkedItem;
    }

    @Override
    public void onAdminStandardLoaded(GetAdminStandardResponse response) {
        if (response.getData() != null && response.getData().getStandard_data() != null
                && response.getData().getStandard_data().size() > 0) {
            List<GetAdminStandardResponse.DataBean.StandardDataBean> beans = response.getData().getStandard_data();
            // Example: checkedItem 5 with std_ids 3, 5, 7 checks the second row; checkedItem 0
            // checks the first; checkedItem 9 matches nothing, leaves every row unchecked, and
            // getSelectedItem then returns null.
            for (int i = 0; i < beans.size(); i++)
                if (checkedItem == 0)
                    beans.get(i).setSelected(i == 0);
                else
                    beans.get(i).setSelected(beans.get(i).getStd_id() == checkedItem);
            // A new adapter per load, so a repeated load replaces the list instead of appending to
            // it.
            adapter = new AdminStandardAdapter(context);
            recyclerView.setAdapter(adapter);
            adapter.addItems(beans);
            viewAnimator.setDisplayedChild(1);
        } else {
            // A missing or empty list shows the error child without writing txtError, so the
            // layout's own text stays.
            viewAnimator.setDisplayedChild(2);
        }
    }

    @Override
    public void onAdminStandardLoadFailedWithServerError(String error) {
        viewAnimator.setDisplayedChild(2);
        txtError.setText(error);
    }

    @Override
    public void onAdminStandardLoadFailedWithDeviceError(int errorCode) {
        viewAnimator.setDisplayedChild(2);
        // errorCode is a string resource id.
        txtError.setText(context.getString(errorCode));
    }

    /**
     * The checked standard, or null when none was loaded or checked.
     */
    public GetAdminStandardResponse.DataBean.StandardDataBean getSelectedItem() {
        return adapter == null ? null : adapter.getSelectedItem();
    }

    public interface OnBtnClickListener {
        void onPositiveBtnClick();

        void onNegativeBtnClick();
    }
}
