/*
 * Shows AdminTimeTableModel items as RecyclerView rows, one per model. Each row is a title over a
 * vertical list of period rows that is rebuilt at bind time. Items only accumulate: addItems
 * appends and redraws everything.
 */
package com.sylania.admin.time_table.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylania.R;
import com.sylania.server.AdminTimeTableModel;
import com.sylania.server.GetAdminTimeTableResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One column per day: the day's name over its periods (time, subject, teacher).
 */
public class AdminTimeTableAdapter extends RecyclerView.Adapter<AdminTimeTableAdapter.ItemViewHolder> {

    /**
     * addItems appends here and nothing in this class clears it, so adding two lists shows both.
     */
    private List<AdminTimeTableModel> models;
    private Context context;

    public AdminTimeTableAdapter(Context context) {
        this.context = context;
        models = new ArrayList<>();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the constructor's context rather than the parent's.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_admin_time_table, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int pos) {
        AdminTimeTableModel model = models.get(pos);
        holder.txtDay.setText(model.getTitle());
        // Holders are recycled, so the list is cleared first; without it a reused row would also
        // keep the periods of the day it showed before.
        holder.llPeriods.removeAllViews();
        // A model without a subject bean or without periods shows just its title.
        if (model.getSubjectBean() != null && model.getSubjectBean().getPeriods() != null) {
            for (GetAdminTimeTableResponse.TimeTableBean.PeriodBean period : model.getSubjectBean().getPeriods()) {
                // One row per period, inflated without attaching so that addView appends it in
                // list order.
                View row = LayoutInflater.from(context).inflate(R.layout.raw_admin_time_table_period, holder.llPeriods, false);
                ((TextView) row.findViewById(R.id.txt_time)).setText(period.getPeriod_time());
                ((TextView) row.findViewById(R.id.txt_subject)).setText(period.getSub_name());
                ((TextView) row.findViewById(R.id.txt_teacher)).setText(period.getTeacher_name());
                holder.llPeriods.addView(row);
            }
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public void addItems(List<AdminTimeTableModel> models) {
        this.models.addAll(models);
        // notifyDataSetChanged rebinds every row, not just the new ones.
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_day)
        TextView txtDay;
        @BindView(R.id.ll_periods)
        LinearLayout llPeriods;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
