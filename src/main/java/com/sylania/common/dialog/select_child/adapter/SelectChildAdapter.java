/*
 * Shows a parent's children as rows with a name, a photo and a radio button, and keeps at most one
 * child marked selected. Rows are appended through addItems. Tapping a row flips that child's
 * selected flag, reports the change to the optional listener, clears the flag on every other child
 * and redraws the list. getSelectedItems then returns the first child whose flag is set. The
 * selection is stored in the beans themselves, so rebinding a row shows it again.
 */
package com.sylania.common.dialog.select_child.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.server.parent.get_parents_child.GetChildsOfParent;

import java.util.ArrayList;
import java.util.List;

public class SelectChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The rows index into this list. It starts empty and only grows through addItems.
     */
    private List<GetChildsOfParent.DataBean.StudentInfoBean> beans;
    private Context context;
    /**
     * Optional; when it is null, taps still change the selection but no one is told.
     */
    private OnViewClickListener onViewClickListener;

    public SelectChildAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }


    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectChildAdapter.ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_select_child, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {
        final GetChildsOfParent.DataBean.StudentInfoBean bean = beans.get(pos);
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).txtName.setText(bean.getStu_name());
            ((ItemViewHolder) holder).radioBtn.setChecked(bean.isSelected());
            SylaNiaApp.getInstance().loadImage(bean.getStu_photo(), ((ItemViewHolder) holder).imgChildImage, ((ItemViewHolder) holder).progressview);
            ((ItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Because this is a toggle, a second tap on the selected row clears it, so the
                    // list can end with no child selected.
                    bean.setSelected(!bean.isSelected());
                    ((ItemViewHolder) holder).radioBtn.setChecked(bean.isSelected());
                    if (onViewClickListener != null) {
                        // The listener gets the bean after its flag has changed, so
                        // bean.isSelected() shows whether this tap selected or cleared it.
                        onViewClickListener.OnItemSelected(bean);
                    }
                    // The position is read at click time rather than captured at bind time,
                    // because rows may have moved. If it is -1, no index matches and every bean is
                    // cleared, including this one.
                    makeOtherNonSelected(holder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Clears every bean except index selectedPosition, then redraws all rows so other radio
     * buttons show unchecked.
     */
    private void makeOtherNonSelected(int selectedPosition) {
        // Example: with three children and a tap on row 1, rows 0 and 2 are cleared and row 1
        // keeps whatever the toggle set.
        for (int i = 0; i < beans.size(); i++) {
            if (i != selectedPosition)
                beans.get(i).setSelected(false);
        }
        // A full refresh redraws every bound row, so a previously checked radio button shows
        // unchecked.
        notifyDataSetChanged();

    }

    /**
     * A linear scan that stops at the first selected bean. It returns null for an empty list or
     * when nothing is selected.
     */
    public GetChildsOfParent.DataBean.StudentInfoBean getSelectedItems(){
        GetChildsOfParent.DataBean.StudentInfoBean bean=null;
        for (int i=0;i<beans.size();i++){
            if (beans.get(i).isSelected()){
                bean=beans.get(i);
                break;
            }
        }
        return bean;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void addItems(List<GetChildsOfParent.DataBean.StudentInfoBean> models) {
         // Appends without clearing, so calling this twice with the same list duplicates the rows;
         // a null list makes addAll throw.
         beans.addAll(models);
         notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radio_btn)
        RadioButton radioBtn;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.img_child_image)
        ImageView imgChildImage;
        @BindView(R.id.progressview)
        View progressview;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnViewClickListener {
        /**
         * Called on every tap, whether the tap selected or deselected the bean.
         */
        void OnItemSelected(GetChildsOfParent.DataBean.StudentInfoBean bean);
    }
}
