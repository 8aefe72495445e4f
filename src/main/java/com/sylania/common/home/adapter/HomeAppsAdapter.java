/*
 * Turns a list of GetHomeModel entries into tiles with a title and an image resource, and forwards
 * each tap to the hosting activity. Models are appended through addItem and read by position
 * during binding; the adapter keeps no other state.
 */
package com.sylania.common.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.server.GetHomeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tiles. A tap loads the tile's screen into MainActivity; a tile without a screen is the
 * parent's "change child" tile and opens the child picker.
 */
public class HomeAppsAdapter extends RecyclerView.Adapter<HomeAppsAdapter.ItemViewHolder> {

    private List<GetHomeModel> beans;
    /**
     * Must be a MainActivity: tap handling casts it, and any other context throws
     * ClassCastException on the first tap.
     */
    private Context context;

    public HomeAppsAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_home_apps, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final GetHomeModel bean = beans.get(position);
        holder.txtAppName.setText(bean.getTitle());
        // getImage is used as a drawable resource id, so it has to name a drawable.
        holder.imgApp.setImageResource(bean.getImage());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null fragment marks the child-picker tile, so models for ordinary screens must
                // carry their fragment.
                if (bean.getFragment() != null)
                    ((MainActivity) context).LoadFragment(bean.getFragment());
                else
                    ((MainActivity) context).startSelectChildActivity();
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Appends and redraws; earlier tiles stay, so a second call with the same models duplicates
     * them.
     */
    public void addItem(List<GetHomeModel> models) {
        beans.addAll(models);
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_app)
        ImageView imgApp;
        @BindView(R.id.txt_app_name)
        TextView txtAppName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
