/*
 * Shows a teacher's list of student leave requests in a RecyclerView, with accept and reject
 * buttons on each row. Data enters only through addItems, which appends to the list and redraws
 * every row. onBindViewHolder fills a recycled ItemViewHolder from the bean at that position. The
 * status label text then decides which parts are visible and what color the status takes. The
 * buttons hand that same bean to the optional OnViewClickListener.
 */
package com.sylania.teacher.leave.students_leave.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.server.GetStudentLeavesForTeacher;

import java.util.ArrayList;
import java.util.List;

public class StudentsLeaveForTeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created empty in the constructor and only ever grown by addItems, so positions index
     * straight into it.
     */
    List<GetStudentLeavesForTeacher.DataBean> beans;
    private Context context;
    /**
     * Stays null until setOnViewClickListener is called; button taps made before then do nothing.
     */
    private OnViewClickListener onViewClickListener;

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * The context is kept for inflating rows and resolving status colors.
     */
    public StudentsLeaveForTeacherAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached to it (false), so RecyclerView
        // can attach it itself while the parent's layout params still apply.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_students_leave_for_teacher, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // This bean is also captured by both click listeners below, so a tap reports the request
        // shown at bind time.
        GetStudentLeavesForTeacher.DataBean bean = beans.get(position);

        // onCreateViewHolder only ever returns ItemViewHolder, so this check holds for every row.
        if (holder instanceof ItemViewHolder) {

            ((ItemViewHolder) holder).txtLeaveType.setText(bean.getLeave_type());
            ((ItemViewHolder) holder).txtLeaveReson.setText(bean.getLeave_reason());
            ((ItemViewHolder) holder).txtStartDate.setText(SylaNiaApp.getInstance().convertDate(bean.getStart_date()));
            ((ItemViewHolder) holder).txtEndDate.setText(SylaNiaApp.getInstance().convertDate(bean.getEnd_date()));
            ((ItemViewHolder) holder).txtStatus.setText(bean.getLeave_status_label());
            ((ItemViewHolder) holder).txtRemark.setText("- " + bean.getApprove_remarks());
            ((ItemViewHolder) holder).txtStudentName.setText(bean.getStu_name());
            ((ItemViewHolder) holder).txtTotalDays.setText(String.valueOf(bean.getTotal_days()));
            ((ItemViewHolder) holder).txtMonth.setText(SylaNiaApp.getInstance().convertDateFormat(bean.getCreated_date(), "yyyy-MM-dd hh:mm:ss", "MMMM"));
            ((ItemViewHolder) holder).txtDate.setText(SylaNiaApp.getInstance().convertDateFormat(bean.getCreated_date(), "yyyy-MM-dd hh:mm:ss", "dd"));

            // Visibility choices read back the status text just set from getLeave_status_label and
            // compare it ignoring case, so "rejected" or "REJECTED" also reveal the remark row.
            if (((ItemViewHolder) holder).txtStatus.getText().toString().equalsIgnoreCase("Rejected")) {
                ((ItemViewHolder) holder).llRemark.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).llRemark.setVisibility(View.GONE);
            }

            // A pending request keeps its accept and reject buttons only while isDatePassed
            // reports false for its end date. Both buttons use the same test, so they appear or
            // vanish together. Any other status hides both.
            if (((ItemViewHolder) holder).txtStatus.getText().toString().equalsIgnoreCase("Pending")) {
                ((ItemViewHolder) holder).imgAccept.setVisibility(SylaNiaApp.getInstance().isDatePassed(bean.getEnd_date()) ? View.GONE : View.VISIBLE);
                ((ItemViewHolder) holder).imgReject.setVisibility(SylaNiaApp.getInstance().isDatePassed(bean.getEnd_date()) ? View.GONE : View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).imgAccept.setVisibility(View.GONE);
                ((ItemViewHolder) holder).imgReject.setVisibility(View.GONE);
            }

            // Rejected and approved set their text color and pending the layout's, so a recycled
            // view does not keep the last one. Other statuses keep whatever color it last had.
            if (((ItemViewHolder) holder).txtStatus.getText().toString().equalsIgnoreCase("Rejected")) {
                ((ItemViewHolder) holder).txtStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
            } else if (((ItemViewHolder) holder).txtStatus.getText().toString().equalsIgnoreCase("Approved")) {
                ((ItemViewHolder) holder).txtStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
            } else if (((ItemViewHolder) holder).txtStatus.getText().toString().equalsIgnoreCase("Pending")) {
                ((ItemViewHolder) holder).txtStatus.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
                ((ItemViewHolder) holder).llRemark.setVisibility(View.GONE);
            }


            ((ItemViewHolder) holder).imgAccept.setOnClickListener(new View.OnClickListener() {
                // The listener field is read when the tap happens, not at bind time, so a listener
                // set after binding still receives taps.
                @Override
                public void onClick(View v) {
                    if (onViewClickListener != null) {
                        // Passes the bean captured for this row, letting the listener act on that
                        // specific leave request.
                        onViewClickListener.OnAccept(bean);
                    }
                }
            });

            ((ItemViewHolder) holder).imgReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same null guard as accept: with no listener, a reject tap is ignored.
                    if (onViewClickListener != null) {
                        onViewClickListener.OnDecline(bean);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // The row count is the number of beans appended so far.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends without clearing or removing duplicates, so passing the same list twice shows every
     * request twice. notifyDataSetChanged then rebinds all rows, not just the new ones.
     */
    public void addItems(List<GetStudentLeavesForTeacher.DataBean> models){
        beans.addAll(models);
        notifyDataSetChanged();
    }

    /**
     * The fields are package-private so the binding class can assign them; ButterKnife fills them
     * in the constructor.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_leave_type)
        TextView txtLeaveType;
        @BindView(R.id.txt_student_name)
        TextView txtStudentName;
        @BindView(R.id.txt_leave_reson)
        TextView txtLeaveReson;
        @BindView(R.id.txt_start_date)
        TextView txtStartDate;
        @BindView(R.id.txt_end_date)
        TextView txtEndDate;
        @BindView(R.id.txt_remark)
        TextView txtRemark;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.ll_remark)
        LinearLayout llRemark;
        @BindView(R.id.img_accept)
        ImageView imgAccept;
        @BindView(R.id.img_reject)
        ImageView imgReject;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_month)
        TextView txtMonth;
        @BindView(R.id.txt_total_days)
        TextView txtTotalDays;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binding has to finish here, before onBindViewHolder first touches any of these
            // fields.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the bean of the row whose accept or reject button was tapped.
     */
    public interface OnViewClickListener {
        void OnAccept(GetStudentLeavesForTeacher.DataBean bean);

        void OnDecline(GetStudentLeavesForTeacher.DataBean bean);

    }

}
