/*
 * Binds school beans to rows showing name and city, and hands a tapped row's bean to an optional
 * listener. Beans only grow through addItems; binding reads them by position, and the listener is
 * looked up at tap time, so it may be set before or after items are added.
 */
package com.sylania.select_school.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylania.R;
import com.sylania.server.GetSchoolsDetailsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The schools list; a tap on a row reports its school.
 */
public class SchoolsAdapter extends RecyclerView.Adapter<SchoolsAdapter.ItemViewHolder> {

    private List<GetSchoolsDetailsResponse.DataBean> beans;
    private Context context;
    /**
     * May stay null; taps are then ignored.
     */
    private OnViewClickListener onViewClickListener;

    public SchoolsAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_school, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final GetSchoolsDetailsResponse.DataBean bean = beans.get(position);
        holder.txtSchoolName.setText(bean.getSchool_name());
        holder.txtSchoolCity.setText(bean.getSchool_city());
        // Each bind installs a new listener capturing this position's bean, so a recycled row
        // reports the school it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onViewClickListener != null)
                    onViewClickListener.OnItemSelected(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Appends and redraws all rows; earlier schools are not cleared.
     */
    public void addItems(List<GetSchoolsDetailsResponse.DataBean> models) {
        beans.addAll(models);
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_school_name)
        TextView txtSchoolName;
        @BindView(R.id.txt_school_city)
        TextView txtSchoolCity;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * SelectSchoolActivity implements this to open the login for the picked school.
     */
    public interface OnViewClickListener {
        void OnItemSelected(GetSchoolsDetailsResponse.DataBean bean);
    }
}
