/*
 * Binds the views with ButterKnife, then fills in the subject, date, total marks and description
 * from the entry in the intent. The back image leaves the screen through onBackPressed.
 */
package com.sylania.student.unit_test.details;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylania.R;
import com.sylania.app.BaseActivity;
import com.sylania.app.SylaNiaApp;
import com.sylania.server.student.unit_test.GetStudentUnitTestListResponse;

/**
 * Shows the unit test it is started with (extra "object").
 */
public class StudentUnitTestDetailsActivity extends BaseActivity {
    @BindView(R.id.txt_subject)
    TextView txtSubject;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_total_marks)
    TextView txtTotalMarks;
    @BindView(R.id.txt_description)
    TextView txtDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_unit_test_details);
        // Must run after setContentView, or the bound views are not found.
        ButterKnife.bind(this);

        // If there is no extra under this key, bean is null and the next line throws a
        // NullPointerException.
        GetStudentUnitTestListResponse.DataBean bean = (GetStudentUnitTestListResponse.DataBean) getIntent().getSerializableExtra("object");
        txtSubject.setText(bean.getSub_name());
        txtDate.setText(SylaNiaApp.getInstance().convertDate(bean.getUnit_test_date()));
        // Shows the plain number, not the total_marks_value format that the list row uses.
        txtTotalMarks.setText(String.valueOf(bean.getTotal_marks()));
        txtDescription.setText(bean.getDescription());
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        onBackPressed();
    }
}
