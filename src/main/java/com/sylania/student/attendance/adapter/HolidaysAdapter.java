/*
 * Shows a list of remark strings in a RecyclerView, one raw_holidays row per string with the text
 * in txt_remark. Callers feed it through addItems, and the view holder binds its TextView with
 * ButterKnife.
 */
package com.sylania.student.attendance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylania.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The remarks of a month's attendance, one per row.
 */
public class HolidaysAdapter extends RecyclerView.Adapter<HolidaysAdapter.ItemViewHolder> {

    /**
     * Backing list in display order; it starts empty, so the list shows no rows until addItems is
     * called.
     */
    private List<String> remarks;
    private Context context;

    public HolidaysAdapter(Context context) {
        this.context = context;
        remarks = new ArrayList<>();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_holidays, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.txtRemark.setText(remarks.get(position));
    }

    @Override
    public int getItemCount() {
        return remarks.size();
    }

    /**
     * Appends to the rows already shown and never clears them, then redraws the whole list; adding
     * two lists of three remarks each gives six rows.
     */
    public void addItems(List<String> models) {
        remarks.addAll(models);
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_remark)
        TextView txtRemark;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
