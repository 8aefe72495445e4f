/*
 * Feeds a ViewPager with notices appended through addItems, building each page on demand from the
 * bean at its position. The date goes through SylaNiaApp.convertDate before display, and each page
 * view is returned as its own key, so isViewFromObject compares identity and destroyItem removes
 * that view.
 */
package com.sylania.common.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.server.HomeNoticesResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The notices pager: one page per notice with its title, description and date.
 */
public class HomeNoticesAdapter extends PagerAdapter {

    private List<HomeNoticesResponse.DataBean> beans;
    private Context context;

    public HomeNoticesAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    public void addItems(List<HomeNoticesResponse.DataBean> models) {
        beans.addAll(models);
        // Needed whenever the count changes, as ViewPager throws if an adapter's count changes
        // without this notification.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HomeNoticesResponse.DataBean bean = beans.get(position);
        // Not attached on inflation, because the page is added to the container explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.raw_home_notice, container, false);
        ((TextView) view.findViewById(R.id.txt_notice_title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.txt_notice_description)).setText(bean.getDescription());
        ((TextView) view.findViewById(R.id.txt_notice_date)).setText(SylaNiaApp.getInstance().convertDate(bean.getNotice_date()));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
