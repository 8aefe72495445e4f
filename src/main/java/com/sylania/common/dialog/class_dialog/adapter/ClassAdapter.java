/*
 * Holds the class beans it is given and shows each with its name and a radio button bound to the
 * bean's selected flag, so the selection lives in the beans, not in the views. A tap marks only
 * the tapped bean as selected and rebinds every row; getSelectedItem returns the first selected
 * bean, or null.
 */
package com.sylania.common.dialog.class_dialog.adapter;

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
import com.sylania.server.GetClassNSubjectResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Classes with one radio button each; a tap selects that class and clears the others.
 */
public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ItemViewHolder> {

    private List<GetClassNSubjectResponse.DataBean.ClassDataBean> beans;
    private Context context;

    public ClassAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int pos) {
        final GetClassNSubjectResponse.DataBean.ClassDataBean bean = beans.get(pos);
        holder.txtName.setText(bean.getClass_name());
        // Set on every bind so a recycled row shows this bean's state rather than the previous
        // one's.
        holder.radioBtn.setChecked(bean.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares by reference, so two beans with equal fields are still told apart.
                for (GetClassNSubjectResponse.DataBean.ClassDataBean other : beans)
                    other.setSelected(other == bean);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Appends references to the caller's beans, so later taps change the selected flags on those
     * same objects.
     */
    public void addItems(List<GetClassNSubjectResponse.DataBean.ClassDataBean> models) {
        beans.addAll(models);
        notifyDataSetChanged();
    }

    public GetClassNSubjectResponse.DataBean.ClassDataBean getSelectedItem() {
        // Returns the first selected bean in list order; beans that arrive already marked can
        // leave more than one selected.
        for (GetClassNSubjectResponse.DataBean.ClassDataBean bean : beans)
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
