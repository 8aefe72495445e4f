/*
 * Binds each list entry to a row showing the subject, the converted date and the formatted total
 * marks, and forwards row, attachment and result taps to a single OnViewClickListener. Rows come
 * only from addItems, which appends to the list that getItemCount and onBindViewHolder read.
 */
package com.sylania.student.unit_test.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.server.student.unit_test.GetStudentUnitTestListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The student's unit tests. A row opens the test's details; the attachment and result buttons
 * show only for a test that has an attachment or a result.
 */
public class StudentUnitTestAdapter extends RecyclerView.Adapter<StudentUnitTestAdapter.ItemViewHolder> {

    /**
     * Starts empty, so the list shows no rows until addItems is called. The list is only ever
     * appended to, never replaced.
     */
    private List<GetStudentUnitTestListResponse.DataBean> beans;
    private Context context;
    /**
     * May stay null. Each click handler checks it, so taps made before setOnViewClickListener do
     * nothing.
     */
    private OnViewClickListener onViewClickListener;

    public StudentUnitTestAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row to the parent itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_student_unit_test, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Final so that the click listeners below capture this row's entry. The listeners are set
        // again on every bind because a recycled holder would otherwise fire for the entry it
        // showed before.
        final GetStudentUnitTestListResponse.DataBean bean = beans.get(position);
        holder.txtSubject.setText(bean.getSub_name());
        holder.txtDate.setText(SylaNiaApp.getInstance().convertDate(bean.getUnit_test_date()));
        holder.txtTotalMarks.setText(context.getString(R.string.total_marks_value, bean.getTotal_marks()));
        // Shown only for a non-null, non-empty path, so the attachment handler never receives null
        // from a visible button; a null attachment hides the button.
        holder.txtAttachment.setVisibility(bean.getAttachment() != null && !bean.getAttachment().isEmpty() ? View.VISIBLE : View.GONE);
        holder.txtResult.setVisibility(bean.isHas_result() ? View.VISIBLE : View.GONE);
        // Tapping anywhere on the row outside the two buttons opens the whole entry's details.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onViewClickListener != null)
                    onViewClickListener.OnNavigateToDetails(bean);
            }
        });
        holder.txtAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onViewClickListener != null)
                    onViewClickListener.OnGetAttachmentDialog(bean.getAttachment());
            }
        });
        holder.txtResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onViewClickListener != null)
                    onViewClickListener.OnGetUnitTestResultDialog(bean.getUnit_test_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Appends rather than replaces, so calling it twice with the same list shows every test twice.
     * notifyDataSetChanged rebinds all rows, not just the new ones.
     */
    public void addItems(List<GetStudentUnitTestListResponse.DataBean> models) {
        beans.addAll(models);
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_subject)
        TextView txtSubject;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_total_marks)
        TextView txtTotalMarks;
        @BindView(R.id.txt_attachment)
        TextView txtAttachment;
        @BindView(R.id.txt_result)
        TextView txtResult;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives taps: the attachment path, the whole entry for details, or only the test id for its
     * result.
     */
    public interface OnViewClickListener {
        void OnGetAttachmentDialog(String attachmentPath);

        void OnNavigateToDetails(GetStudentUnitTestListResponse.DataBean bean);

        void OnGetUnitTestResultDialog(int unitTestId);
    }
}
