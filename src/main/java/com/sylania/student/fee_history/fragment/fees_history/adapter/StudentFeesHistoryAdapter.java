/*
 * Shows a student's fee transactions as rows in a RecyclerView, one per DataBean in an in-memory
 * list that grows through addItems. Each row inflates one layout, and ItemViewHolder gets its four
 * text views from the generated binding class. onBindViewHolder writes the date, mode and amount,
 * and adds a number line for two payment modes. Clicks for receipt download and detail navigation
 * are meant to go through OnViewClickListener, which callers set with setOnViewClickListener.
 */
package com.sylania.student.fee_history.fragment.fees_history.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.server.student.fee_history.GetStudentFeeHistoryResponse;
import com.sylania.utils.handlers.FileHandler;

import java.util.ArrayList;
import java.util.List;

public class StudentFeesHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnViewClickListener onViewClickListener;
    /**
     * Rows in display order. getItemCount treats null as empty, though the constructor always sets
     * the list.
     */
    List<GetStudentFeeHistoryResponse.DataBean> beans;
    private FileHandler fileHandler;

    /**
     * Each method receives the bean of the row the user acted on.
     */
    public interface OnViewClickListener {
        void OnDownloadReceipt(GetStudentFeeHistoryResponse.DataBean bean);
        void OnNavigateToDetails(GetStudentFeeHistoryResponse.DataBean bean);

    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public StudentFeesHistoryAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
        fileHandler = new FileHandler(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params resolve.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_student_fees_history, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final GetStudentFeeHistoryResponse.DataBean bean = beans.get(position);
        // onCreateViewHolder only ever creates ItemViewHolder, so this check passes for every row.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).txtTranMode.setText(bean.getTran_mode());
            ((ItemViewHolder) holder).txtTransDate.setText(SylaNiaApp.getInstance().convertDate(bean.getTran_date()));
            ((ItemViewHolder) holder).txtAmount.setText(String.valueOf(bean.getTran_amount()));
            // Mode is compared ignoring case and must not be null. CHEQUE shows "(Ch. No : 123)",
            // RAZORPAY shows the same field as "(Trans. No : 123)", and any other mode hides the
            // line. The else branch resets GONE so a recycled row keeps no number from an earlier
            // cheque row.
            if (bean.getTran_mode().equalsIgnoreCase("CHEQUE")) {
                ((ItemViewHolder) holder).txtCheckNo.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).txtCheckNo.setText("(Ch. No : " + bean.getTran_cheque_no() + ")");
            } else if (bean.getTran_mode().equalsIgnoreCase("RAZORPAY")) {
                ((ItemViewHolder) holder).txtCheckNo.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).txtCheckNo.setText("(Trans. No : " + bean.getTran_cheque_no() + ")");
            } else
                ((ItemViewHolder) holder).txtCheckNo.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends rather than replaces, so passing the same records twice shows them twice;
     * notifyDataSetChanged redraws every row.
     */
    public void addItems(List<GetStudentFeeHistoryResponse.DataBean> response) {
        beans.addAll(response);
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_trans_date)
        TextView txtTransDate;
        @BindView(R.id.txt_trans_mode)
        TextView txtTranMode;
        @BindView(R.id.txt_amount)
        TextView txtAmount;
        @BindView(R.id.txt_check_no)
        TextView txtCheckNo;

        public ItemViewHolder(View view) {
            super(view);
            // Fills the four @BindView fields from view through the generated binding class; they
            // are null before this runs.
            ButterKnife.bind(this, view);
        }

    }
}
