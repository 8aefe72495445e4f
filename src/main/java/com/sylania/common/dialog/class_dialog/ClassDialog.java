/*
 * Set the values with the setters, then show the dialog. When it appears, its show listener finds
 * the list views, registers the dialog as the common manager's class callback and requests the
 * classes of standardId. On a reply, the ViewAnimator shows the list when there is data and the
 * error view otherwise; the error text is set only on failures. Back and outside taps are
 * disabled, the two buttons report to an optional listener, and getSelectedItem then reads the
 * checked class from the adapter.
 */
package com.sylania.common.dialog.class_dialog;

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
import com.sylania.common.dialog.class_dialog.adapter.ClassAdapter;
import com.sylania.server.GetClassNSubjectResponse;
import com.sylania.teacher.manager.AppManager;
import com.sylania.teacher.manager.common.CommonManager;
import com.sylania.teacher.manager.common.callbacks.CommonCallbacks;

import java.util.List;

/**
 * Lets the user pick one class of the standard given to setStandardId, with the class of
 * setCheckedItem (else the first) checked. OK and Cancel buttons.
 */
public class ClassDialog extends AlertDialog implements CommonCallbacks.GetClassNSubjectCallbacks {

    private Context context;
    private TextView txtError;
    private ViewAnimator viewAnimator;
    private RecyclerView recyclerView;
    private ClassAdapter adapter;
    private String negativeBtnTxt;
    private String positiveBtnTxt;
    private String titleTxt;
    private OnBtnClickListener onBtnClickListener;
    /**
     * Class id to check at first; 0 means check the first class.
     */
    private int checkedItem;
    /**
     * Standard whose classes are requested; it is read only when the dialog is shown.
     */
    private int standardId;
    private AppManager amInstance;

    private AppManager getAMInstance() {
        if (amInstance == null) {
            amInstance = new AppManager();
        }
        return amInstance;
    }

    public ClassDialog(@NonNull Context mContext) {
        super(mContext);
        context = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final View content = LayoutInflater.from(context).inflate(R.layout.select_dialog, null);
        setView(content);
        // Back and outside taps do nothing, so the dialog closes only through its buttons.
        setCancelable(false);
        setTitle(titleTxt);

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

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.colorAccent));

                // Looked up before the request below goes out, because every result callback
                // writes to these views.
                txtError = content.findViewById(R.id.txt_error);
                viewAnimator = content.findViewById(R.id.viewAnimator);
                recyclerView = content.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));

                CommonManager manager = getAMInstance().getCMInstance();
                // Registered before the request so that its reply reaches this dialog.
                manager.setClassNSubjectCallbacks(ClassDialog.this);
                manager.getClassNSubjects(standardId);
            }
        });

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

    public void setStandardId(int stdId) {
        this.standardId = stdId;
    }

    @Override
    public void onClassNSubjectLoaded(GetClassNSubjectResponse response) {
        if (response.getData() != null && response.getData().getClass_data() != null
                && response.getData().getClass_data().size() > 0) {
            List<GetClassNSubjectResponse.DataBean.ClassDataBean> beans = response.getData().getClass_data();
            // With checkedItem 0 only index 0 is selected; otherwise every class whose id equals
            // it is selected, or none if no id matches. E.g. checkedItem 7 with ids 5, 7, 9
            // selects the second.
            for (int i = 0; i < beans.size(); i++)
                if (checkedItem == 0)
                    beans.get(i).setSelected(i == 0);
                else
                    beans.get(i).setSelected(beans.get(i).getClass_id() == checkedItem);
            // A new adapter for each reply, so a repeated load replaces the list instead of
            // appending to it.
            adapter = new ClassAdapter(context);
            recyclerView.setAdapter(adapter);
            adapter.addItems(beans);
            viewAnimator.setDisplayedChild(1);
        } else {
            // Missing or empty class data shows the error view without setting any text.
            viewAnimator.setDisplayedChild(2);
        }
    }

    @Override
    public void onClassNSubjectLoadFailedWithServerError(String error) {
        viewAnimator.setDisplayedChild(2);
        txtError.setText(error);
    }

    @Override
    public void onClassNSubjectLoadFailedWithDeviceError(int errorCode) {
        viewAnimator.setDisplayedChild(2);
        // The device error code is used as a string resource id.
        txtError.setText(context.getString(errorCode));
    }

    /**
     * The checked class, or null when none was loaded or checked.
     */
    public GetClassNSubjectResponse.DataBean.ClassDataBean getSelectedItem() {
        // Null before the first successful load, or when no class id matched checkedItem.
        return adapter == null ? null : adapter.getSelectedItem();
    }

    public interface OnBtnClickListener {
        void onPositiveBtnClick();

        void onNegativeBtnClick();
    }
}
