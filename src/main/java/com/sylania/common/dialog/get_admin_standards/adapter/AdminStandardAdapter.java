/*
 * Shows standards as rows with a name and a radio button, keeping the checked state in each bean
 * rather than in the views. A tap marks the tapped bean selected and every other bean unselected,
 * then rebinds all rows so the radio buttons follow; getSelectedItem scans for the first selected
 * bean.
 */
package com.sylania.common.dialog.get_admin_standards.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylania.R;
import com.sylania.server.GetAdminStandardResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Standards with one radio button each; a tap selects that standard and clears the others.
 */
public class AdminStandardAdapter extends RecyclerView.Adapter<AdminStandardAdapter.ItemViewHolder> {

    /**
     * Holds the same bean objects that addItems receives, so selection changes made here show in
     * the caller's beans too.
     */
    private List<GetAdminStandardResponse.DataBean.StandardDataBean> beans;
    private Context context;

    public AdminStandardAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int pos) {
        final GetAdminStandardResponse.DataBean.StandardDataBean bean = beans.get(pos);
        holder.txtName.setText(bean.getStd_name());
        holder.radioBtn.setChecked(bean.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares by reference, so exactly one bean ends up selected even if two share a
                // std_id or name.
                for (GetAdminStandardResponse.DataBean.StandardDataBean other : beans)
                    other.setSelected(other == bean);
                // Rebinds every row because the previously checked row, wherever it is, must lose
                // its check.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Appends rather than replaces; calling it twice with the same list shows each standard twice.
     */
    public void addItems(List<GetAdminStandardResponse.DataBean.StandardDataBean> models) {
        beans.addAll(models);
        notifyDataSetChanged();
    }

    public GetAdminStandardResponse.DataBean.StandardDataBean getSelectedItem() {
        for (GetAdminStandardResponse.DataBean.StandardDataBean bean : beans)
            if (bean.isSelected())
                return bean;
        return null;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radio_btn)
        RadioButton radioBtn;
        @BindView(R.id.txt_name)
        TextView txtName;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
