/*
 * Two nested RecyclerView adapters. The outer one binds each section's title and gives the
 * section's own RecyclerView a three-column grid with a new TileAdapter over its tiles.
 * TileAdapter binds each tile's label and icon and, on a tap, passes the tile's fragment to
 * MainActivity.LoadFragment, so the context given to the constructor must be a MainActivity.
 * Sections are only ever appended, through addItems.
 */
package com.sylania.common.dashboard.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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
import com.sylania.common.dashboard.model.DashboardModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's sections, each a title over a grid of tiles. A tile opens its screen in
 * MainActivity.
 */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.ItemViewHolder> {

    /**
     * Number of columns in each section's tile grid.
     */
    private static final int COLUMNS = 3;
    private List<DashboardModel> beans;
    /**
     * Used both to inflate rows and, cast to MainActivity, to open a tile's screen.
     */
    private Context context;

    public DashboardAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_dashboard, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        DashboardModel bean = beans.get(position);
        holder.txtSection.setText(bean.getTitle());
        // A new layout manager and adapter are set on every bind, so a recycled row never keeps
        // the tiles of the section it showed before.
        holder.rvTiles.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        holder.rvTiles.setAdapter(new TileAdapter(bean.getSubList()));
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void addItems(List<DashboardModel> models) {
        // Appends without clearing, so passing the same list twice shows each section twice;
        // notifyDataSetChanged rebinds every row.
        beans.addAll(models);
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_section)
        TextView txtSection;
        @BindView(R.id.rv_tiles)
        RecyclerView rvTiles;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The tiles of one section.
     */
    class TileAdapter extends RecyclerView.Adapter<TileViewHolder> {
        /**
         * The section's own list as the model holds it; the adapter keeps no copy.
         */
        private List<DashboardModel.DashboardSubModel> tiles;

        TileAdapter(List<DashboardModel.DashboardSubModel> tiles) {
            this.tiles = tiles;
        }

        @Override
        public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TileViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_dashboard_tile, parent, false));
        }

        @Override
        public void onBindViewHolder(TileViewHolder holder, int position) {
            // Declared final so the click listener created below can capture it.
            final DashboardModel.DashboardSubModel tile = tiles.get(position);
            holder.txtTile.setText(tile.getTitle());
            // getImage is used as a drawable resource id.
            holder.imgTile.setImageResource(tile.getImage());
            // The listener is replaced on each bind, so a recycled tile opens the screen of the
            // tile now bound to it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainActivity) context).LoadFragment(tile.getFragment());
                }
            });
        }

        @Override
        public int getItemCount() {
            return tiles.size();
        }
    }

    class TileViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_tile)
        ImageView imgTile;
        @BindView(R.id.txt_tile)
        TextView txtTile;

        TileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
