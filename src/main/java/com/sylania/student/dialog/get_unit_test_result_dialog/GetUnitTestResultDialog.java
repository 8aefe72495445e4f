/*
 * Dialog that, when first created, requests the current student's result in one unit test through
 * the student unit test manager and acts as that request's callback. A loaded result fills the
 * subject, marks and remark and switches the view animator to child 1; a failure shows the message
 * resource on child 2. Child 0 stays visible while the request runs. Callers set the test id and
 * the OK listener before showing it, since onCreate reads both.
 */
package com.sylania.student.dialog.get_unit_test_result_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.server.student.unit_test.GetStudentUnitTestResultResponse;
import com.sylania.student.manager.unit_test.callbacks.StudentUnitTestCallbacks;
import com.sylania.teacher.manager.AppManager;

/**
 * Purpose: Unit Test Result Dialog
 * Loads the student's result in the given unit test and shows the marks and the remark, with an
 * OK Button
 */
public class GetUnitTestResultDialog extends Dialog implements StudentUnitTestCallbacks.StudentUnitTestResultCallbacks {

    /**
     * Kept from the constructor to resolve string resources in the callbacks.
     */
    private Context context;
    /**
     * Read once in onCreate; if setUnitTestId was not called first, the request goes out with 0.
     */
    private int unitTestId;
    private View.OnClickListener okListener = null;
    private ViewAnimator viewAnimator;
    private TextView txtSubject;
    private TextView txtMarks;
    private TextView txtRemark;
    private TextView txtError;

    public GetUnitTestResultDialog(@NonNull Context mContext, int themeResId) {
        super(mContext, themeResId);
        context = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.get_unit_test_result_dialog);

        viewAnimator = findViewById(R.id.viewAnimator);
        txtSubject = findViewById(R.id.txt_subject);
        txtMarks = findViewById(R.id.txt_marks);
        txtRemark = findViewById(R.id.txt_remark);
        txtError = findViewById(R.id.txt_error);
        TextView txtOk = findViewById(R.id.txt_ok);
        txtOk.setOnClickListener(okListener);

        // Starts the load when the dialog content is first created, with the student id held by
        // the app; the result arrives through the two callbacks below.
        new AppManager().getSUMInstance().getStudentUnitTestResult(SylaNiaApp.getInstance().getStudentID(), unitTestId, this);
    }

    public void setUnitTestId(int unitTestId) {
        this.unitTestId = unitTestId;
    }

    public void setOkListener(View.OnClickListener onClickListener) {
        this.okListener = onClickListener;
    }

    @Override
    public void onStudentUnitTestResultLoaded(GetStudentUnitTestResultResponse response) {
        GetStudentUnitTestResultResponse.DataBean bean = response.getData();
        txtSubject.setText(bean.getSub_name());
        // Marks are formatted into marks_out_of with obtained marks first and total marks second,
        // so obtained 18 of total 25 fills that string with 18 and 25.
        txtMarks.setText(context.getString(R.string.marks_out_of, bean.getObtained_marks(), bean.getTotal_marks()));
        txtRemark.setText(bean.getRemark());
        viewAnimator.setDisplayedChild(1);
    }

    @Override
    public void onStudentUnitTestResultLoadFailedWithDeviceFailure(int message) {
        txtError.setText(context.getString(message));
        viewAnimator.setDisplayedChild(2);
    }
}
