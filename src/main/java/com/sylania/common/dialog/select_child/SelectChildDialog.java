/*
 * Lets a parent pick one of their children from a list loaded from the server, inside an
 * AlertDialog with a title and positive and negative buttons. onCreate sets up the content view
 * and the buttons. The list request is sent only from the show listener, after the content views
 * have been looked up. The result comes back through the GetChildsOfParentCallbacks methods, which
 * switch the ViewAnimator to its list page or its error page. The caller reads the choice with
 * getSelectedItem.
 */
package com.sylania.common.dialog.select_child;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.common.dialog.select_child.adapter.SelectChildAdapter;
import com.sylania.server.parent.get_parents_child.GetChildsOfParent;
import com.sylania.teacher.manager.AppManager;
import com.sylania.teacher.manager.common.callbacks.CommonCallbacks;

import java.util.List;

/**
 * Purpose: Custom Dialog for Select Child Field.
 * Consists of a list of the parent's children, OK Button and Cancel Button
 */
public class SelectChildDialog extends AlertDialog implements SelectChildAdapter.OnViewClickListener,
        CommonCallbacks.GetChildsOfParentCallbacks {

    private Context context;
    private TextView txtError;
    private ViewAnimator viewAnimator;
    private RecyclerView recyclerView;
    private SelectChildAdapter adapter;
    private GetChildsOfParent.DataBean.StudentInfoBean bean;
    private String negativeBtnTxt;
    private String positiveBtnTxt;
    private String titleTxt;
    private OnBtnClickListener onBtnClickListener;
    /**
     * Class id of the child to preselect. 0, the default, means the first child is selected
     * instead.
     */
    private int checkedItem;
    /**
     * Created lazily by getAMInstance and reused for each later request.
     */
    private AppManager amInstance;

    private AppManager getAMInstance() {
        if (amInstance == null) {
            amInstance = new AppManager();
        }
        return amInstance;
    }

    public SelectChildDialog(@NonNull Context mContext) {
        super(mContext);
        context = mContext;
    }

    public SelectChildDialog(@NonNull Context mContext, int themeResId) {
        super(mContext, themeResId);
        context = mContext;
    }

    protected SelectChildDialog(@NonNull Context mContext, boolean cancelable,
                                @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(mContext, cancelable, cancelListener);
        context = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AlertDialog reads its view, title and buttons during super.onCreate, so all of them must
        // be set before it runs, at the end of this method.
        final View content = LayoutInflater.from(context).inflate(R.layout.select_dialog, null);
        setView(content);
        setCancelable(false);
        setTitle(titleTxt);

        setButton(AlertDialog.BUTTON_POSITIVE, positiveBtnTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each button reports through onBtnClickListener only when one has been set;
                // AlertDialog dismisses itself after either button is pressed.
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
            public void onShow(DialogInterface dialog) {
                // The buttons are recolored here, once the dialog's views exist.
                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.colorAccent));

                // These fields stay null until the first show. The load callbacks below depend on
                // the request being sent only after this point.
                txtError = content.findViewById(R.id.txt_error);
                viewAnimator = content.findViewById(R.id.viewAnimator);
                recyclerView = content.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));

                // Requests the children for the mobile number the app holds, with this dialog
                // receiving the result. The show listener runs on every show, so each show sends a
                // fresh request.
                getAMInstance().getCMInstance().getChildsOfParent(SylaNiaApp.getInstance().getMobileNo(), SelectChildDialog.this);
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

    @Override
    public void onChildsOfParentLoaded(GetChildsOfParent response) {
        // A null data block, a null list and an empty list all go to the error page. txtError is
        // not set in that case, so the layout's text stays.
        if (response.getData() != null && response.getData().getStudent_info() != null
                && response.getData().getStudent_info().size() > 0) {
            List<GetChildsOfParent.DataBean.StudentInfoBean> beans = response.getData().getStudent_info();
            adapter = new SelectChildAdapter(context);
            recyclerView.setAdapter(adapter);
            adapter.setOnViewClickListener(this);

            // With checkedItem 0 and three children, only index 0 is selected. With checkedItem 7,
            // every child whose class id is 7 is selected and all others are cleared.
            for (int i = 0; i < beans.size(); i++)
                if (checkedItem == 0)
                    beans.get(i).setSelected(i == 0);
                else
                    beans.get(i).setSelected(beans.get(i).getClass_id() == checkedItem);

            adapter.addItems(beans);
            // Page 1 of the ViewAnimator holds the list; page 2 holds the error text.
            viewAnimator.setDisplayedChild(1);
        } else {
            viewAnimator.setDisplayedChild(2);
        }
    }

    @Override
    public void onChildsOfParentLoadFailedWithServerError(String message) {
        viewAnimator.setDisplayedChild(2);
        txtError.setText(message);
    }

    @Override
    public void onChildsOfParentLoadFailedWithDeviceError(int message) {
        viewAnimator.setDisplayedChild(2);
        txtError.setText(context.getString(message));
    }

    @Override
    public void OnItemSelected(GetChildsOfParent.DataBean.StudentInfoBean bean) {
        this.bean = bean;
    }

    /**
     * Once the list has loaded, the adapter's current selection replaces the stored bean. Before
     * that, this returns the last bean passed to OnItemSelected, or null if there was none.
     */
    public GetChildsOfParent.DataBean.StudentInfoBean getSelectedItem() {
        if (adapter != null)
            bean = adapter.getSelectedItems();
        return bean;
    }

    /**
     * Implemented by the caller to react to the two buttons. Neither method is called when no
     * listener has been set.
     */
    public interface OnBtnClickListener {
        void onPositiveBtnClick();

        void onNegativeBtnClick();
    }
}
