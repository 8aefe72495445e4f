/*
 * Builds one full-screen page per gallery bean, loading its image URL into the page's ImageView
 * and passing the page's progress view to the loader. The inflated page view is itself the key
 * ViewPager keeps, so isViewFromObject compares by identity and destroyItem removes that same
 * view.
 */
package com.sylania.common.full_screen_images.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.server.GetImagesOfGalleryResponse;

import java.util.ArrayList;

/**
 * One page per gallery image, each loaded from its URL.
 */
public class FullScreenImagePagerAdapter extends PagerAdapter {

    /**
     * The caller's list, stored without copying; it must not be null, since getCount reads its
     * size.
     */
    private ArrayList<GetImagesOfGalleryResponse.DataBean> beans;
    private Context context;

    public FullScreenImagePagerAdapter(ArrayList<GetImagesOfGalleryResponse.DataBean> beans, Context context) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, because the page is added to the container explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.raw_full_screen_image, container, false);
        ImageView imgImage = view.findViewById(R.id.img_image);
        SylaNiaApp.getInstance().loadImage(beans.get(position).getImage(), imgImage, view.findViewById(R.id.progressview));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
